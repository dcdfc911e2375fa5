/*
 * Drives a list of picked photo paths plus a trailing add slot, capped at maxSize cells.
 * getItemCount decides whether the add slot exists. onBindViewHolder draws either a loaded photo
 * with its delete button or the add image, and both kinds of tap are forwarded to the
 * ClickListener with the bound position. The adapter never edits mList itself; any change the
 * listener makes to the same list appears after the delete tap's full refresh.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 添加图片的adapter
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.PhotoVH>{

    private LayoutInflater inflater;
    private Context context;
    private ClickListener listener;
    List<String> mList;
    /**
     * Upper bound on cells; it is public and read on every getItemCount call.
     */
    public int maxSize = 9;

    public AddPhotoAdapter(Context context, List<String> list, ClickListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public PhotoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_add_phone_rv, parent,false);
        return new PhotoVH(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoVH holder, final int position) {
        // Positions inside the list are photos. The position one past the end is the add slot, and
        // when mList is null the only position is the add slot.
        if (mList != null && position < mList.size()){
            Glide.with(context).load(mList.get(position)).into(holder.photoIv);
            ((View) holder.deleteIv.getParent()).setVisibility(View.VISIBLE);
        }else {
            // Clearing the pending Glide load stops a request from the holder's earlier photo from
            // overwriting the add image later.
            Glide.with(context).clear(holder.photoIv);
            holder.photoIv.setImageDrawable(holder.addDrawable);
            ((View) holder.deleteIv.getParent()).setVisibility(View.GONE);
        }
        holder.deleteIv.setOnClickListener(view -> {
            if (listener != null){
                listener.removePhoto(position);
            }
            // The position was captured at bind time, so the whole list is redrawn to rebind every
            // cell with fresh positions after a removal.
            notifyDataSetChanged();
        });
        holder.photoIv.setOnClickListener(view -> {
            if (listener != null){
                listener.addPhoto(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add" item, dropped once maxSize is exceeded
        int count = 1;
        if (mList != null){
            count = mList.size() + 1;
        }
        // With maxSize 9, nine photos give count 10, so nine cells are shown and there is no add
        // slot. Eight photos give 9 cells, with the add slot last.
        if (count > maxSize){
            return mList.size();
        }else {
            return count;
        }
    }

    class PhotoVH extends RecyclerView.ViewHolder{

        private ImageView photoIv,deleteIv;
        private Drawable addDrawable;

        public PhotoVH(View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.phone_iv);
            // Captured before Glide ever loads into this view, so it is the layout's own add image
            // and can be restored when the holder is reused for the add slot.
            addDrawable = photoIv.getDrawable();
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }

    }

    public interface ClickListener{
        void addPhoto(int position);
        void removePhoto(int position);
    }
}
