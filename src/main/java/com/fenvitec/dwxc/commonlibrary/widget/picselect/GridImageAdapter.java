/*
 * Shows selected media as a grid: one cell per item in an internal list, plus an add cell after
 * the last item while fewer than selectMax are present. Picture cells load a cut, compressed or
 * original path with Glide, show a duration for videos and remove their item when the delete icon
 * is tapped. The add cell forwards taps to onAddPicClickListener. setList and remove change the
 * list without notifying RecyclerView, so callers must call a notify method afterwards.
 */
package com.fenvitec.dwxc.commonlibrary.widget.picselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvitec.dwxc.commonlibrary.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片/视频的九宫格，末尾是添加按钮（未选满时显示）
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    /**
     * The adapter's own copy of the data: setList copies entries in, and getData returns this list
     * itself.
     */
    private final List<LocalMedia> list = new ArrayList<>();
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * The limit defaults to 9; once it is reached, the add cell disappears.
     */
    private int selectMax = 9;
    private int type;

    /**
     * 点击添加按钮
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    public GridImageAdapter(Context context, int type, onAddPicClickListener listener) {
        this(context, listener);
        this.type = type;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, for example, 3 items give 4 cells with the fourth as the add cell,
        // while 9 items give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item is the add cell, and that position exists only
        // while the list is below selectMax.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.picselect_add_image);
            // The add cell needs the non-null listener passed to the constructor. Its delete and
            // duration views are hidden because the holder may earlier have shown a picture.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
            return;
        }
        LocalMedia media = list.get(position);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(view -> {
            // The live adapter position is read at tap time because earlier removals shift items
            // while this listener still belongs to the same holder.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index onward so they pick up their new
                // positions.
                notifyItemRangeChanged(index, list.size());
            }
        });
        // 优先显示压缩图，其次裁剪图，最后原图
        String path;
        // A cut that was then compressed shows the compressed file; a cut alone shows the cut
        // file.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        boolean isVideo = PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofVideo();
        holder.tvDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            // The duration is in milliseconds, so 75500 ms becomes 75 s and is shown as 01:15.
            long seconds = media.getDuration() / 1000;
            holder.tvDuration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        // Both the cell and its image report the live adapter position, so clicks stay correct
        // after deletions.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the image, delete icon and duration views, found by id in gv_filter_image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }
}
