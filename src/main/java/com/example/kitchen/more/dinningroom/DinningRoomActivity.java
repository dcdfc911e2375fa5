/*
 * Shows a paged list of dining rooms fetched from the view model, ten per page. The
 * pull-to-refresh layout drives paging: refresh resets pageNum to 1 and empties the shared list,
 * load-more increments it, and both then call initData, whose observer appends the returned page
 * and ends both the refresh and load-more animations. The list and adapter are created once in
 * initRv, so initRv must run before initSrl and initData use them. Tapping a row opens the detail
 * screen with that row's id, and the header buttons close the screen, open a CookShaiXuanPop or
 * show a toast.
 */
package com.example.kitchen.more.dinningroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CookShaiXuanPop;
import com.example.kitchen.R;
import com.example.kitchen.adapter.DinningRoomAdapter;
import com.example.kitchen.bean.DinningRoomBean;
import com.example.kitchen.json.DinningRoomJson;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DinningRoomActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private SmartRefreshLayout srl;
    /**
     * 1-based page index sent with every list request; only a refresh sets it back to 1.
     */
    private int pageNum=1;
    private RelativeLayout ll_verified;
    private DinningRoomAdapter dinningRoomAdapter;
    private ArrayList<DinningRoomBean> dinningRoomBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dinning_room;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        ll_verified = findViewById(R.id.ll_verified);
        initRv();
        initSrl();
        // Loads page 1 right away; later pages are fetched only from the refresh layout's
        // callbacks.
        initData();
        initOnClick();
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        dinningRoomBeans = new ArrayList<>();
        dinningRoomAdapter = new DinningRoomAdapter(R.layout.adapter_dinging_room, dinningRoomBeans);
        rv.setAdapter(dinningRoomAdapter);

        dinningRoomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DinningRoomDescActivity.class);
            // position indexes the same list the adapter renders, so it maps straight to the bean
            // shown in that row.
            intent.putExtra("id",dinningRoomBeans.get(position).getId());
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
                pageNum=1;
                // The list is emptied before the request so the observer sees size 0 and replaces
                // the content with one full notify, instead of appending after stale rows.
                dinningRoomBeans.clear();
                dinningRoomAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    private void initData() {
        Logger.d("pageNum = %s ,pageSize = %s", pageNum, 10);
        mViewModel.storeList(new DinningRoomJson(pageNum, 10)).observe(this, new Observer<List<DinningRoomBean>>() {
            @Override
            public void onChanged(List<DinningRoomBean> dinningRoomBeans) {
                if (DinningRoomActivity.this.dinningRoomBeans.size()==0) {
                    DinningRoomActivity.this.dinningRoomBeans.addAll(dinningRoomBeans);
                    dinningRoomAdapter.notifyDataSetChanged();
                }else {
                    // Appending path: with 10 rows already shown and a 10-item page returned, i is
                    // 10 and rows 10 to 19 are announced as inserted, leaving the earlier rows
                    // untouched.
                    int i = DinningRoomActivity.this.dinningRoomBeans.size();
                    DinningRoomActivity.this.dinningRoomBeans.addAll(dinningRoomBeans);
                    dinningRoomAdapter.notifyItemRangeInserted(i,DinningRoomActivity.this.dinningRoomBeans.size() - i);
                }
                // Both finish calls run on every result because the same callback serves refresh
                // and load-more, so whichever gesture started the request has its animation ended
                // here.
                srl.finishRefresh(true);
                srl.finishLoadMore(true);
            }
        });
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        findViewById(R.id.tv_righty).setOnClickListener(this);
        findViewById(R.id.tv_righty2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.tv_righty) {
            CookShaiXuanPop cookShaiXuanPop = new CookShaiXuanPop(this);
            // The popup is anchored to the ll_verified layout found in initView.
            cookShaiXuanPop.showDialog(ll_verified);
        } else if (id == R.id.tv_righty2) {
            ToastUtils.showToast("搜索");
        }
    }
}
