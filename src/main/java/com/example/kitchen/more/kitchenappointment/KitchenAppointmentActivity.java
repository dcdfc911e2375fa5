/*
 * Lists chef entries page by page from KitchenVm.chefIntentionList and appends each page to
 * cookBeans, which CookAdapter reads directly. Pull-to-refresh resets to page 1 and empties the
 * list, while load-more advances pageNum, and both then call initData. Tapping a row opens
 * KitchenAppointmentDescActivity with that row's id. The title bar offers back, a filter popup and
 * a search toast.
 */
package com.example.kitchen.more.kitchenappointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CookShaiXuanPop;
import com.example.kitchen.R;
import com.example.kitchen.adapter.CookAdapter;
import com.example.kitchen.bean.CookBean;
import com.example.kitchen.kitchenjson.CookJson;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class KitchenAppointmentActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private SmartRefreshLayout srl;
    private CookAdapter cookAdapter;
    private ArrayList<CookBean> cookBeans;
    /**
     * One-based page index sent with each request; refresh sets it back to 1 and load-more
     * increments it before fetching.
     */
    private int pageNum = 1;
    private RelativeLayout ll_verified;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_appointemt;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        ll_verified = findViewById(R.id.ll_verified);
        initRv();
        // initRv must run before initData because the response callback writes into cookBeans and
        // cookAdapter, which are created there.
        initSrl();
        initData();
        initOnClick();
    }

    private void initRv() {
        RecyclerView rnrProduct = findViewById(R.id.rv);
        cookBeans = new ArrayList<>();
        cookAdapter = new CookAdapter(R.layout.adapter_cook, cookBeans);
        rnrProduct.setAdapter(cookAdapter);

        cookAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenAppointmentActivity.this, KitchenAppointmentDescActivity.class);
            // position indexes cookBeans directly, which stays aligned with the adapter because
            // both use the same list.
            intent.putExtra("id", cookBeans.get(position).getId());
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
                pageNum = 1;
                // Clearing before the fetch makes the response take the empty-list branch in
                // initData and redraw the whole list.
                cookBeans.clear();
                cookAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    private void initData() {
        Integer pageSize = 10;
        Logger.d("pageNum = %s ,pageSize = %s", pageNum, pageSize);

        CookJson cookJson = new CookJson(pageNum, pageSize);
        mViewModel.chefIntentionList(cookJson).observe(this, cookBeans1 -> {

            // An empty list is filled and fully redrawn. Otherwise the new page is appended and
            // only the inserted range is announced, e.g. 10 rows held plus 10 returned calls
            // notifyItemRangeInserted(10, 10).
            if (cookBeans.size() == 0) {
                cookBeans.addAll(cookBeans1);
                cookAdapter.notifyDataSetChanged();
            } else {
                int position = cookBeans.size();
                cookBeans.addAll(cookBeans1);
                cookAdapter.notifyItemRangeInserted(position, cookBeans1.size());
            }
            // Both indicators are finished whichever gesture started the request, so one callback
            // serves both refresh and load-more.
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        });

    }

    private void initOnClick() {

        findViewById(R.id.tv_lefty).setOnClickListener(this);
        findViewById(R.id.tv_righty).setOnClickListener(this);
        findViewById(R.id.tv_righty2).setOnClickListener(this);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.tv_righty) {
            // The filter popup is anchored to ll_verified, which is looked up in initView.
            new CookShaiXuanPop(this).showDialog(ll_verified);
        } else if (id == R.id.tv_righty2) {
            ToastUtils.showToast("搜索");
        }
    }

}
