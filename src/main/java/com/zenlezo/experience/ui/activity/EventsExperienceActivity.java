/*
 * Lists store activities for a date range and an optional name, loaded page by page from
 * RequestClient.wholeReservedQuery into a RecyclerView, and opens detail, login, order,
 * date-picker and search screens from it. initView sets the default range of today plus six days
 * through getWeekTime, which also sets startDate and endDate; its initRecyclerView call creates
 * adapter, which initListener needs. onResume calls autoRefresh, so the refresh listener clears
 * list and asks for the first page. The fields startTime, endTime and name are the shared query
 * filters: onActivityResult rewrites them from the picker or search results, and the next refresh
 * or load-more sends them.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.EventsExperienceAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.CourseTimeSelectBean;
import com.zenlezo.experience.common.OrderPaymentStatus;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.WholeReservedQueryBean;
import com.zenlezo.experience.net.model.json.WholeReservedQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EventsExperienceActivity extends BaseActivity {

    private EditText search_et;
    private TextView tv_search, tv_end_time, tv_week_end, tv_start_time, tv_week_start;
    private RecyclerView rv_info;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Range ends as Date objects; getWeekTime and the picker result set them, and a click on the
     * date row passes them to MultipleDateActivity.
     */
    private Date startDate; //开始时间
    private Date endDate;//结束时间
    /**
     * Range ends as text for the request: initView builds zero-padded year-MM-dd, while the picker
     * result builds unpadded year-M-d.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Name filter from the search page; it stays null, and is sent as null, until a term comes
     * back.
     */
    private String name;
    private List<CourseTimeSelectBean> courseTimeSelectBeanList;
    private static int SELECT_DATA_INTENT = 1;
    private static int SEARCH_INTENT = 1;
    private EventsExperienceAdapter adapter;
    /**
     * Rows shown by adapter, which was given this list; refresh and search clear it before
     * loading, and load-more appends to it.
     */
    private List<WholeReservedQueryBean> list;
    private Gson gson;

    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_events_experience;
    }

    @Override
    public void initView() {
        search_et = findViewById(R.id.search_et);
        tv_search = findViewById(R.id.tv_search);

        tv_end_time = findViewById(R.id.tv_end_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_week_end = findViewById(R.id.tv_week_end);
        tv_week_start = findViewById(R.id.tv_week_start);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        mSmartRefreshLayout.setEnableOverScrollBounce(true);// 作用：是否启用列表惯性滑动到边缘时回弹
        rv_info = findViewById(R.id.rv_info);

        TextView tv_title = findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        //初始化RecyclerView
        initRecyclerView();
        //初始化选择时间
        courseTimeSelectBeanList = getWeekTime(new Date());

        // Start labels come from the first of the seven days and end labels from the last.
        tv_week_start.setText(courseTimeSelectBeanList.get(0).getWeek());
        tv_start_time.setText(courseTimeSelectBeanList.get(0).getTime());
        tv_week_end.setText(courseTimeSelectBeanList.get(courseTimeSelectBeanList.size() - 1).getWeek());
        tv_end_time.setText(courseTimeSelectBeanList.get(courseTimeSelectBeanList.size() - 1).getTime());
        String nowYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The week's labels carry no year, so it is added back: startTime takes the current year
        // and endTime the year of endDate. A week that starts in late December therefore gets next
        // year on endTime.
        startTime = nowYear + "-" + courseTimeSelectBeanList.get(0).getTime().replace("月", "-").replace("日", "");
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endTime = endCalendar.get(Calendar.YEAR) + "-" + courseTimeSelectBeanList.get(courseTimeSelectBeanList.size() - 1).getTime().replace("月", "-").replace("日", "");

        BuriedPoint buriedPoint = new BuriedPoint();
        // Records one analytics event for opening this page, with fixed values 5 and 2.
        buriedPoint.initBBuriedPoint(5, 2, "查看体验店活动");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, so each return to this page, from login, detail,
        // the picker or search, reloads from the first page with the current filters.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        /*-------线性布局-------就是最基本的那个控件名称，一个一栏*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置水平方向还是垂直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager);
        //初始化列表信息项数据集合
        list = new ArrayList<>();
        //把数据放入适配器中
        adapter = new EventsExperienceAdapter(R.layout.item_events_experience, list);
        rv_info.setAdapter(adapter);
        // Shown by the adapter while it has no rows, such as after a clear or when a request
        // returns nothing.
        View empty = LayoutInflater.from(this).inflate(R.layout.search_empty, null);
        adapter.setEmptyView(empty);
    }

    @Override
    public void initData() {
        gson = new Gson();
    }

    @Override
    public void initListener() {
        // Child clicks reach the listener below only for the two ids registered here.
        adapter.addChildClickViewIds(R.id.tv_toPlay);
        adapter.addChildClickViewIds(R.id.tv_nulltoPlay);
        // tv_nulltoPlay only reacts when the row is overdue (getIsOverdue 1), showing a toast;
        // otherwise its click does nothing here. tv_toPlay stops on rows already bought and sends
        // a user without a token to login. Otherwise it hands the row to OrderPaymentStatus with
        // type 2 and the label 活动; getDateList must hold an ArrayList for the cast to pass.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_nulltoPlay) {
                if (list.get(position).getIsOverdue() == 1) {
                    Toast.makeText(this, "已截止", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (view.getId() == R.id.tv_toPlay) {
                WholeReservedQueryBean bean = list.get(position);
                if (bean.getIsPurchase() == 1) {
                    Toast.makeText(this, "已购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                //未登录先进行登录
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(EventsExperienceActivity.this);
                } else {
                    OrderPaymentStatus.getOrderPaymentStatus(this, bean.getReservedId(), 2, bean.getName(), bean.getAmount(),
                            bean.getStoreName(), (ArrayList<String>) bean.getDateList(), "活动", bean.getActivityCover(), bean.getPeriod(), bean.getPaidType());
                }
            }
        });
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        // Opens the picker on the current range; months are sent as 1 to 12 because Calendar
        // counts them from 0. The answer comes back in onActivityResult.
        findViewById(R.id.layoutDate).setOnClickListener(view -> {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(this.startDate);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(this.endDate);
            Intent intent = new Intent(this, MultipleDateActivity.class);
            intent.putExtra("startYear", calendar1.get(Calendar.YEAR));
            intent.putExtra("startMonth", calendar1.get(Calendar.MONTH) + 1);
            intent.putExtra("startDay", calendar1.get(Calendar.DAY_OF_MONTH));
            intent.putExtra("endYear", calendar2.get(Calendar.YEAR));
            intent.putExtra("endMonth", calendar2.get(Calendar.MONTH) + 1);
            intent.putExtra("endDay", calendar2.get(Calendar.DAY_OF_MONTH));
            startActivityForResult(intent, SELECT_DATA_INTENT);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            WholeReservedQueryBean bean = list.get(position);
            Intent intent = new Intent(EventsExperienceActivity.this, MoveAboutDetailsActivity.class);
            // Passes this page's own city extra through to the detail page.
            intent.putExtra("wholeId", Integer.valueOf(list.get(position).getId()));
            intent.putExtra("city", getIntent().getStringExtra("city"));
            intent.putExtra("paidType", bean.getPaidType());
            startActivity(intent);
        });

        // Clearing before the request removes stale rows and brings the item count sent in the
        // request to zero, so the first page is fetched again.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            list.clear();
            adapter.notifyDataSetChanged();
            wholeReservedQuery(refreshLayout, true);
        });
        // Load-more keeps list and appends the next rows after those already shown.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> wholeReservedQuery(refreshLayout, false));


        tv_search.setOnClickListener(view -> {
            list.clear();
            adapter.notifyDataSetChanged();
            // No refresh indicator is involved, so null is passed for both. isRefresh is only read
            // when refreshlayout is non-null, so the null Boolean is never unboxed.
            wholeReservedQuery(null, null);
        });
        //跳转搜索页面
        search_et.setOnClickListener(view -> {
            Intent intent = new Intent(EventsExperienceActivity.this, ExperienceSearchActivity.class);
            intent.putExtra("sectorIdentification", 5);
            intent.putExtra("pageType", 2);
            intent.putExtra("operationDetails", "查看体验店活动详情：");
            this.startActivityForResult(intent, SEARCH_INTENT);
        });
    }

    //全部预约查询
    private void wholeReservedQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        MediaType type = MediaType.parse("application/json");
        // The body starts with the adapter's current item count and 10, followed by the name and
        // date filters; a missing user id is sent as "0".
        WholeReservedQueryJson json = new WholeReservedQueryJson(adapter.getData().size(), 10, name, null, startTime, endTime, null, null, Preferences.getUserID() == null ? "0" : Preferences.getUserID());
        RequestBody requestBody = RequestBody.create(type, gson.toJson(json));
        RequestClient.getInstance(this).wholeReservedQuery(requestBody).subscribe(new Observer<HttpResult<List<WholeReservedQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<WholeReservedQueryBean>> listHttpResult) {
                // Only code 200 adds rows, and null data adds none; other codes show the server
                // message. Either way the indicator is closed as successful, while onError closes
                // it as failed. refreshlayout is null for the search button's call, which has no
                // indicator to close.
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData() != null) {
                        list.addAll(listHttpResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(false);
                    } else {
                        refreshlayout.finishLoadMore(false);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取一周的日期
     */
    private List<CourseTimeSelectBean> getWeekTime(Date begin) {
        // Builds seven consecutive days from begin, one bean each with an MM月dd日 label and a
        // weekday name; day 0 also sets startDate and day 6 sets endDate. Every DAY_OF_WEEK value
        // maps to a case, so the list always has seven entries, which initView relies on for
        // get(0) and get(size - 1).
        List<CourseTimeSelectBean> listTime = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            //把初始日期的值赋给日历
            calendar.setTime(begin);
            //把日期往后推 i 天
            calendar.add(Calendar.DATE, i);
            if (i == 0) {
                startDate = calendar.getTime();
            }
            if (i == 6) {
                endDate = calendar.getTime();
            }
            // 获取日
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // 获取月份，0表示1月份
            int month = calendar.get(Calendar.MONTH);
            CourseTimeSelectBean bean = new CourseTimeSelectBean();
            // 星期几，0表示周日
            int n = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Month is 0-based, so the fifth of March (month 2, day 5) becomes 03月05日.
            bean.setTime(String.format("%02d", (month + 1)) + "月" + String.format("%02d", day) + "日");
            switch (n) {
                case 0:
                    bean.setWeek("周日");
                    listTime.add(bean);
                    break;
                case 1:
                    bean.setWeek("周一");
                    listTime.add(bean);
                    break;
                case 2:
                    bean.setWeek("周二");
                    listTime.add(bean);
                    break;
                case 3:
                    bean.setWeek("周三");
                    listTime.add(bean);
                    break;
                case 4:
                    bean.setWeek("周四");
                    listTime.add(bean);
                    break;
                case 5:
                    bean.setWeek("周五");
                    listTime.add(bean);
                    break;
                case 6:
                    bean.setWeek("周六");
                    listTime.add(bean);
                    break;
            }
        }
        return listTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer must carry an intent with extras, since data.getExtras() is used
        // without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_DATA_INTENT) {//选择时间
                Bundle bundle = data.getExtras();
                // Both picker strings must be present and in yyyy-MM-dd HH:mm:ss form. If only the
                // end fails to parse, startDate has already changed but the labels and query
                // strings keep their old values.
                if (bundle.getString("startTime") != null && bundle.getString("endTime") != null) {
                    //初始化
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //获取开始到结束的时间
                    try {
                        startDate = simpleDateFormat.parse(bundle.getString("startTime"));
                        endDate = simpleDateFormat.parse(bundle.getString("endTime"));
                        //初始化日历类
                        Calendar calendar1 = Calendar.getInstance();
                        //把初始日期的值赋给日历
                        calendar1.setTime(this.startDate);
                        // 获取日
                        int day = calendar1.get(Calendar.DAY_OF_MONTH);
                        // 获取月份，0表示1月份
                        int month = calendar1.get(Calendar.MONTH);
                        // 星期几，0表示周日
                        int i = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
                        // Weekday label from DAY_OF_WEEK minus 1, with Sunday as 0, as in
                        // getWeekTime.
                        switch (i) {
                            case 0:
                                tv_week_start.setText("周日");

                                break;
                            case 1:
                                tv_week_start.setText("周一");

                                break;
                            case 2:
                                tv_week_start.setText("周二");

                                break;
                            case 3:
                                tv_week_start.setText("周三");

                                break;
                            case 4:
                                tv_week_start.setText("周四");

                                break;
                            case 5:
                                tv_week_start.setText("周五");

                                break;
                            case 6:
                                tv_week_start.setText("周六");

                                break;
                        }
                        String startTimeString = String.format("%02d", (month + 1)) + "月" + String.format("%02d", day) + "日";
                        // Unlike in initView, month and day are not zero-padded here: the fifth of
                        // March gives year-3-5 while the label shows 03月05日. The list is not
                        // reloaded in this branch; onResume, which runs after this result,
                        // refreshes with the new range.
                        startTime = calendar1.get(Calendar.YEAR) + "-" + (month + 1) + "-" + day;
                        tv_start_time.setText(startTimeString);
                        Calendar calendar2 = Calendar.getInstance();
                        //把结束日期的值赋给日历
                        calendar2.setTime(this.endDate);
                        // 获取日
                        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
                        int month2 = calendar2.get(Calendar.MONTH);
                        int i2 = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                        switch (i2) {
                            case 0:
                                tv_week_end.setText("周日");

                                break;
                            case 1:
                                tv_week_end.setText("周一");

                                break;
                            case 2:
                                tv_week_end.setText("周二");

                                break;
                            case 3:
                                tv_week_end.setText("周三");

                                break;
                            case 4:
                                tv_week_end.setText("周四");

                                break;
                            case 5:
                                tv_week_end.setText("周五");

                                break;
                            case 6:
                                tv_week_end.setText("周六");

                                break;
                        }
                        String endTimeString = String.format("%02d", (month2 + 1)) + "月" + String.format("%02d", day2) + "日";
                        // endTime takes endDate's own year, in the same unpadded form.
                        endTime = calendar2.get(Calendar.YEAR) + "-" + (month2 + 1) + "-" + day2;
                        tv_end_time.setText(endTimeString);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == SEARCH_INTENT) {//搜索
                Bundle bundle = data.getExtras();
                // Sets name, which later requests send, and reloads from the first page.
                if (bundle.getString("Search") != null) {
                    search_et.setText(bundle.getString("Search"));
                    name = bundle.getString("Search");
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
