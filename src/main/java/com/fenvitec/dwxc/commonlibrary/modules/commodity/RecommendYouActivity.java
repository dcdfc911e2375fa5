/*
 * Shows a product's first picture, name and price above a list of recommended products, and opens
 * a product's detail page when one of them is tapped. start packs the product bean and the
 * recommendation list into the intent, and onBindView reads both back, fills the header views and
 * hands the list to RecommendYouAdapter2. The click handler indexes the same list the adapter was
 * given, so a tapped position maps straight to its bean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.RecommendYouAdapter2;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/****
 * 为您推荐
 ***/

public class RecommendYouActivity extends BaseMVVMActivity<CommodityVM> {

    private ImageView product_iv;
    private TextView product_name_tv;
    private TextView product_price_tv;
    private RecyclerView recommend_rv;
    private RecommendYouAdapter2 mAdapter;

    private CommodityDetailBean commodityDetailBean;
    /**
     * Replaced in onBindView by the list read from the intent; the click handler reads this field,
     * so it must stay the same list the adapter shows.
     */
    private List<CommodityDetailBean.CommentListBean.RecommandListBean> list=new ArrayList<>();
    private static final String COMMODITY_DETAIL = "commodity_detail";   //商品详情数据的参数键
    private static final String RECOMMEND_LIST = "recommend_list";   //推荐列表数据的参数键
    private List<CommodityDetailBean.CommentListBean.RecommandListBean> mList;

    public static void start(Context context, CommodityDetailBean bean,List<CommodityDetailBean.CommentListBean.RecommandListBean> list) {
        Intent starter = new Intent(context, RecommendYouActivity.class);
        starter.putExtra(COMMODITY_DETAIL, bean);
        // The cast requires the runtime list to be Serializable, such as an ArrayList; any other
        // List type throws ClassCastException here, before the activity opens.
        starter.putExtra(RECOMMEND_LIST, (Serializable) list);

        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_you;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        product_iv = findViewById(R.id.product_iv);
        product_name_tv = findViewById(R.id.product_tv);
        product_price_tv = findViewById(R.id.product_price_tv);
        recommend_rv = (RecyclerView) findViewById(R.id.recommend_rv);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Both extras are read back under the keys start used; if the activity is opened without
        // them, the bean is null and the lines below throw.
        commodityDetailBean= (CommodityDetailBean) getIntent().getSerializableExtra(COMMODITY_DETAIL);
        list = (List<CommodityDetailBean.CommentListBean.RecommandListBean>)getIntent().getSerializableExtra(RECOMMEND_LIST);
        // Only the first picture is shown, so the bean must carry a SKU stock whose picture list
        // holds at least one entry, or get(0) throws.
        List<CommodityDetailBean.PmsSkuStockDtoBean.PicListBean> picListBeans = commodityDetailBean.getPmsSkuStockDto().getPicList();
        GlideUtil.setGrid(this,picListBeans.get(0).getPic(),product_iv);
        product_name_tv.setText(commodityDetailBean.getName());
        // Concatenating with an empty string turns the price into its string form, so the text
        // overload of setText is called whatever the price's type.
        product_price_tv.setText(""+commodityDetailBean.getPrice());

        mAdapter = new RecommendYouAdapter2(list);
        SpaceItemCentreDecoration itemCentreDecoration = new SpaceItemCentreDecoration(14, 2);
        recommend_rv.addItemDecoration(itemCentreDecoration);
        recommend_rv.setAdapter(mAdapter);

        // position indexes the intent list, which is the list the adapter displays, so the detail
        // route receives the tapped product's id and store id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(RecommendYouActivity.this, "/commodity_details")
                    .putExtra("commodity_id", list.get(position).getProductIdX())
                    .putExtra("newStoreId",list.get(position).getStoreId())
                    .start();
        });

    }
}
