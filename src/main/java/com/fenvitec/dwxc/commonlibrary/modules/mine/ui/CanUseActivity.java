/*
 * Shows one coupon as a card and a paged list of the products it can be used on. start passes the
 * coupon as a serializable extra. onBindView reads it, fills the card's name, hint, amount and
 * condition from its use type and coupon type, and styles the card per coupon type. It then loads
 * the first product page and registers the listeners. Product pages are fetched by coupon ID
 * through the inherited view model and either replace or extend mList, and a tapped product opens
 * the commodity details route. onBindView uses the views and adapter created in initView, so
 * initView must run before it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CanUseAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.UseCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CanUseActivity extends BaseMVVMActivity<MineVM> {

    /**
     * Intent extra key shared by start and onBindView.
     */
    private static final String COUPON_BEAN = "coupon_bean";
    private ImageView logo;
    private TextView coupon_type_tv;
    private TextView coupon_tip_tv;
    private TextView coupon_money_tv;
    private TextView coupon_condition_tv;
    private View view3;
    private ConstraintLayout card_right_rl;
    private TextView coupon_time_tv;
    private TextView coupon_get_tv;
    private RecyclerView commodity_rv;
    private SmartRefreshLayout refreshLayout;

    public static void start(Context mContext, CouponBean couponBean) {
        Logger.d("couponBean 2= %s", couponBean);
        Intent intent = new Intent(mContext, CanUseActivity.class);
        intent.putExtra(COUPON_BEAN, couponBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_can_use;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        logo = (ImageView) findViewById(R.id.logo);
        coupon_type_tv = (TextView) findViewById(R.id.coupon_type_tv);
        coupon_tip_tv = (TextView) findViewById(R.id.coupon_tip_tv);
        coupon_money_tv = (TextView) findViewById(R.id.coupon_money_tv);
        coupon_condition_tv = (TextView) findViewById(R.id.coupon_condition_tv);
        view3 = findViewById(R.id.view3);
        card_right_rl = (ConstraintLayout) findViewById(R.id.card_right_rl);
        coupon_time_tv = (TextView) findViewById(R.id.coupon_time_tv);
        coupon_get_tv = (TextView) findViewById(R.id.coupon_get_tv);
        commodity_rv = (RecyclerView) findViewById(R.id.commodity_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new CanUseAdapter(mList);
        commodity_rv.setAdapter(mAdapter);

    }

    private CouponBean couponBean;
    /**
     * Coupon ID copied from the extra and sent with each product page request.
     */
    private int couponId;
    /**
     * Backing list for the product adapter; it is only changed in place, so notifyDataSetChanged
     * reflects it and click positions index it directly.
     */
    private List<UseCommodityBean> mList = new ArrayList<>();

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The activity must be started through start, since the coupon extra is read and used
        // directly.
        couponBean = (CouponBean) getIntent().getSerializableExtra(COUPON_BEAN);
        Logger.d("使用卷 couponBean = %s", couponBean.toString());
        couponId = couponBean.getId();
        coupon_type_tv.setText(couponBean.getName());
        // Use types 0 to 3 pick the hint under the name; 1 and 2 both show the product category
        // name, and any other value leaves the hint as laid out.
        switch (couponBean.getUseType()) {
            case 0:
                coupon_tip_tv.setText("(全场通用，特例商品除外)");
                break;
            case 1:
            case 2:
                coupon_tip_tv.setText(String.format("(限%s)", couponBean.getProductCategoryName()));
                break;
            case 3:
                coupon_tip_tv.setText("(限指定商品)");
                break;
        }
        GlideUtil.setRoundGrid(this, couponBean.getIcon(), logo, 5);
        // Type 1 shows a discount rate; every other type shows a currency amount.
        if (couponBean.getCouponType() != 1) {
            BigDecimal str_amount;
            // Type 0 shows conditionSub as the amount and the other non-discount types show
            // amount, e.g. 20 becomes "¥20" with the "¥" shrunk to 80%.
            if (couponBean.getCouponType() == 0) {
                str_amount = couponBean.getConditionSub();

            } else {
                str_amount = couponBean.getAmount();
            }
            String str = "¥" + str_amount;
            SpannableString spannableString = new SpannableString(str);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            coupon_money_tv.setText(spannableString);
        } else {
            // Strips ".00", so "8.00" becomes "8折" while "8.50" stays "8.50折"; the span then
            // covers only the final 折 character.
            String str_amount = couponBean.getConditionSub().toString().replace(".00", "");
            String str = str_amount + "折";
            SpannableString spannableString = new SpannableString(str);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, str_amount.length(), str_amount.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            coupon_money_tv.setText(spannableString);
        }

        coupon_time_tv.setText(couponBean.getSubDateStr());
        // Only types 0 and 1 have a threshold line, and its text is set only when conditionTotal
        // is non-null.
        if (couponBean.getCouponType() == 0 || couponBean.getCouponType() == 1) {
            coupon_condition_tv.setVisibility(View.VISIBLE);
            if (couponBean.getConditionTotal() != null) {
                String str;
                String str_unit;
                // Unit 0 is money and keeps the full decimal, e.g. "满100.00元可用"; other units count
                // items with ".00" removed, e.g. 3.00 gives "满3件可用".
                if (couponBean.getConditionUnit() == 0) {
                    str = couponBean.getConditionTotal().toString();
                    str_unit = "元";
                } else {
                    str = couponBean.getConditionTotal().toString().replace(".00", "");
                    str_unit = "件";
                }
                coupon_condition_tv.setText("满" + str + str_unit + "可用");
            }
        }
        // Types 0 and 1 show the condition text and hide view3, and types 2 and 3 do the reverse.
        // Each type gets its own background and amount color, and any other value keeps the layout
        // defaults.
        switch (couponBean.getCouponType()) {
            case 0:
                view3.setVisibility(View.GONE);
                coupon_condition_tv.setVisibility(View.VISIBLE);
                card_right_rl.setBackgroundResource(R.mipmap.bg_full_roll);
                coupon_money_tv.setTextColor(getResources().getColor(R.color.color_ffb1974a));
                coupon_condition_tv.setTextColor(getResources().getColor(R.color.color_ffb1974a));

                break;
            case 1:
                card_right_rl.setBackgroundResource(R.mipmap.bg_discount_roll);
                coupon_condition_tv.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                coupon_condition_tv.setTextColor(getResources().getColor(R.color.coloe_ffd3966e));
                coupon_money_tv.setTextColor(getResources().getColor(R.color.coloe_ffd3966e));
                break;
            case 2:
                card_right_rl.setBackgroundResource(R.mipmap.bg_cash_roll);
                coupon_condition_tv.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                coupon_money_tv.setTextColor(getResources().getColor(R.color.coloe_ff86b4dc));
                break;
            case 3:
                card_right_rl.setBackgroundResource(R.mipmap.bg_freight_roll);
                coupon_condition_tv.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                coupon_money_tv.setTextColor(getResources().getColor(R.color.coloe_ff838ec8));
                break;


        }
        // The first page replaces the list, and the listeners are registered after it.
        loadData(true);

        listener();
    }

    /**
     * 1-based page index, with 10 products per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CanUseAdapter mAdapter;

    private void loadData(boolean isClear) {
        mViewModel.getProducts(pageNum, pageSize, couponId, 1).observe(this, useCommodityBeans -> {
            // A null result changes nothing here; a non-null one replaces or extends the list and
            // then ends both indicators.
            if (useCommodityBeans != null) {
                // Clearing inside the callback keeps the old items visible until the new page
                // arrives.
                if (isClear) {
                    mList.clear();
                }
                mList.addAll(useCommodityBeans);
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void listener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the commodity details route through the router and passes the tapped product's
            // ID as commodity_id.
            new DefaultUriRequest(this, "/commodity_details")
                    .putExtra("commodity_id", mList.get(position).getProductId()).start();
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more appends the next page, e.g. the second load-more requests page 3.
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and passes true so the list is replaced, not
                // extended.
                pageNum = 1;
                loadData(true);
            }
        });
    }
}
