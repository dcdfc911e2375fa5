/*
 * Shows the user's exchange history as a paged list of 10 items per request. A page counter
 * starting at 1 is shared by the pull-to-refresh callback, the load-more callback and loadData.
 * Refresh resets it and empties the adapter, load more advances it, and each non-empty result is
 * appended to the adapter. Both spinner states are closed after every response.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.ChangeGoodsAdapter;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的兑换
 */
public class MineChangeActivity extends BaseMVVMActivity<UnionVM>{

    private TitleBarView mTbShopCar;
    private RecyclerView mRlChangeGoods;
    private ChangeGoodsAdapter changeGoodsAdapter;
    private SmartRefreshLayout refreshLayout;
    private int page=1;

    public static void start(Context context){
        context.startActivity(new Intent(context,MineChangeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_change;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mTbShopCar = (TitleBarView) findViewById(R.id.tb_shop_car);
        mRlChangeGoods = (RecyclerView) findViewById(R.id.rl_change_goods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRlChangeGoods.setLayoutManager(linearLayoutManager);
        changeGoodsAdapter = new ChangeGoodsAdapter(this);
        mRlChangeGoods.setAdapter(changeGoodsAdapter);
        listener();
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back when the result is
                // empty or null.
                page += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing and notifying before the request removes the old rows at once, so the
                // refreshed first page is not appended after them.
                changeGoodsAdapter.clearList();
                changeGoodsAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        // Each call registers a new observer on the LiveData returned for the current page.
        mViewModel.myChangeList(page,10).observe(this,data->{
            if (data != null && data.size() > 0){
                changeGoodsAdapter.add(data);
            }else {
                // Example: at page 2, load more moves to 3; an empty reply brings it back to 2, so
                // the next load more asks for page 3 again. On page 1 the counter stays put but
                // the toast still shows.
                if (page > 1) {
                    page -= 1;
                }
                ToastUtils.showToast("没有更多内容");
            }
            // Both are called whatever gesture started the load, so whichever indicator is active
            // gets dismissed.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
        // Recorded on every load, including refresh and each load more, not only when the screen
        // first opens.
        new BuriedPoint().initBBuriedPoint(8,3,"查看我的兑换");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }


}
