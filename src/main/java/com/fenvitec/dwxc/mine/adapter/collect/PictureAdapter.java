/*
 * Feeds the picture grid inside a post row, with one item_picture cell per PictuerBean. Only a
 * bean with hasMore set shows the overflow label, holding its formatted count. The picture view is
 * looked up but not loaded in binding, and a null list counts as empty.
 */
package com.fenvitec.dwxc.mine.adapter.collect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.PictuerBean;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHold> {
    private List<PictuerBean> mList;

    public PictureAdapter(List<PictuerBean> list) {
        mList = list;
    }


    @NonNull
    @Override
    public PictureViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHold hold, int position) {
        PictuerBean bean = mList.get(position);
        // The label is hidden again in the else branch because a recycled cell may still show it
        // from an earlier bean.
        if (bean.isHasMore()) {
            hold.mTv_more.setVisibility(View.VISIBLE);
            hold.mTv_more.setText(bean.getFormatBeyound_count());
        } else {
            hold.mTv_more.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class PictureViewHold extends RecyclerView.ViewHolder {
        private final ImageView mIv_picture;
        private final TextView mTv_more;

        public PictureViewHold(View view) {
            super(view);
            // These are kept as final fields so each cell's views are looked up only once, at
            // creation.
            mIv_picture = (ImageView) view.findViewById(R.id.iv_picture_item);


            mTv_more = (TextView) view.findViewById(R.id.tv_more_item);

        }
    }
}
