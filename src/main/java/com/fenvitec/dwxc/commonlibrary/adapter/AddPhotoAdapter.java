/*
 * Shows a grid of picked photo paths followed by one upload tile, until the number of cells
 * reaches maxSize, and passes taps to a listener supplied by the caller. Photo cells show a delete
 * icon and the upload tile does not. The adapter never adds or removes paths itself; after the
 * delete listener runs, it refreshes the whole grid from the shared list.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.PhotoVH> {
    /**
     * The caller's list is kept by reference, so any change the caller makes to it shows on the
     * next refresh.
     */
    List<String> mList;
    private Context context;
    private LayoutInflater inflater;
    private ClickListener listener;
    /**
     * Upper bound on the cells shown; it is public so callers can change it before binding.
     */
    public int maxSize = 9;

    public AddPhotoAdapter(Context context, List<String> list, ClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
        this.listener = clickListener;
    }

    @Override
    public PhotoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_add_photo_layout, parent, false);
        return new PhotoVH(view);
    }

    @Override
    public int getItemCount() {

        // One extra cell follows the photos unless that would go past maxSize. With maxSize 9, 3
        // photos give 4 cells, 8 give 9, and 9 give 9 with no upload tile. A null list still gives
        // the single upload tile.
        return mList != null ? mList.size() + 1 > maxSize ? mList.size() : mList.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(PhotoVH holder, final int position) {

        // Any position at or past the end of the list is the upload tile.
        if (mList != null && position < mList.size()) {
            Glide.with(context).load(mList.get(position)).into(holder.photoIv);
            holder.deleteIv.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(R.drawable.upload_bg).into(holder.photoIv);
            holder.deleteIv.setVisibility(View.GONE);
        }

        holder.deleteIv.setOnClickListener(view -> {
            if (listener != null) {
                listener.removePhoto(position);
            }
            // The whole-list refresh runs after the listener, so any removal the listener made in
            // the shared list is picked up.
            notifyDataSetChanged();
        });

        holder.photoIv.setOnClickListener(view -> {
            if (listener != null) {
                // Fires for photo cells and for the upload tile alike; a position below the list
                // size is a photo, and one equal to it is the upload tile.
                listener.addPhoto(position);
            }

        });

    }


    class PhotoVH extends RecyclerView.ViewHolder {
        private ImageView photoIv, deleteIv;

        public PhotoVH(View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.phone_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }

    public interface ClickListener {
        void removePhoto(int position);

        void addPhoto(int position);
    }
}
