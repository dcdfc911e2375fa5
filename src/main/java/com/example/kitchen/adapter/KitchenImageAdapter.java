/*
 * Shows up to five picked images or videos in a grid, with an extra add tile while fewer than five
 * are held. getItemCount adds that tile, and onBindViewHolder treats the last position as the tile
 * whenever the list has fewer than five entries. Other positions load their path with Glide, mark
 * .mp4 paths with an overlay and open a preview on tap. Taps on the tile, long presses and deletes
 * go to the OnItemClickListener, and a status of 3 or more turns off the add tile and delete. The
 * caller's list is held directly, so its changes show once the adapter is notified.
 */
package com.example.kitchen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.example.kitchen.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class KitchenImageAdapter extends RecyclerView.Adapter<KitchenImageAdapter.MyViewHolder> {


    /**
     * The caller's own list, not a copy. It may be null, which getItemCount treats as empty,
     * giving only the add tile.
     */
    private List<String> mData;
    /**
     * Taken from the parent in onCreateViewHolder, so it is only set once a holder has been
     * created; previews cast it to Activity.
     */
    private Context mContext;
    /**
     * Also the count at which the add tile disappears; onBindViewHolder tests against the literal
     * 5, so both must change together.
     */
    private final int mCountLimit = 5;  //最大图片数限制
    /**
     * At 3 or more, adding and deleting do nothing, while preview and long press still work.
     */
    private int status = 0;
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * imageView shows either the picture or the add icon, iv_delete removes a picture, and
     * imageView5 is shown only over video paths.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView iv_delete;
        private ImageView imageView5;

        private MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            imageView5=view.findViewById(R.id.imageView5);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        mOnItemClickListener = mItemClickListener;

    }


    public KitchenImageAdapter(List<String> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public KitchenImageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item, add tile included, uses this one layout; the branches in onBindViewHolder
        // decide how it looks.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_menu_postassignment_kitchen, parent, false);
        mContext = parent.getContext();
        return new KitchenImageAdapter.MyViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull KitchenImageAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Example: with 3 paths getItemCount is 4, so position 3 is the add tile; with 5 paths the
        // count is 5 and the size test sends every position to the else branch.
        if (position == getItemCount() - 1 && (mData == null || mData.size() < 5)) { //设置最后一个为图片添加 imagView

            // At status 3 or above the tile keeps its inflated look and gets no upload icon.
            if(status<3){
                holder.imageView.setBackgroundResource(R.mipmap.iv_shangchuan_litchen);
            }

            holder.iv_delete.setVisibility(View.GONE);


            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   if(status<3){
                       mOnItemClickListener.onTakePhotoClick();
                   }

                }
            });


        } else {  //做完上一步，进入else ，代表已有图片，把收到的图片显示出来


            // The position is a valid list index here, because the add tile takes the only
            // position past the end of the list.
            GlideUtil.setGrid(mContext,mData.get(position), holder.imageView);

            Logger.d("mData.get(position) = %s", mData.get(position));


            //判断是不是视频
            if (mData.get(position).endsWith(".mp4")) {
                holder.imageView5.setVisibility(View.VISIBLE);

            } else {
                holder.imageView5.setVisibility(View.GONE);

            }



            // A one-item list, so the preview below opens at index 0 and shows only this picture.
            List<LocalMedia> onlypicList = new ArrayList<>();
            LocalMedia onepic = new LocalMedia();
            onepic.setPath(mData.get(position));
            onlypicList.add(onepic);



            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mData.get(position).endsWith(".mp4")) {   //预览视频

                        PictureSelector.create((Activity) mContext).externalPictureVideo(mData.get(position)); //预览视频

                    } else {

                        //预览图片

                        PictureSelector.create((Activity) mContext)
                                .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(0, onlypicList);

                    }

                }
            });


            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports the position as it was at bind time; the listener decides what a
                    // long press does.
                    mOnItemClickListener.onImageItemLongClick(v,position);

                    return true;
                }
            });

            holder.iv_delete.setOnClickListener(v -> {   //删除图片
                if(status<3){
                    mOnItemClickListener.onDeleteItemClick(v,position);
                }

            });
        }

        // The add-tile branch never loads an image and the picture branch never clears the upload
        // background, so a reused holder could show the other branch's look.
        holder.setIsRecyclable(false);  //禁止复用，防止因为复用导致状态有误
    }


    @Override
    public int getItemCount() {

        if(mData != null && mData.size() >= mCountLimit){   //如果item数量大于要求限制数量，则移除添加更多的imageView,来控制数量
            // Example: with 7 paths this returns 5, so only the first five are shown and there is
            // no add tile.
            return mCountLimit;

        }
        else{
            return mData != null ? (mData.size() + 1) : 1;  //多出的一项用于添加图片
        }



    }

    /**
     * Positions passed here are adapter positions, which match list indices for picture items.
     */
    public interface OnItemClickListener {

        void onDeleteItemClick(View view, int pos);

        void onTakePhotoClick();

        void onImageItemLongClick(View v, int position);
    }


}
