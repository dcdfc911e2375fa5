// Stand-in for ConvenientBanner's Holder (ConvenientBanner is not served here): the view holder of one
// banner page; initView() binds its views once, updateUI() shows one entry.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
