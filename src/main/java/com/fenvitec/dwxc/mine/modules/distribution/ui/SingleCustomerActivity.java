/*
 * Shows a customer's order list with two filter labels, order status and goods type, each opening
 * its own bottom popup. initView binds the views, attaches an OrderDetailAdapter with a divider,
 * and routes clicks through onClick. A tap on either label builds a new XPopup bottom sheet, which
 * fills its option list from a fixed set when it is created. Picking an option dismisses the
 * sheet, writes the choice into the matching label and shows a toast. No request is made from this
 * class.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.DividerItemDecoration;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.FeedTypeAdapter;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.OrderDetailAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener, so every clickable view registered in initView reaches the
 * single onClick dispatcher.
 */
public class SingleCustomerActivity extends BaseMVVMActivity implements View.OnClickListener {

    private ImageView mIvLeft;
    private EditText mEtSearchn;
    private RelativeLayout mRl;
    private TextView mTvDefault;
    private TextView mTvOrderStatus;
    private TextView mTvGoodsType;
    private RecyclerView mRv;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the most recent order-status sheet; each tap on the label replaces it with a newly
     * built instance rather than reusing the old one.
     */
    private BottomPopupView orderStatusPopup;
    /**
     * Holds the most recent goods-type sheet and is replaced on every tap of its label, like
     * orderStatusPopup.
     */
    private BottomPopupView goodTypePopup;

    /**
     * Opens the screen from any Context with a bare Intent; it adds no extras because nothing in
     * this class reads any.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SingleCustomerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_customer;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Looks up each view from activity_single_customer and registers this activity as the click
     * listener on the back icon, the search field and both filter labels, which onClick then tells
     * apart by id.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mIvLeft = findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mEtSearchn = findViewById(R.id.et_searchn);
        mEtSearchn.setOnClickListener(this);
        mRl = findViewById(R.id.rl);
        mTvDefault = findViewById(R.id.tv_default);
        mTvOrderStatus = findViewById(R.id.tv_order_status);
        mTvOrderStatus.setOnClickListener(this);
        mTvGoodsType = findViewById(R.id.tv_goods_type);
        mTvGoodsType.setOnClickListener(this);
        mRv = findViewById(R.id.rv);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The adapter is created with only the activity as argument, and nothing here adds rows to
        // it.
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this);
        mRv.setAdapter(orderDetailAdapter);
        DividerItemDecoration defultDecoration = new DividerItemDecoration(this, 1);
        mRv.addItemDecoration(defultDecoration);

    }

    /**
     * Chooses the action by view id. An id that matches none of the three branches, such as the
     * search field's, does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_order_status) {
            orderPopu();
        } else if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_goods_type) {
            goodsPopu();
        }
    }

    /**
     * Builds and shows a goods-type sheet with a dimmed background, using an anonymous
     * BottomPopupView whose onCreate fills the sheet's contents.
     */
    private void goodsPopu() {
        goodTypePopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(SingleCustomerActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_order_status;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // Inside the anonymous popup, findViewById resolves against the popup's
                        // own inflated layout, not the activity's, so these ids must exist in
                        // popup_order_status.
                        RecyclerView rvType = findViewById(R.id.rv_type);
                        TextView tvCancel = findViewById(R.id.tv_cancle);
                        TextView tv_type = findViewById(R.id.tv_title);
                        // Both sheets inflate the same layout, so the title text is the only thing
                        // that tells them apart on screen.
                        tv_type.setText("商品类型");
                        // Options are fixed here; the label shows the picked option's name, which
                        // FeedTypeAdapter passes as the callback's first argument.
                        List<FeedTypeBean> typeDatas = new ArrayList<>();
                        typeDatas.add(new FeedTypeBean("1", "产品"));
                        typeDatas.add(new FeedTypeBean("2", "食材"));
                        typeDatas.add(new FeedTypeBean("3", "课程"));
                        // Each option is a FeedTypeBean built from a code and a display name, for
                        // example "3" and 课程.
                        FeedTypeAdapter adapter = new FeedTypeAdapter(typeDatas, SingleCustomerActivity.this);
                        rvType.setAdapter(adapter);
                        adapter.setListener(new FeedTypeAdapter.OnFeedTypeSelectListener() {
                            @Override
                            public void onFeedTypeSelected(String id, String name) {
                                // The popup is dismissed first. The label then receives the option
                                // name, such as 课程: the adapter passes the name as id.
                                dismiss();
                                mTvGoodsType.setText(id);
                                ToastUtils.showToast("刷新数据");
                            }
                        });
                        // Cancel only closes the sheet, so the label keeps whatever value it
                        // showed before.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                });
        // The sheet is shown at once; its onCreate runs when XPopup creates the view, and that
        // fills the list.
        goodTypePopup.show();
    }

    /**
     * Builds the order-status sheet the same way as goodsPopu, but with its own title, its own
     * three options and mTvOrderStatus as the label to update.
     */
    private void orderPopu() {
        orderStatusPopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(SingleCustomerActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_order_status;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView rvType = findViewById(R.id.rv_type);
                        TextView tvCancel = findViewById(R.id.tv_cancle);
                        TextView tv_type = findViewById(R.id.tv_title);
                        tv_type.setText("订单状态");
                        List<FeedTypeBean> typeDatas = new ArrayList<>();
                        typeDatas.add(new FeedTypeBean("1", "已结算"));
                        typeDatas.add(new FeedTypeBean("2", "待结算"));
                        typeDatas.add(new FeedTypeBean("3", "待发货"));
                        FeedTypeAdapter adapter = new FeedTypeAdapter(typeDatas, SingleCustomerActivity.this);
                        rvType.setAdapter(adapter);
                        adapter.setListener(new FeedTypeAdapter.OnFeedTypeSelectListener() {
                            @Override
                            public void onFeedTypeSelected(String id, String name) {
                                dismiss();
                                // Shows the status name, such as 待结算, in the
                                // label.
                                mTvOrderStatus.setText(id);
                                ToastUtils.showToast("刷新数据");
                            }
                        });
                        // Dismisses without a selection, leaving mTvOrderStatus unchanged.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                });
        orderStatusPopup.show();
    }
}
