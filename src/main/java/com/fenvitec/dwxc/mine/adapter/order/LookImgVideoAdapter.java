/*
 * Backs a list of PicBean items with rows inflated from item_look_comment_video, one row per list
 * entry.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.PicBean;

import java.util.List;

public class LookImgVideoAdapter extends RecyclerView.Adapter<LookImgVideoAdapter.PhotoVH> {
    List<PicBean> mList;
    private LayoutInflater inflater;
    private Context context;
    public int maxSize = 9;

    public LookImgVideoAdapter(Context context, List<PicBean> list) {
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.context = context;
        mList = list;
    }

    @Override
    public PhotoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_look_comment_video, parent, false);
        return new PhotoVH(view);
    }

    @Override
    public void onBindViewHolder(PhotoVH holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the list passed to the constructor.
        return mList.size();
    }

    public class PhotoVH extends RecyclerView.ViewHolder {
        private ImageView iv_comment, iv_comment_video;

        /**
         * Looks up the iv_comment and iv_comment_video image views once per row view, so later
         * binds can reuse them.
         */
        public PhotoVH(View view) {
            super(view);
            iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
            iv_comment_video = (ImageView) view.findViewById(R.id.iv_comment_video);
        }
    }
}
