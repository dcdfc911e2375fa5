/*
 * Backs a photo picker grid of up to six images. getItemCount adds one trailing plus slot while
 * fewer than six paths are held, and onBindViewHolder draws that slot as an upload button and the
 * others as images with a delete badge. Clicks, long presses and deletes are passed out through
 * OnItemClickListener, which must be set before the user taps, since the handlers call it without
 * a null check.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    /**
     * Captured from the parent in onCreateViewHolder and used by Glide when binding, so it is only
     * set once a holder has been created.
     */
    private Context mContext;
    private List<String> mData;
    private final int mCountLimit = 6; // 上传图片限制数量为6张，未满时加号占据一个位置
    private OnItemClickListener mOnItemClickListener;
    public ImageAdapter(List<String> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_menu_postassignment, parent, false);
        mContext = parent.getContext();
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //最后一项且总图片还未达到限制数量，则显示“加号”按钮。
        if (position == getItemCount() - 1 && (mData == null || mData.size() < mCountLimit)) { //特殊的最后一项
            holder.imageView.setBackgroundResource(R.mipmap.iv_shangchuan);
            holder.iv_delete.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onTakePhotoClick();
                }
            });
        } else {
            //这一项为图片项，显示图片。

            GlideUtil.setGrid(mContext,mData.get(position), holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            holder.imageView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onImageItemLongClick( v, position );  //图片项长按
                    return true;
                }
            } );
            // Both the long-press and the delete handlers report the position captured when this
            // row was bound.
            holder.iv_delete.setOnClickListener( v -> mOnItemClickListener.onDeleteItemClick(v, position) );   //点击减号
        }
        holder.setIsRecyclable( false ); //忽略复用机制，使条目是全新的，保证"加号"条目能出现
    }

    @Override
    public int getItemCount() {    //条目总数量=集合大小+1(加号也是一个条目)，达到限制数量后不再显示加号

        // Once six or more paths exist, only the first six are shown; a null list still yields one
        // item, the plus slot.
        if (mData!=null&&mData.size() >= mCountLimit) {
            return mCountLimit;
        } else {
            return mData != null ? mData.size() + 1 : 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView iv_delete;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById( R.id.iv_img );
            iv_delete =  itemView.findViewById( R.id.iv_delete );
        }
    }

    public interface OnItemClickListener {
        void onImageItemLongClick(View view, int position); //图片项长按
        void onTakePhotoClick(); //拍照：最后一项点击
        void onDeleteItemClick(View v, int position);  //减号：点击
    }

}
