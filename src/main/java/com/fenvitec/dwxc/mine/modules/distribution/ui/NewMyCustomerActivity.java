/*
 * Shows a paged list of sub-users plus total, day, week and month counts, fetched through
 * NetUtils.subUserQuery and drawn by ConsumeRankAdapter inside a SmartRefreshLayout. onBindView
 * makes the first request; after that, pull-down and pull-up both go through initData into
 * subUserQuery. The reply fills the shared mList, updates the count labels and advances pageIndex.
 * Two date pickers set createStartTime and createEndTime, which are sent with every request. A
 * pick counter, count, decides when a new range reloads the list.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean;
import com.fenvitec.dwxc.mine.json.SubUserQueryJson;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.ConsumeRankAdapter;
import com.fenvitec.dwxc.mine.modules.distribution.bean.ConsumeRankBean;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的客户
 */
public class NewMyCustomerActivity extends BaseMVVMActivity<RebateVM> implements View.OnClickListener {
    private TextView mTvLeft;
    private TextView mTvCenter;
    private ImageView mUserIv;
    private TextView mUserNameTv;
    private TextView mGuideTv;
    private TextView mTotalNumTv;
    private TextView mTodayAddTv;
    private TextView mWeekAddTv;
    private TextView mMonthAddTv;
    private RecyclerView mConsumeRv;
    private SmartRefreshLayout square_srl;
    private TextView mInvitedTv;
    private TextView mTvTimeStart;
    private TextView mTvTimeEnd;
    private ConsumeRankAdapter mAdapter;
    /**
     * Backs the adapter directly: it is handed to ConsumeRankAdapter in initView and changed in
     * place by subUserQuery, so each change needs notifyDataSetChanged afterwards.
     */
    private List<UserOrderQueryBean.SubUserListBean> mList = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, rises by one after each code-200 reply, and pull-down
     * resets it to 1. Example: the first load asks for page 1 and leaves 2; a load-more then asks
     * for page 2 and leaves 3.
     */
    private int pageIndex = 1;
    /**
     * Date filters sent with every request as yyyy-MM-dd strings, null until a counted pick sets
     * them; startTime and endTime hold the same picks as Date objects for the order check.
     */
    private String createStartTime = null;
    private String createEndTime = null;
    private Date startTime, endTime;
    /**
     * Counts picks made while both date labels hold text; isRefreshData acts only when it reaches
     * 2, then sets it back to 0.
     */
    private int count = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMyCustomerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_customer;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        mTvLeft = findViewById(R.id.tv_left);
        mTvTimeStart = findViewById(R.id.tv_time_start);
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd = findViewById(R.id.tv_time_end);
        mTvTimeEnd.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvCenter = findViewById(R.id.tv_center);
        mUserIv = findViewById(R.id.user_iv);
        mUserNameTv = findViewById(R.id.user_name_tv);
        mGuideTv = findViewById(R.id.guide_tv);
        mTotalNumTv = findViewById(R.id.total_num_tv);
        mTotalNumTv.setOnClickListener(this);
        mTodayAddTv = findViewById(R.id.today_add_tv);
        mTodayAddTv.setOnClickListener(this);
        mWeekAddTv = findViewById(R.id.week_add_tv);
        mWeekAddTv.setOnClickListener(this);
        mMonthAddTv = findViewById(R.id.month_add_tv);
        mMonthAddTv.setOnClickListener(this);
        mConsumeRv = findViewById(R.id.consume_rv);
        square_srl = findViewById(R.id.square_srl);
        // The adapter shares mList, so it must exist before onBindView starts the first load.
        mAdapter = new ConsumeRankAdapter(mList);
        mConsumeRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // First load uses refresh=true, so page 1 is requested, and replaces the list, before any
        // listener is attached.
        initData(true);
        listener();
    }

    private void listener() {
        // Pull-down restarts from page 1; pull-up asks for pageIndex as it stands, which the last
        // successful reply has already advanced.
        square_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData(true);
                // The request is asynchronous, so this scrolls to the top at once while the old
                // rows are still shown.
                mConsumeRv.scrollToPosition(0);
            }
        });
    }


    /**
     * A refresh empties the list when page 1 arrives, so page 1 replaces the old rows. Load-more
     * keeps them and appends.
     */
    private void initData(boolean refresh) {
        subUserQuery(refresh);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.total_num_tv) {

        } else if (id == R.id.today_add_tv) {

        } else if (id == R.id.week_add_tv) {

        } else if (id == R.id.month_add_tv) {

        } else if (id == R.id.tv_time_start) {
            // Each picker opens on the current date. The label updates on every pick, but the
            // filter fields and count change only when both labels hold text.
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v) -> {
                String time = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeStart.setText(time);
                if (!TextUtils.isEmpty((mTvTimeEnd.getText().toString())) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())) {
                    startTime = date;
                    createStartTime = time;
                    count++;
                    isRefreshData();
                }
            });
        } else if (id == R.id.tv_time_end) {
            PickerViewHelper.showTimePicker(this, null, Calendar.getInstance(), (date, v) -> {
                String time = DateUtils.dateToString(date, "yyyy-MM-dd");
                mTvTimeEnd.setText(time);
                if (!TextUtils.isEmpty((mTvTimeEnd.getText().toString())) && !TextUtils.isEmpty(mTvTimeStart.getText().toString())) {
                    endTime = date;
                    createEndTime = time;
                    count++;
                    isRefreshData();
                }
            });
        }
    }

    /**
     * Runs after each counted pick. Example: picking the start and then the end gives count 1 and
     * then 2, so the second pick decides; picking the start date twice also reaches 2.
     */
    private void isRefreshData() {
        if (count == 2) {
            count = 0;
            // Both strings must be set; otherwise the pair is dropped, and count is already back
            // to 0.
            if (createStartTime == null || createEndTime == null) {
                return;
            }
            // Equal day strings refresh without comparing the Date objects at all.
            if (createStartTime.equals(createEndTime)) {
                square_srl.autoRefresh();
            } else {
                // An end Date before the start Date shows a toast and keeps the current list and
                // filters unchanged in the view.
                if (endTime.before(startTime)) {
                    ToastUtils.showToastOnline("结束时间大于开始时间");
                    return;
                } else {
                    square_srl.autoRefresh();
                }
            }
        }
    }

    /**
     * 我的客户
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void subUserQuery(Boolean isRefresh) {
        // The JSON body carries the current date filters, a page size of 10, pageIndex and the
        // stored user id; Integer.valueOf throws NumberFormatException if that id is not numeric.
        SubUserQueryJson json = new SubUserQueryJson(createStartTime, createEndTime, 10, pageIndex, Integer.valueOf(Preferences.getUserID()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json));
        NetUtils.getInstance().subUserQuery(body).subscribe(new Observer<BaseResponse<ConsumeRankBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse<ConsumeRankBean> response) {
                // Only code 200 touches the list and advances pageIndex; any other code just stops
                // the refresh or load-more indicator.
                if (response.code == 200) {
                    if (response.data != null) {
                        List<UserOrderQueryBean.SubUserListBean> dataBean = response.data.getSubUserList();
                        // Clearing only after the reply arrives keeps the old rows on screen while
                        // a refresh is in flight.
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(dataBean);
                        mAdapter.notifyDataSetChanged();
                        // The summary counts are overwritten by every successful page, not only by
                        // the first one.
                        mTotalNumTv.setText(response.data.getTotalSubUser() + "");
                        mTodayAddTv.setText(response.data.getDaySubUser() + "");
                        mWeekAddTv.setText(response.data.getWeekSubUser() + "");
                        mMonthAddTv.setText(response.data.getMonthSubUser() + "");
                    }
                    // This advances even when data is null, so the next load-more moves on to the
                    // following page.
                    pageIndex++;
                }
                if (square_srl != null) {
                    if (isRefresh) {
                        square_srl.finishRefresh(true);
                    } else {
                        square_srl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure pageIndex stays as it was, so the next load asks for the same page
                // again.
                if (square_srl != null) {
                    if (isRefresh) {
                        square_srl.finishRefresh(false);
                    } else {
                        square_srl.finishLoadMore(true);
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
