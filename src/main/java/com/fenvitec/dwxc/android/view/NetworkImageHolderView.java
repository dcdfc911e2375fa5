/*
 * Banner page holder that shows the shared list of ConvenientBannerQuery items in a paged grid and
 * opens the commodity details route when one is tapped. initView finds the RecyclerView. updateUI
 * builds a new pager layout manager and adapter over the whole list; the String passed to it is
 * not read. setCurrentItem scrolls that manager by page.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.RecyclerAdapter;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.zenlezo.experience.net.model.homebean.ConvenientBannerQuery;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class NetworkImageHolderView extends Holder<String> {
    private Context mContext;
    private RecyclerView rvBanner;
    private List<ConvenientBannerQuery> arrayList;
    private RecyclerAdapter recyclerAdapter;
    private PagerGridLayoutManager layoutManager;

    public NetworkImageHolderView(Context mContext, View itemView, List<ConvenientBannerQuery> arrayList) {
        super(itemView);
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * Scrolls to page count + 1, so count 0 moves to page 1. layoutManager is set only after
     * updateUI has run.
     */
    public void setCurrentItem(int count) {
        layoutManager.smoothScrollToPage(count + 1);
    }

    @Override
    protected void initView(View itemView) {
        rvBanner = itemView.findViewById(R.id.rv_banner);
    }

    @Override
    public void updateUI(String data) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // Two rows by two columns paged horizontally, so each page holds four items. For example,
        // six items fill one page and put two on the next.
        this.layoutManager = new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL);
        rvBanner.setLayoutManager(this.layoutManager);
        recyclerAdapter = new RecyclerAdapter(mContext, R.layout.item_recycler_test, arrayList);
        rvBanner.setAdapter(recyclerAdapter);
        // position indexes arrayList directly, so the adapter must show items in list order. The
        // item's id and store id are converted with Integer.valueOf and passed as extras to the
        // /commodity_details route.
        recyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            DefaultUriRequest request = new DefaultUriRequest(mContext, "/commodity_details");
            request.putExtra("commodity_id", Integer.valueOf(arrayList.get(position).getId()));
            request.putExtra("newStoreId", Integer.valueOf(arrayList.get(position).getStoreId()));
            request.start();
        });
    }
}
