/*
 * Lists courses for a chosen day and offers a ten-day date strip, keyword search, pull-to-refresh
 * and paging. bookingDate, pageNum, isRefresh and cookingCultureListBeans are shared by all the
 * triggers. A date click, a search or a refresh clears the list, resets pageNum to 1 and calls
 * initRecyclerViewData, which cancels the request before it and appends the page it gets back.
 * When a request returns nothing and the list is empty, an empty-state text is shown and the list
 * is filled with recommended courses instead. initRecyclerView must run before the first load,
 * because the load callbacks use the list and adapter it creates.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookingCultureAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookingCultureDateAdapte;
import com.zenlezo.experience.bean.CourseTimeSelectBean;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CookingCultureActivity extends BaseMVVMActivity {

    /**
     * pageNum is 1-based and goes with a fixed page size of 10; load-more raises it, and a failed
     * request lowers it again.
     */
    private int pageNum = 1, pageSize = 10;
    private static final String TAG = "CookingCultureActivity";
    private RecyclerView rvDateView;
    private TextView tvBuy;
    private RecyclerView rvView;
    private SmartRefreshLayout smartRl;
    private ArrayList<IndexBookingBean> cookingCultureListBeans;
    private CookingCultureAdapter cookingCultureAdapter;
    /**
     * Chooses which spinner to stop after a request and whether a server error rolls back pageNum;
     * only the refresh listener sets it back to true, and search and date clicks leave it as it
     * is.
     */
    private Boolean isRefresh = true;
    private TextView tvNotCourse;
    /**
     * Day sent with every list request, as yyyy-MM-dd; it starts as today and is replaced by the
     * dataTime of the clicked strip item.
     */
    private String bookingDate;
    /**
     * Holds the current list request so the next call can dispose of it, and an older page then
     * never arrives after a newer one.
     */
    private Disposable cookingCultureDisposable;
    private EditText searchTt;
    private ImageView searchIv;

    public static void start(Context context) {
        Intent starter = new Intent(context, CookingCultureActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooking_culture;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)                         //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
        TextView tvFish = findViewById(R.id.tv_finsh);
        searchTt = findViewById(R.id.search_et);
        rvDateView = findViewById(R.id.rv_date_view);
        tvBuy = findViewById(R.id.tv_buy);
        rvView = findViewById(R.id.rv_view);
        smartRl = findViewById(R.id.smart_rl);
        searchIv = findViewById(R.id.search_iv);
        tvNotCourse = findViewById(R.id.tv_not_course);
        tvFish.setOnClickListener(v -> finish());
        // Uses the same yyyy-MM-dd form as getWeekTime, so the first load matches the first strip
        // item, which is preselected.
        bookingDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        searchIv.setOnClickListener(v -> {
            // A blank keyword is rejected with a toast and the list is left untouched; the other
            // triggers send whatever trimmed text is there, blank included.
            if (searchTt.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入搜索的内容");
            } else {
                // Clears the list before resetting the page, so the new keyword's results don't
                // append below the old rows.
                cookingCultureListBeans.clear();
                cookingCultureAdapter.notifyDataSetChanged();
                pageNum = 1;
                initRecyclerViewData(searchTt.getText().toString().trim());
            }
        });
        tvBuy.setOnClickListener(v -> StoredValueCardActivity.start(this, 5));
        // The course list is set up before the first load, because the load callbacks add to
        // cookingCultureListBeans and notify its adapter.
        initDateRecyclerView();
        initRecyclerView();
        initRecyclerViewData(searchTt.getText().toString().trim());
    }

    private void initDateRecyclerView() {
        rvDateView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ArrayList<CourseTimeSelectBean> list = new ArrayList<>();
        list.addAll(getWeekTime(new Date()));
        CookingCultureDateAdapte cookingCultureDateAdapte = new CookingCultureDateAdapte(R.layout.item_date_view, list);
        rvDateView.setAdapter(cookingCultureDateAdapte);
        cookingCultureDateAdapte.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CourseTimeSelectBean> data = adapter.getData();
                // Only the clicked position is marked selected and reloads, so each click sends
                // one request; clicking the day that is already selected reloads it too.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        Log.d(TAG, "onItemClick: " + position + "---" + i);
                        data.get(i).setSelect(true);
                        bookingDate = data.get(i).getDataTime();
                        cookingCultureListBeans.clear();
                        cookingCultureAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        initRecyclerViewData(searchTt.getText().toString().trim());
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // Redraws the strip once every flag is updated, so the highlight moves in one
                // pass.
                cookingCultureDateAdapte.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        cookingCultureListBeans = new ArrayList<>();
        cookingCultureAdapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item, cookingCultureListBeans);
        rvView.setAdapter(cookingCultureAdapter);
        // A pull reloads page 1 of the current day and keyword and marks the action as a refresh.
        smartRl.setOnRefreshListener(refreshLayout -> {
            cookingCultureListBeans.clear();
            cookingCultureAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initRecyclerViewData(searchTt.getText().toString().trim());
        });

        // Asks for the next page, which is appended; a failure lowers pageNum again, so the next
        // pull asks for the same page.
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefresh = false;
            initRecyclerViewData(searchTt.getText().toString().trim());
        });
        cookingCultureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IndexBookingBean> data = adapter.getData();
                // Opens the detail screen with the tapped course's id and the fixed title "厨艺培养".
                EventDetailActivity.start(CookingCultureActivity.this, data.get(position).getId(), "厨艺培养");
            }
        });
    }

    /**
     * 获取从指定日期起连续10天的日期选项
     *
     * @param dateTime 起始日期
     * @return 日期选项列表
     */
    private static List<CourseTimeSelectBean> getWeekTime(Date dateTime) {
        // Builds ten entries starting at dateTime; each has a label of weekday or "今天" plus MM.dd,
        // a yyyy-MM-dd dataTime and the millis of that moment.
        List<CourseTimeSelectBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // A fresh Calendar for each day, offset by i from dateTime, so the adds don't pile up;
            // from day 30 of a 31-day month, i=1 gives day 31 and i=2 gives day 01 of the next
            // month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTime);
            calendar.add(Calendar.DATE, i);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            // The entry that falls on today, by year, month and date, is labelled "今天" and
            // selected; with the caller passing the current date, that is entry 0.
            if (instance.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && instance.get(Calendar.DATE) == calendar.get(Calendar.DATE)) {
                CourseTimeSelectBean courseTimeSelectBean = new CourseTimeSelectBean();
                // %02d pads to two digits, so month 3, day 5 shows as "03.05".
                courseTimeSelectBean.setTime("今天\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                courseTimeSelectBean.setSelect(true);
                courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                list.add(courseTimeSelectBean);
            } else {
                CourseTimeSelectBean courseTimeSelectBean = new CourseTimeSelectBean();
                // Selects entry 0 even when it is not today, so the strip always starts with its
                // first item highlighted.
                if (i == 0) {
                    courseTimeSelectBean.setSelect(true);
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 gives 0 to 6
                // and each case 0 to 6 maps one weekday; default is never reached for these
                // values.
                int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                switch (weekday) {
                    case 0:
                        courseTimeSelectBean.setTime("周日\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 1:
                        courseTimeSelectBean.setTime("周一\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 2:
                        courseTimeSelectBean.setTime("周二\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 3:
                        courseTimeSelectBean.setTime("周三\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 4:
                        courseTimeSelectBean.setTime("周四\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 5:
                        courseTimeSelectBean.setTime("周五\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        list.add(courseTimeSelectBean);
                        break;
                    case 6:
                        courseTimeSelectBean.setTime("周六\n" + String.format("%02d", month) + "." + String.format("%02d", day));
                        courseTimeSelectBean.setLongTime(calendar.getTime().getTime());
                        courseTimeSelectBean.setDataTime(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                        list.add(courseTimeSelectBean);
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    private void initRecyclerViewData(String checkPackageName) {
        if (cookingCultureDisposable != null) {
            cookingCultureDisposable.dispose();
        }
        // Sends the keyword, page, page size and bookingDate; every result goes to onNext below.
        RequestClient.getInstance(this).cookingCulture(checkPackageName, pageNum, pageSize, bookingDate).subscribe(new Observer<HttpResult<List<IndexBookingBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the handle before any result arrives, so a call made while this request
                // is running can cancel it.
                cookingCultureDisposable = d;
            }

            @Override
            public void onNext(HttpResult<List<IndexBookingBean>> listHttpResult) {
                // Code 200 means success; a non-empty page switches refresh and load-more back on,
                // since loadDataRecommend may have switched them off, then appends and hides the
                // empty text.
                if (listHttpResult.getCode() == 200) {
                    if (!ListUtils.isEmpty(listHttpResult.getData())) {
                        smartRl.setEnableLoadMore(true);
                        smartRl.setEnableRefresh(true);
                        cookingCultureListBeans.addAll(listHttpResult.getData());
                        cookingCultureAdapter.notifyDataSetChanged();
                        tvNotCourse.setVisibility(View.GONE);
                    } else if (cookingCultureListBeans.size() == 0) {
                        tvNotCourse.setVisibility(View.VISIBLE);
                        loadDataRecommend();
                    }
                } else {
                    // On a non-200 code only a load-more is rolled back; if page 3 fails, pageNum
                    // goes back to 2 and the next pull asks for 3 again.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    ToastUtils.showToast(listHttpResult.getMessage());
                }

                // Stops the spinner that matches the action, refresh or load-more, whichever
                // result came back.
                if (null != smartRl) {
                    if (isRefresh) {
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("REQ_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // A network failure lowers pageNum whatever the action, then stops the matching
                // spinner.
                pageNum--;
                if (null != smartRl) {
                    if (isRefresh) {
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadDataRecommend() {
        // Switches off both gestures while recommendations are shown, so the recommended list
        // can't be paged; only a date click or search can bring back day results that switch them
        // on again.
        smartRl.setEnableLoadMore(false);
        smartRl.setEnableRefresh(false);
        // Ends whichever spinner is running, since the gestures that would end it are now off.
        smartRl.finishRefresh(true);
        smartRl.finishLoadMore(true);
        // The recommendation request is not paged and its handle is not kept, so a later
        // initRecyclerViewData does not cancel it.
        RequestClient.getInstance(this).cookingCultureRecommend().subscribe(new Observer<HttpResult<List<IndexBookingBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<IndexBookingBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    if (!ListUtils.isEmpty(listHttpResult.getData())) {
                        // Recommendations fill the same list that holds course results and sit
                        // under the empty-state text until the next reset clears them.
                        cookingCultureListBeans.addAll(listHttpResult.getData());
                        cookingCultureAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("REQ_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }
}
