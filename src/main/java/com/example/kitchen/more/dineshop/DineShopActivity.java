/*
 * Shows a paged list of dining shops from the view model's storeFieldList and opens a detail
 * screen with the tapped item's id. pageNum tracks the page to request, 10 items per page.
 * Load-more increments it, and refresh resets it to 1 and empties the list. Each response is
 * appended to the list and its range is announced to the adapter.
 */
package com.example.kitchen.more.dineshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.adapter.DineShop2Adaper;
import com.example.kitchen.bean.DineShop2Bean;
import com.example.kitchen.json.DineShop2Json;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class DineShopActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private SmartRefreshLayout srl;
    /**
     * 1-based page sent with each request.
     */
    private int pageNum = 1;
    private ArrayList<DineShop2Bean> dineShop2Beans;
    private DineShop2Adaper dineShop2Adaper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dine_shop;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        // initRv and initSrl run before initData because the response callback uses the list, the
        // adapter and srl, which those two methods create.
        initRv();

        initSrl();

        initData();

        initOnClick();
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        dineShop2Beans = new ArrayList<>();

        dineShop2Adaper = new DineShop2Adaper(R.layout.adapter_dine_shop2, dineShop2Beans);
        rv.setAdapter(dineShop2Adaper);

        dineShop2Adaper.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DineShopDescActivity.class);
            intent.putExtra("id",dineShop2Beans.get(position).getId());
            startActivity(intent);
        });
    }

    private void initSrl() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The list is emptied and the adapter is notified before reloading page 1, so
                // stale rows are not shown and the next response lands in an empty list.
                pageNum = 1;
                dineShop2Beans.clear();
                dineShop2Adaper.notifyDataSetChanged();
                initData();
            }
        });
    }

    /**
     * Requests page pageNum with 10 items and appends whatever the response delivers.
     */
    private void initData() {
        int pageSize = 10;
        Logger.d("pageNum = %s ,pageSize = %s", pageNum, pageSize);
        mViewModel.storeFieldList(new DineShop2Json(pageNum, pageSize)).observe(this, list -> {
            // On an empty list, a full change notification is used, which covers the first load
            // and the load after a refresh.
            if (dineShop2Beans.size() == 0) {
                dineShop2Beans.addAll(list);
                dineShop2Adaper.notifyDataSetChanged();
            } else {
                // Only the appended rows are announced. For example, with 10 items shown and 10
                // more received, positionStart is 10 and the count is 20 - 10 = 10.
                int positionStart = dineShop2Beans.size();
                dineShop2Beans.addAll(list);
                dineShop2Adaper.notifyItemRangeInserted(positionStart, dineShop2Beans.size() - positionStart);
            }
            // Both indicators are finished on every response, whichever gesture started the
            // request.
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        });
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_lefty) {
            finish();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
