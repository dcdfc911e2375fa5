/*
 * Supplies CommonAdapter with the cook-class row layout and a factory for CookVH holders. Each
 * holder's fields cache the row's image, title and detail views.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.CookClass;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;

import java.util.List;

public class CookClassAdapter extends CommonAdapter<CookClass, CookClassAdapter.CookVH> {

    /**
     * Context and list are assigned straight to fields inherited from CommonAdapter, so the
     * adapter holds the caller's list instance itself.
     */
    public CookClassAdapter(Context context, List<CookClass> list) {
        this.mContext=context;
        this.mList=list;
    }

    @Override
    public void onBindViewHolder(CookVH holder, int position) {
    }

    @Override
    protected CookVH getViewHolder(View view) {
        return new CookVH(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_cook_class_layout;
    }


    /**
     * Looks up its three views once when the holder is created, so binding code can reach them
     * without repeated findViewById calls.
     */
    static class CookVH extends RecyclerView.ViewHolder {
        ImageView cook_class_iv;
        TextView cook_title_tv;
        TextView cook_detail_tv;

        public CookVH(View itemView) {
            super(itemView);
            cook_class_iv = itemView.findViewById(R.id.cook_class_iv);
            cook_title_tv = itemView.findViewById(R.id.cook_title_tv);
            cook_detail_tv = itemView.findViewById(R.id.cook_detail_tv);
        }
    }

}
