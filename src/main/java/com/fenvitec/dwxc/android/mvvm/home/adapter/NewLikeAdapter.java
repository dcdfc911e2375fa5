/*
 * Supplies the layout and view holder for a list of MenuLike entries to the shared CommonAdapter
 * base; the holder looks up an image and two text views once per row view.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.MenuLike;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;

import java.util.List;

public class NewLikeAdapter extends CommonAdapter<MenuLike, NewLikeAdapter.LikeVH> {
    /**
     * Stores the context and the list in fields inherited from CommonAdapter; the list is kept as
     * given, not copied.
     */
    public NewLikeAdapter(Context mContext, List<MenuLike> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected LikeVH getViewHolder(View view) {
        return new LikeVH(view);
    }

    /**
     * Layout used for each row view handed to getViewHolder.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.item_new_like_layout;
    }

    @Override
    public void onBindViewHolder(LikeVH holder, int position) {

    }

    /**
     * Caches the row's image, name and detail views when the holder is created, so binding does
     * not need to search the view tree again.
     */
    static class LikeVH extends RecyclerView.ViewHolder {

        private ImageView like_iv;
        private TextView like_name;

        private TextView like_detail;

        public LikeVH(@NonNull View itemView) {
            super(itemView);
            like_iv = itemView.findViewById(R.id.like_iv);
            like_name = itemView.findViewById(R.id.like_name);
            like_detail = itemView.findViewById(R.id.like_detail);
        }
    }
}
