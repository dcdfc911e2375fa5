/*
 * Shows a filterable order-detail list. initView binds the search header, four filter labels and a
 * RecyclerView backed by OrderDetailAdapter, and registers this activity as the click listener for
 * the filters and the back icon. onClick routes each tap by view id. A tap either finishes the
 * screen, opens one of two bottom-sheet pickers built with XPopup, or opens a date picker. Each
 * picker writes the chosen value back into its label. That label text is the only filter state the
 * activity keeps, and every completed choice ends by showing a toast.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.DividerItemDecoration;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.FeedTypeAdapter;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.OrderDetailAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderDetailActivity extends BaseMVVMActivity implements View.OnClickListener {
    /**
     * Launches the screen with an explicit intent that carries no extras, so nothing about a
     * particular order is passed in.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    private ImageView mIvLeft;
    private EditText mEtSearchn;
    private RelativeLayout mRl;
    private TextView mTvDefault;
    private TextView mTvOrderStatus;
    private TextView mTvGoodsType;
    private TextView mTvTimeStart;
    private TextView mTvTimeEnd;
    private RecyclerView mRv;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Each holds the most recently built popup. Every tap on a filter builds a fresh popup and
     * overwrites the reference, so a popup is never reused between taps.
     */
    private BottomPopupView orderStatusPopup;
    private BottomPopupView goodTypePopup;
    /**
     * Bound to the same iv_left view as mIvLeft. This field is the one that receives the click
     * listener, and that click finishes the activity.
     */
    private ImageView iv_left;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Sets a white status bar with dark icons, and fitsSystemWindows keeps the layout below
        // the bar instead of drawing under it.
        ImmersionBar.with(this).statusBarColor(com.zenlezo.experience.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true).init();
        ImmersionBarUtil.BarForWhite(this);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mEtSearchn = (EditText) findViewById(R.id.et_searchn);
        mRl = (RelativeLayout) findViewById(R.id.rl);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mTvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        // Only the four filter labels and the back icon get this activity as their listener.
        // onClick matches exactly this set of ids and does nothing for any other view.
        mTvOrderStatus.setOnClickListener(this);
        mTvGoodsType = (TextView) findViewById(R.id.tv_goods_type);
        mTvGoodsType.setOnClickListener(this);
        mTvTimeStart = (TextView) findViewById(R.id.tv_time_start);
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd = (TextView) findViewById(R.id.tv_time_end);
        mTvTimeEnd.setOnClickListener(this);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The adapter is built from the context alone; this class gives it no list of its own.
        OrderDetailAdapter adapter = new OrderDetailAdapter(this);
        mRv.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        mRv.addItemDecoration(itemDecoration);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_order_status) {
            orderPopu();
        } else if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_goods_type) {
            goodsPopu();
        } else if (id == R.id.tv_time_start) {
            // The picker opens at the current time. The callback formats the picked date as
            // yyyy-MM-dd, with a zero-padded four-digit year and two-digit month and day, so the
            // label always holds a ten-character day string.
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v1) -> {
                String data = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeStart.setText(data);
                // Both labels are read back here, so the toast appears only after a start day and
                // an end day have both been picked, in either order. The two days are not
                // compared.
                if (!TextUtils.isEmpty(mTvTimeEnd.getText().toString()) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())){
                    //刷新数据
                    ToastUtils.showToast("刷新数据");
                }
            });
        } else if (id == R.id.tv_time_end) {
            // Mirrors the start branch: it sets the end label, then shows the toast only when the
            // start label is also filled.
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v1) -> {
                String data = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeEnd.setText(data);
                if (!TextUtils.isEmpty(mTvTimeEnd.getText().toString()) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())){
                    //刷新数据
                    ToastUtils.showToast("刷新数据");
                }
            });
        }
    }

    /**
     * Builds and shows the goods-type sheet. Inside the anonymous BottomPopupView, findViewById
     * searches the popup's own content, and dismiss() closes the popup rather than the activity.
     * The views are looked up in onCreate because that runs once the popup content exists.
     */
    private void goodsPopu() {
        goodTypePopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_order_status;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_type);
                        TextView tvCancel = (TextView) findViewById(R.id.tv_cancle);
                        TextView title = (TextView) findViewById(R.id.tv_title);
                        // The goods sheet reuses the order-status layout. Only this title and the
                        // three entries below set the two sheets apart.
                        title.setText("商品类型");
                        List<FeedTypeBean> list = new ArrayList<>();
                        list.add(new FeedTypeBean("1", "产品"));
                        list.add(new FeedTypeBean("2", "食材"));
                        list.add(new FeedTypeBean("3", "课程"));

                        FeedTypeAdapter feedTypeAdapter = new FeedTypeAdapter(list, OrderDetailActivity.this);
                        rvType.setAdapter(feedTypeAdapter);
                        // On selection the sheet closes first, then the label shows the first
                        // string the adapter passes; the second callback argument is not shown.
                        feedTypeAdapter.setListener(new FeedTypeAdapter.OnFeedTypeSelectListener() {
                            @Override
                            public void onFeedTypeSelected(String clientType, String goodsType) {
                                dismiss();
                                mTvGoodsType.setText(clientType);
                                ToastUtils.showToast("刷新数据");
                            }
                        });
                        // Cancel only closes the sheet, so the label keeps its previous value.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                });
        goodTypePopup.show();
    }

    /**
     * Built the same way as goodsPopu, with a different title, entries and target label. Because
     * both sheets share one layout, changing its view ids affects both.
     */
    private void orderPopu() {
        orderStatusPopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_order_status;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_type);
                        TextView tvCancel = (TextView) findViewById(R.id.tv_cancle);
                        TextView title = (TextView) findViewById(R.id.tv_title);
                        title.setText("订单状态");
                        List<FeedTypeBean> list = new ArrayList<>();
                        list.add(new FeedTypeBean("1", "已结算"));
                        list.add(new FeedTypeBean("2", "待结算"));
                        list.add(new FeedTypeBean("3", "待发货"));

                        FeedTypeAdapter feedTypeAdapter = new FeedTypeAdapter(list, OrderDetailActivity.this);
                        rvType.setAdapter(feedTypeAdapter);
                        feedTypeAdapter.setListener(new FeedTypeAdapter.OnFeedTypeSelectListener() {
                            @Override
                            public void onFeedTypeSelected(String clientType, String goodsType) {
                                dismiss();
                                // Writes the selected status into the status label, using only the
                                // first callback argument, as goodsPopu does.
                                mTvOrderStatus.setText(clientType);
                                ToastUtils.showToast("刷新数据");
                            }
                        });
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
