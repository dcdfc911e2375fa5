/*
 * Shows the recommended goods handed over by start in recommend_rv through a RecommendYouAdapter.
 * Tapping an item routes to /pre_details with that item's product id. The caller's
 * PresaleDetailBean is stored as well, under PRE_DETAIL.
 */
package com.calravia.overdiscount.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.RecommendYouAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreDetailYouActivity extends BaseMVVMActivity<CommodityVM> {

    private ImageView product_iv;
    private TextView product_name_tv;
    private TextView product_price_tv;
    private RecyclerView recommend_rv;
    private static final String PRE_LIST = "pre_list";
    private static final String PRE_DETAIL = "pre_detail";
    private RecommendYouAdapter mAdapter;
    private List<RecommendGoodsBean> mList;
    private PresaleDetailBean presaleDetailBean;
    private List<RecommendGoodsBean> list = new ArrayList<>();

    public static void start(Context context, PresaleDetailBean presaleDetailBean, List<RecommendGoodsBean> list) {
        Intent intent = new Intent(context, PreDetailYouActivity.class);
        intent.putExtra(PRE_DETAIL, presaleDetailBean);

        // The cast to Serializable throws ClassCastException if the caller's List implementation
        // is not Serializable; an ArrayList passes.
        intent.putExtra(PRE_LIST, (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_detail_you;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        product_iv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.product_iv);
        product_name_tv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.product_tv);
        product_price_tv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.product_price_tv);
        recommend_rv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.recommend_rv);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The detail bean is read back under the same key start used; if the extra is absent the
        // field is null.
        presaleDetailBean = (PresaleDetailBean) getIntent().getSerializableExtra(PRE_DETAIL);

        // Unchecked cast of the extra written by start. If the activity is launched without
        // PRE_LIST, list becomes null and the adapter gets null.
        list = (List<RecommendGoodsBean>) getIntent().getSerializableExtra(PRE_LIST);


        mAdapter = new RecommendYouAdapter(list);

        recommend_rv.addItemDecoration(new SpaceItemCentreDecoration(14, 2));
        recommend_rv.setAdapter(mAdapter);

        // The adapter and this lambda use the same list, so the clicked position indexes the item
        // that was displayed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(PreDetailYouActivity.this, "/pre_details")
                    .putExtra("pre_id", list.get(position).getProductId())
                    .start();
        });

    }
}
