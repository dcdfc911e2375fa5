/*
 * Shows the suits offered for a product, keeps one of them checked at a time, and displays the
 * checked suit's promotion price as the total. onBindView reads the product id, loads the suits
 * from the view model and then wires the check-icon clicks. The adapter is created earlier, in
 * initView, so both of those steps find it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitDetailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;

/***
 * 套装组合
 */
public class SuitComposeActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {

    private RecyclerView mSuitRv;
    private TextView mTotalPriceTv;
    private TextView mBuyTv;
    private SuitDetailAdapter suitDetailAdapter;
    private int productId;
    private static final String PRODUCT_ID = "product_id";   //传递的商品id

    public static void start(Context context, int productId) {
        Intent starter = new Intent(context, SuitComposeActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suit_compose;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mSuitRv = (RecyclerView) findViewById(R.id.suit_rv);
        mTotalPriceTv = (TextView) findViewById(R.id.total_price_tv);
        mBuyTv = (TextView) findViewById(R.id.buy_tv);
        mBuyTv.setOnClickListener(this);

        suitDetailAdapter = new SuitDetailAdapter();
        mSuitRv.setAdapter(suitDetailAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        productId = getIntent().getIntExtra(PRODUCT_ID, 0);  //默认值为0
        loadData();
        listener();
    }

    private void loadData() {
        // On a non-empty result the first suit is checked before setNewData, so the list first
        // draws with that row checked and the total shows its price. An empty result leaves the
        // list and the total unchanged.
        mViewModel.getSuits(productId).observe(this, list -> {
            if (!ListUtils.isEmpty(list)) {
                list.get(0).setCheck(true);
                suitDetailAdapter.setNewData(list);
                mTotalPriceTv.setText("¥" + list.get(0).getPromotionPrice());
            }
        });
    }

    private void listener() {
        // Child clicks reach the listener only for view ids registered here, so check_iv must be
        // added for selection to work.
        suitDetailAdapter.addChildClickViewIds(R.id.check_iv);
        suitDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.check_iv) {
                for (int i = 0; i < suitDetailAdapter.getData().size(); i++) {  //先去把选中的重置
                    suitDetailAdapter.getData().get(i).setCheck(false);
                }
                // Because every flag was cleared first, a single suit stays checked. Tapping row 1
                // after row 0 leaves only row 1 checked, and the total switches to row 1's
                // promotion price.
                suitDetailAdapter.getData().get(position).setCheck(true);
                suitDetailAdapter.notifyDataSetChanged();
                mTotalPriceTv.setText("¥" + suitDetailAdapter.getData().get(position).getPromotionPrice());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_tv) {
        }
    }
}
