/*
 * Inflates one grid cell per PictuerBean and shows the cell's overflow label, with text from
 * getFormatBeyound_count, only for beans flagged as having more. PostAdapter builds a new instance
 * for each post it binds.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.mine.bean.PictuerBean;

import java.util.List;

/**
 * 图片适配器
 *
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHold> {

    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<PictuerBean> mList;

    public PictureAdapter(List<PictuerBean> pictuerBeanList) {
        this.mList = pictuerBeanList;
    }

    @NonNull
    @Override
    public PictureViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the cell the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        return new PictureViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHold holder, int position) {
        PictuerBean pictuerBean = mList.get(position);
        // Both branches set visibility because a recycled cell may still show the label from
        // another bean.
        if (pictuerBean.isHasMore()) {
            holder.mTv_more.setVisibility(View.VISIBLE);
            holder.mTv_more.setText(pictuerBean.getFormatBeyound_count());
        } else {
            holder.mTv_more.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class PictureViewHold extends RecyclerView.ViewHolder {


        private final ImageView mIv_picture;
        private final TextView mTv_more;

        public PictureViewHold(@NonNull View itemView) {
            super(itemView);
            mIv_picture = itemView.findViewById(R.id.iv_picture_item);
            mTv_more = itemView.findViewById(R.id.tv_more_item);

        }
    }
}
