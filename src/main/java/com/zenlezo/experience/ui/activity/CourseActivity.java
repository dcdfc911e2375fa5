/*
 * Shows a list of store courses and lets the user filter them by day, by a picked date and by a
 * searched name, then book or open a course. The filters live in the fields dataTime, name, type
 * and dataLong, and wholeCourseQuery posts them as JSON with a paging offset equal to the
 * adapter's current row count and a page size of 10. Results go into the shared list that
 * CourseInfoAdapter displays. Queries start from onResume's auto-refresh, from pull-to-refresh or
 * load-more, from a tap on a day in the seven-day grid, and from the date-picker and search
 * screens' results. initListener and the query code use the adapter, views and Gson set up in
 * initView and initData, so those must run first.
 */
package com.zenlezo.experience.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseInfoAdapter;
import com.zenlezo.experience.adapter.GridViewTimeAdapter;
import com.zenlezo.experience.adapter.ServiceTypeAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.CourseTimeSelectBean;
import com.zenlezo.experience.common.OrderPaymentStatus;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.WholeCourseQueryBean;
import com.zenlezo.experience.net.model.json.WholeCourseQueryJson;
import com.zenlezo.experience.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description 体验店预约  课程
 */
public class CourseActivity extends BaseActivity {

    private ImageView image_data;
    /**
     * Seven day entries for the grid, rebuilt in place by getWeekTime so the grid adapter keeps
     * the same list object.
     */
    private List<CourseTimeSelectBean> timeList;
    private MyGridView mMyGridView;//时间Gridview
    private GridViewTimeAdapter simpleAdapter;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout rl_buy_card;
    private RecyclerView rv_type;
    private SmartRefreshLayout mSmartRefreshLayout;//刷新
    private Gson gson;
    /**
     * Courses shown in rv_info; every query result is merged into this list before the adapter is
     * notified.
     */
    private List<WholeCourseQueryBean> list;
    private EditText search_et;
    /**
     * Always in yyyy-MM-dd form, matching the dataTime values that getWeekTime builds, and sent as
     * the query's date filter.
     */
    private String dataTime; //筛选时间
    /**
     * Stays 0 until a day is tapped or the date picker returns; it is sent to the date picker as
     * its dataLong extra.
     */
    private long dataLong=0;
    private RecyclerView rv_info;
    private CourseInfoAdapter adapter;
    private TextView tv_city;
    /**
     * Search filter; null until the search screen returns a value, and then sent as the query's
     * name.
     */
    private String name;
    /**
     * Null until the date picker returns a Type extra; it is passed as the query's last argument.
     */
    private Integer type;

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white) //修改颜色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor(),不然状态栏为透明色
                .statusBarDarkFont(true)//这里改变状态栏字体为黑色，默认为白色
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        tv_city = findViewById(R.id.tv_city);
        search_et = findViewById(R.id.search_et);
        rv_info = findViewById(R.id.rv_info);
        rv_type = findViewById(R.id.rv_type);
        image_data = findViewById(R.id.image_data);
        mMyGridView = findViewById(R.id.mMyGridView);
        mDrawerLayout= findViewById(R.id.mDrawerLayout);
        rl_buy_card = findViewById(R.id.rl_buy_card);
        TextView tv_title= findViewById(R.id.tv_title);
        tv_title.setText("课程");
        rl_buy_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseActivity.this, MyCourseActivity.class);
                startActivity(intent);
            }
        });
        // Shows the city passed by the caller under the "city" extra; if the extra is absent, null
        // is set.
        tv_city.setText(getIntent().getStringExtra("city"));

        //服务类型
        initRecyclerView();
        // 体验店课程时间
        initGridView();

        BuriedPoint buriedPoint = new BuriedPoint();
        // The same pair of values, 5 and 2, is passed to the search screen under
        // sectorIdentification and pageType.
        buriedPoint.initBBuriedPoint(5,2,"查看体验店课程");

    }
    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        list = new ArrayList<>();
        rv_info.setLayoutManager(linearLayoutManager);
        // The adapter is created over the same list object that the query callbacks fill and that
        // the click handlers index by position.
        adapter = new CourseInfoAdapter(R.layout.item_course_time_info, list);
        rv_info.setAdapter(adapter);
        //空布局
        View errorBoy = LayoutInflater.from(this).inflate(R.layout.search_empty, null);
        // When the list is empty, the adapter shows the search_empty layout instead of rows.
        adapter.setEmptyView(errorBoy);

        List<String>  typeList = new ArrayList<>();
        typeList.add("北京");
        typeList.add("上海");
        typeList.add("深圳");
        typeList.add("郑州");
        typeList.add("石家庄");
        typeList.add("齐齐哈尔");
        typeList.add("黑龙江");
        typeList.add("贵阳");
        typeList.add("重庆");

        //处理布局宽度问题
        GridLayoutManager  gridLayoutManager = new GridLayoutManager(this, 3);
        //处理条目宽度问题
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has three columns. A lone item in the last row is stretched across all
                // three, so with 10 entries (10 % 3 == 1) item 9 gets span 3. With the nine cities
                // listed here, 9 % 3 == 0, so every cell gets span 1.
                if (position == typeList.size() - 1 && typeList.size() % 3 == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rv_type.setLayoutManager(gridLayoutManager);

        ServiceTypeAdapter Adapter = new ServiceTypeAdapter(R.layout.item_service_type, typeList);
        rv_type.setAdapter(Adapter);
    }

    @Override
    public void initData() {
        gson = new Gson();//解析
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date   d   =   new   Date();

        // Starts the date filter at today's date, matching the day that getWeekTime marks as
        // selected.
        dataTime =sdf.format(d);
    }

    @Override
    public void initListener() {
        search_et.setOnClickListener(v -> {
            Intent intent = new Intent(CourseActivity.this, ExperienceSearchActivity.class);
            intent.putExtra("sectorIdentification",5);
            intent.putExtra("pageType",2);
            intent.putExtra("operationDetails","搜索体验店讲师：：");//app端 内容
            // The search screen's answer comes back through onActivityResult under the "Search"
            // key.
            startActivityForResult(intent, SEARCH_INTENT);
        });

        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        findViewById(R.id.tv_screen).setOnClickListener(v -> {
            mDrawerLayout.openDrawer(Gravity.END);

        });

        image_data.setOnClickListener(v ->{
            Intent intent = new Intent(CourseActivity.this, AppointmentDateActivity.class);
            intent.putExtra("dataLong",dataLong);
            // The picked date comes back through onActivityResult as the timeStr, timeLong and
            // Type extras.
            startActivityForResult(intent, SELECT_DATA_INTENT);
        });


        adapter.addChildClickViewIds(R.id.btnCardView);
        adapter.addChildClickViewIds(R.id.null_btnCardView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The empty-state button only gives feedback, a toast when the course is past its
                // deadline; no other action follows.
                if (view.getId() == R.id.null_btnCardView) {
                    if (list.get(position).getIsOverdue()==1) {
                        Toast.makeText(CourseActivity.this, "已截止", Toast.LENGTH_SHORT).show();
                    }
                }
                if (view.getId() == R.id.btnCardView) {
                     WholeCourseQueryBean bean = list.get(position);

                    // The checks run in order and each one returns early: full and not yet bought,
                    // then already bought, then not logged in, and only after that the payment
                    // step. For example, count 10 with number 10 and isPurchase 0 shows the full
                    // toast, while the same course with isPurchase 1 skips that check and shows
                    // the bought toast.
                    if(Integer.valueOf(bean.getCount())>=Integer.valueOf(bean.getNumber())&& bean.getIsPurchase()==0){
                        Toast.makeText(CourseActivity.this, "已约满", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(bean.getIsPurchase()==1){
                        Toast.makeText(CourseActivity.this, "已购买", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null token means no login, so the user is sent to the login screen and the
                    // order is not started.
                    if(CacheManager.getToken()==null) {
                        LoginNewActivity.start(CourseActivity.this);
                        return;
                    }
                    OrderPaymentStatus.getOrderPaymentStatus(CourseActivity.this, bean.getReservedId(), 1,
                            bean.getName(), bean.getAmount(), bean.getStoreName(),(ArrayList<String>) bean.getDateList(),
                            null, bean.getActivityCover(), bean.getPeriod(),1);

                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            WholeCourseQueryBean mentorBean = list.get(position);

            Intent intent = new Intent(CourseActivity.this, CourseDetailsActivity.class);
            // Passes the row's identifier, name, price, store, dates, cover and period to the
            // detail screen, so that screen does not need to fetch them again.
            intent.putExtra("ID", list.get(position).getReservedId());
            intent.putExtra("appType",1);
            intent.putExtra("name", mentorBean.getName());
            intent.putExtra("money", mentorBean.getAmount());
            intent.putExtra("StoreName", mentorBean.getStoreName());
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) mentorBean.getDateList());
            intent.putExtra("url",  mentorBean.getActivityCover());
            intent.putExtra("period", mentorBean.getPeriod());
            startActivity(intent);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clearing first makes the next query's offset adapter.getData().size() equal to 0, so
            // the refresh loads the first page.
            list.clear();
            adapter.notifyDataSetChanged();
            wholeCourseQuery(refreshlayout,true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more keeps the current rows, so the offset equals the number already shown;
            // after 10 rows it asks for the rows from 10 on.
            wholeCourseQuery(refreshlayout,false);
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // auto-refresh fires the refresh listener above, so the list is reloaded from the first
        // page each time the screen comes back to the front.
        mSmartRefreshLayout.autoRefresh();
    }
    /**
     * Request codes used to match the results of the date-picker and search screens in
     * onActivityResult.
     */
    private static int  SELECT_DATA_INTENT = 1;
    private static int  SEARCH_INTENT = 1;
    // 处理list
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker, leave every filter
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_DATA_INTENT) {
                Bundle bundle = data.getExtras();
                // Each branch acts only when its own extra key is present in the returned bundle.
                if (bundle.getString("timeStr") != null) {
                    dataTime= bundle.getString("timeStr");
                    timeList.clear();
                    dataLong=bundle.getLong("timeLong");
                    type=bundle.getInt("Type");
                    // The seven-day strip is rebuilt starting from the picked day, so the picked
                    // day becomes entry 0 and is marked selected.
                    timeList.addAll(getWeekTime(new Date(bundle.getLong("timeLong"))));
                    simpleAdapter.notifyDataSetChanged();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    // Calling with both arguments null takes the replace path in wholeCourseQuery,
                    // so the list ends up holding only the new first page.
                    wholeCourseQuery(null,null);
                }
            }
            if (requestCode == SEARCH_INTENT) {
                Bundle bundle = data.getExtras();
                if (bundle.getString("Search") != null) {
                    search_et.setText(bundle.getString("Search"));//搜索
                    name= bundle.getString("Search");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    wholeCourseQuery(null,null);
                }
            }

        }
    }

    /**
     * Builds the day strip from today. A tap selects one entry, clears the other selections and
     * reloads the courses for that day.
     */
    private void initGridView(){
        timeList =new ArrayList<>();
        timeList.addAll( getWeekTime(new Date()));

        simpleAdapter= new GridViewTimeAdapter(CourseActivity.this, timeList, new GridViewTimeAdapter.ItemOnClick() {
            @Override
            public void onItemOnClick(int position) {
                for (int i = 0; i < timeList.size(); i++) {
                    if(i==position){
                        timeList.get(i).setSelect(true);
                        // dataTime is set before the query runs because the request body reads it;
                        // dataLong is not used by the query, so it is set afterwards.
                        dataTime=timeList.get(i).getDataTime();
                        // Clearing the adapter's data makes the query's offset 0 for the new day.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        wholeCourseQuery(null,null);
                        dataLong =timeList.get(i).getLongTime();
                    }else {
                        timeList.get(i).setSelect(false);
                    }
                }
                simpleAdapter.notifyDataSetChanged();
            }
        });
        mMyGridView.setAdapter(simpleAdapter);
    }

    /**
     * Returns seven consecutive days that start at date. Each day gets a two-line label, a
     * yyyy-MM-dd dataTime and its time in milliseconds. Each entry copies date and adds i days, so
     * Calendar handles month and year rollovers; for example, a start of 12-30 gives 12-30, 12-31,
     * 01-01 and so on.
     */
    private static List<CourseTimeSelectBean> getWeekTime(final Date date) {
        List<CourseTimeSelectBean> CourseTimeSelectBeanList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            final Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, i);
            // Calendar.MONTH counts from 0, so 1 is added; %02d pads the result, for example 3
            // becomes "03".
            int mm = c.get(Calendar.MONTH) + 1;
            int dd = c.get(Calendar.DATE);
            Calendar cl=Calendar.getInstance();
            cl.setTime(new Date());
            // A day that falls on the real current date gets the "today" label instead of its
            // weekday and is always marked selected.
            if (cl.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                    cl.get(Calendar.MONTH) == c.get(Calendar.MONTH) &&
                    cl.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                CourseTimeSelectBean courseTimeSelectBean=new CourseTimeSelectBean();
                courseTimeSelectBean.setTime("今天"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                courseTimeSelectBean.setSelect(true);
                courseTimeSelectBean.setLongTime(c.getTime().getTime());
                courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  + "-" + String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                CourseTimeSelectBeanList.add(courseTimeSelectBean);
            } else {
                CourseTimeSelectBean courseTimeSelectBean=new CourseTimeSelectBean();
                // The first day of the strip is selected, so after a date is picked that day is
                // highlighted.
                if(i==0){
                    courseTimeSelectBean.setSelect(true);
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
                // for Sunday up to 6 for Saturday, matching the cases below.
                switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
                    case 0:
                        courseTimeSelectBean.setTime("周日"+"\n"+ String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  + "-" + String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);
                        break;
                    case 1:
                        courseTimeSelectBean.setTime("周一"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  +  "-" + String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);

                        break;
                    case 2:
                        courseTimeSelectBean.setTime("周二"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  + "-" + String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);

                        break;
                    case 3:
                        courseTimeSelectBean.setTime("周三"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  +  "-"+ String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());

                        CourseTimeSelectBeanList.add(courseTimeSelectBean);
                        break;
                    case 4:
                        courseTimeSelectBean.setTime("周四"+"\n"+ String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  +"-" + String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);
                        break;
                    case 5:
                        courseTimeSelectBean.setTime("周五"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  +  "-"+ String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);

                        break;
                    case 6:
                        courseTimeSelectBean.setTime("周六"+"\n"+String.format("%02d",mm) +"."+ String.format("%02d",dd));
                        courseTimeSelectBean.setLongTime(c.getTime().getTime());
                        courseTimeSelectBean.setDataTime(c.get(Calendar.YEAR)  +  "-"+ String.format("%02d",c.get(Calendar.MONTH) + 1) + "-" + String.format("%02d",c.get(Calendar.DATE)));
                        CourseTimeSelectBeanList.add(courseTimeSelectBean);
                        break;
                }
            }
        }
        return CourseTimeSelectBeanList;
    }

    /**
     * isRefresh selects the merge mode: true replaces the list with the first page, false appends
     * a page, and null (with a null refreshLayout) replaces the list with the response.
     */
    private void wholeCourseQuery(RefreshLayout refreshLayout, Boolean isRefresh) {
       WholeCourseQueryJson mWholeCourseQueryJson
                = new WholeCourseQueryJson(adapter.getData().size(), 10,
                name, dataTime, null, null,
                null, null, null,
               null, null,Preferences.getUserID()==null?"0":Preferences.getUserID(),type);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(mWholeCourseQueryJson));
        RequestClient.getInstance(this)
                .wholeCourseQuery(requestBody)
                .subscribe(new Observer<HttpResult<List<WholeCourseQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResult<List<WholeCourseQueryBean>> mResult) {
                        if (mResult.getCode() == 200) {
                            if(mResult.getData()!=null) {
                                // For example, with 10 rows shown and a load-more that returns 10,
                                // the list grows to 20, while a refresh with 10 rows returned
                                // leaves exactly those 10.
                                if (Boolean.TRUE.equals(isRefresh)) {
                                    list.clear();
                                }
                                list.addAll(mResult.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // With both arguments null, the first block has already appended the
                            // data because Boolean.TRUE.equals(null) is false. This block then
                            // clears the list and adds the data again, so only the response
                            // remains.
                            if(refreshLayout==null&&isRefresh==null) {
                                list.clear();
                                if(mResult.getData()!=null) {
                                    list.addAll(mResult.getData());
                                }
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // On a non-200 code, the server's message is shown and the list is
                            // left as it was, but the spinner is still stopped below.
                            ToastUtils.showToast(mResult.getMessage());
                        }

                        // Only pull-to-refresh and load-more pass a layout, and that layout's
                        // spinner has to be stopped here or it keeps spinning.
                        if (refreshLayout != null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure, the list is redrawn as it stands and the
                        // spinner is stopped; the user only gets the log entry.
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
