/*
 * Shows hot-selling products for one product ID passed through start(). initView binds the
 * RecyclerView to an adapter over mList, shows the loading state and attaches the row click
 * handler. onBindView then asks CommodityVM for the list and appends each non-null result to
 * mList. A tapped row routes to the commodity details screen with that row's product and store
 * IDs.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.HotSellAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.HotSellBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class HotSellActivity extends BaseMVVMActivity<CommodityVM> {

    /**
     * The adapter is built over this same list object, so rows must be changed in place here
     * rather than by replacing the list.
     */
    private List<HotSellBean> mList = new ArrayList<>();
    private RecyclerView hotRv;
    private HotSellAdapter mAdapter;

    public static void start(Context context, String productID) {
        Intent starter = new Intent(context, HotSellActivity.class);
        starter.putExtra("productID", productID);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sell;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        hotRv = findViewById(R.id.hot_rv);
        // The adapter must exist before listener() runs, because listener() registers its click
        // handler on mAdapter.
        mAdapter = new HotSellAdapter(mList);
        hotRv.setAdapter(mAdapter);

        showLoading();
        listener();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mViewModel.getHots(getIntent().getStringExtra("productID"))
                .observe(this, hotSellBeans -> {
                    if (hotSellBeans != null) {
                        // Results are appended, not replaced. A null emission leaves the loading
                        // state on screen.
                        mList.addAll(hotSellBeans);
                        mAdapter.notifyDataSetChanged();
                        showLoadSuccess();
                    }
                });
    }

    private void listener() {
        // The position indexes mList directly, which matches the adapter because both share the
        // list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int commodityId = mList.get(position).getProductId();
            new DefaultUriRequest(this, "/commodity_details")
                    .putExtra("commodity_id", commodityId)
                    .putExtra("newStoreId", Integer.valueOf(mList.get(position).getStoreId()))
                    .start();
        });
    }
}
