/*
 * Shows order detail rows and a total income figure, fetched page by page through
 * NetUtils.userOrderQuery into a SmartRefreshLayout with OrderDetailAdapter. The request is
 * filtered by three tabs, which set orderState, and by a date range. The range can arrive as
 * intent extras or come from two pickers. Every filter change calls autoRefresh; the refresh
 * listener then resets index to 1 and calls loadData(true), which empties mList before
 * userOrderQuery appends the reply. Subscriptions are collected in mDisposables and disposed in
 * onDestroy.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.OrderDetailAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean2;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryRequestBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 预计收益明细
 */
public class NewOrderDetailActivity extends BaseMVVMActivity implements View.OnClickListener {
    private TextView mBackIv;
    private EditText mSearchEt;
    private TextView mAllTv;
    private View mAllLine;
    private RelativeLayout mAllRl;
    private TextView mCommissionTv;
    private View mCommissionLine;
    private RelativeLayout mCommissionRl;
    private TextView mSalesTv;
    private View mSalesLine;
    private RelativeLayout mSalesRl;
    private RecyclerView mSquareRv;
    private SmartRefreshLayout mSquareSrl;
    private TextView tv_estimated_income;
    private TextView mTvTimeStart, mTvTimeEnd;
    private OrderDetailAdapter mAdapter;
    /**
     * Each element is a whole inner list of OBean taken from the reply and appended as one entry
     * of the list the adapter shows.
     */
    private List<List<UserOrderQueryBean2.OBean>> mList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The page number actually sent, as a string. Refresh resets it to 1, and each code-200 reply
     * increases it by one.
     */
    private int index = 1;
    private String createStartTime = null;
    private String createEndTime = null;
    private Date startTime, endTime;
    /**
     * The tab filter sent with each request: null for the all tab, 0 for the commission tab and 1
     * for the sales tab.
     */
    private Integer orderState;
    private int count = 0;
    /**
     * Holds each request's Disposable so that onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, NewOrderDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passes a preset date range; an empty or missing extra leaves that end of the range
     * unfiltered.
     */
    public static void start(Context context, String disStartTime,String disEndTime) {
        Intent intent = new Intent(context, NewOrderDetailActivity.class);
        intent.putExtra("disStartTime",disStartTime);
        intent.putExtra("disEndTime",disEndTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(com.zenlezo.experience.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        mTvTimeStart = findViewById(R.id.tv_time_start);
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd = findViewById(R.id.tv_time_end);
        mTvTimeEnd.setOnClickListener(this);
        mBackIv = findViewById(R.id.tv_left);
        mBackIv.setOnClickListener(this);
        mSearchEt = findViewById(R.id.search_et);
        mAllTv = findViewById(R.id.all_tv);
        mAllLine = findViewById(R.id.all_line);
        mAllRl = findViewById(R.id.all_rl);
        mAllRl.setOnClickListener(this);
        mCommissionTv = findViewById(R.id.commission_tv);
        mCommissionLine = findViewById(R.id.commission_line);
        mCommissionRl = findViewById(R.id.commission_rl);
        mCommissionRl.setOnClickListener(this);
        mSalesTv = findViewById(R.id.sales_tv);
        mSalesLine = findViewById(R.id.sales_line);
        mSalesRl = findViewById(R.id.sales_rl);
        mSalesRl.setOnClickListener(this);
        mSquareRv = findViewById(R.id.square_rv);
        mSquareSrl = findViewById(R.id.square_srl);
        mAdapter = new OrderDetailAdapter(mList);
        mSquareRv.setAdapter(mAdapter);
        tv_estimated_income = findViewById(R.id.tv_estimated_income);
        // Registers the search_empty layout, inflated with no parent, as the adapter's empty view.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.search_empty, null));
        // Empty-string extras become null, so that filter stays unset; a missing extra already
        // reads as null.
        createStartTime =  "".equals(getIntent().getStringExtra("disStartTime")) ? null : getIntent().getStringExtra("disStartTime");
        createEndTime =  "".equals(getIntent().getStringExtra("disEndTime")) ? null : getIntent().getStringExtra("disEndTime");
        // Labels fall back to placeholder text, so they are never empty here and every later pick
        // increases count.
        mTvTimeStart.setText( "".equals(getIntent().getStringExtra("disStartTime")) || getIntent().getStringExtra("disStartTime")==null? "开始时间" : getIntent().getStringExtra("disStartTime") );
        mTvTimeEnd.setText(  "".equals(getIntent().getStringExtra("disEndTime")) || getIntent().getStringExtra("disEndTime")==null ? "结束时间" : getIntent().getStringExtra("disEndTime") );
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The first load uses index 1 and refresh=true; the pull listeners are attached after it
        // starts.
        loadData(true);
        listener();
    }

    private void listener() {
        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    /**
     * Refresh clears the rows before the request, so the list stays empty until the reply arrives;
     * load-more appends to what is shown.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        userOrderQuery(refresh);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super keeps pending replies from reaching the views of a destroyed
        // screen.
        mDisposables.clear();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // This is the selected-tab color. Each tab branch resets all three tabs through
        // defaultBool, highlights its own tab, and calls autoRefresh to reload from page 1 with
        // the new orderState.
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024);
        int id = view.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.all_rl) {
            orderState = null;
            defaultBool();
            mAllTv.setTextColor(color);
            mAllTv.setTextSize(15);
            mAllLine.setVisibility(View.VISIBLE);
            mSquareSrl.autoRefresh();
        } else if (id == R.id.commission_rl) {
            orderState = 0;
            defaultBool();
            mCommissionTv.setTextColor(color);
            mCommissionTv.setTextSize(15);
            mCommissionLine.setVisibility(View.VISIBLE);
            mSquareSrl.autoRefresh();
        } else if (id == R.id.sales_rl) {
            orderState = 1;
            defaultBool();
            mSalesTv.setTextColor(color);
            mSalesTv.setTextSize(15);
            mSalesLine.setVisibility(View.VISIBLE);
            mSquareSrl.autoRefresh();
        } else if (id == R.id.tv_time_start) {
            // The picker opens on the current date. Because of the placeholder labels,
            // both-labels-filled is true here, so every pick updates the filter and count.
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v) -> {
                String time = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeStart.setText(time);
                if (!TextUtils.isEmpty((mTvTimeEnd.getText().toString())) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())) {
                    count++;
                    startTime = date;
                    createStartTime = time;
                    isRefreshData();
                }
            });
        } else if (id == R.id.tv_time_end) {
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v) -> {
                String time = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeEnd.setText(time);
                if (!TextUtils.isEmpty((mTvTimeEnd.getText().toString())) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())) {
                    count++;
                    endTime = date;
                    createEndTime = time;
                    isRefreshData();
                }
            });
        }
    }

    /**
     * Puts all three tabs in the unselected look: color_666666, text size 13, and underline GONE.
     */
    private void defaultBool() {
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        mAllTv.setTextColor(color);
        mCommissionTv.setTextColor(color);
        mSalesTv.setTextColor(color);
        mAllTv.setTextSize(13);
        mCommissionTv.setTextSize(13);
        mSalesTv.setTextSize(13);
        mAllLine.setVisibility(View.GONE);
        mCommissionLine.setVisibility(View.GONE);
        mSalesLine.setVisibility(View.GONE);
    }

    /**
     * With count at 2, this resets it and refreshes, unless an end Date lies before the start
     * Date.
     */
    private void isRefreshData() {
        if (count == 2) {
            count = 0;
            if (TextUtils.equals(createStartTime, createEndTime)) {
                mSquareSrl.autoRefresh();
            } else {
                // The Date checks are null-guarded because a range from the intent fills only the
                // strings. Example: the screen opens with a range and the end is picked twice;
                // startTime stays null, and the list refreshes without a comparison.
                if (startTime != null && endTime != null && endTime.before(startTime)) {
                    ToastUtils.showToastOnline("结束时间大于开始时间");
                    return;
                } else {
                    mSquareSrl.autoRefresh();
                }
            }
        }
    }


    /**
     * 收益订单明细
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void userOrderQuery(boolean isRefresh) {
        // The request carries the user id, a page size of "20" as a string, index, the two date
        // strings, orderState and a fixed 1; parseInt throws NumberFormatException for a
        // non-numeric id.
        UserOrderQueryRequestBean json = new UserOrderQueryRequestBean(Integer.valueOf(Integer.parseInt(Preferences.getUserID())), "20", "" + index,createStartTime, createEndTime,orderState,1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json));
        NetUtils.getInstance().userOrderQuery(body).subscribe(new Observer<BaseResponse<UserOrderQueryBean2>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(@NonNull BaseResponse<UserOrderQueryBean2> response) {
                // Only code 200 appends rows and advances index, but every reply redraws the
                // adapter and finishes the indicator.
                if (response.code == 200) {
                    if (response.data != null) {
                        // The total income label, prefixed with a currency sign, is refreshed by
                        // every successful page.
                        tv_estimated_income.setText("预计收益¥" + response.data.getTotalIncome());
                        if (response.data.getO() != null) {
                            // A null or empty page adds no rows, but index still advances below.
                            if (response.data.getO().size() > 0) {
                                List<List<UserOrderQueryBean2.OBean>> listDate = response.data.getO();
                                mList.addAll(listDate);
                            }
                        }
                    }
                    index++;
                }
                mAdapter.notifyDataSetChanged();
                if (mSquareSrl != null) {
                    if (isRefresh) {
                        mSquareSrl.finishRefresh(true);
                    } else {
                        mSquareSrl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failure leaves index and mList as they were; after a failed refresh the list
                // stays empty, because loadData had already cleared it.
                if (mSquareSrl != null) {
                    if (isRefresh) {
                        mSquareSrl.finishRefresh(false);
                    } else {
                        mSquareSrl.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
