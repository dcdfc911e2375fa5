/*
 * Shows one course's details and lets the user book it or reach the store. onResume loads the
 * course named by the "ID" intent extra every time the screen comes back into view. That load
 * fills the price, images, date lines, per-session tabs, store contact and the book button's
 * state, and it stores the fields that the click handlers read. Until a load has succeeded, the
 * book button, navigation sheet and phone dialog return without acting. initData loads a
 * recommendation list whose items open another copy of this screen or the order screen, passing
 * the same set of extras.
 */
package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.AutoHeightViewPager;
import com.zenlezo.experience.adapter.CourseRecommendationAdapter2;
import com.zenlezo.experience.adapter.ServiceTypeAdapter;
import com.zenlezo.experience.adapter.VideoAndImageAdapter;
import com.zenlezo.experience.adapter.VpAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.common.OrderPaymentStatus;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;
import com.zenlezo.experience.net.model.bean.WholeCourseInfoQueryBean;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.zenlezo.experience.utils.NavigationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reads its input from intent extras: "ID" selects the course to load, and "name" and "period" are
 * passed on to the payment step. initListener uses courseRecommendationAdapter, so initView must
 * have run before it.
 */
public class CourseDetailsActivity extends BaseActivity {
    private TextView tvSubscribe, tv_price, tv_storeName,tv_course, tv_address, tv_phone, tv_courseName, tv_num, tv_tel_phone, chef_content, class_content;
    private RecyclerView rv_url, rv_info, rv_time, rv_evaluate;
    private VideoAndImageAdapter adapter;
    private CourseRecommendationAdapter2 courseRecommendationAdapter;

    private ServiceTypeAdapter serviceTypeAdapter;

    /**
     * timeList and imageList are the list objects the two adapters were built with. Loads clear
     * and refill them in place, then notify, so the adapters must keep these same instances.
     * dateList is instead replaced by the list from each response.
     */
    private List<String> timeList, imageList, dateList;
    /**
     * Per-session price from the latest load. The book click sends it on as text by concatenation,
     * so 88.0 becomes "88.0".
     */
    private double price;
    /**
     * Cover picture passed to the payment step: the second image when there are several, otherwise
     * the first.
     */
    private String url;

    /**
     * Store phone from the latest load. It stays null until a load succeeds, which keeps the call
     * dialog closed.
     */
    private String phone;

    private BottomSheetDialog bottomDialog;

    private Gson gson;
    /**
     * Latest course response. The book click and navigation handlers return early while it is
     * null, and the map entries read its coordinates and address at click time.
     */
    private WholeCourseInfoQueryBean data;
    private List<RecommendCourseQueryBean> recommendCourseQueryBeanList;

    private TabLayout tabLayout;
    private AutoHeightViewPager mViewPager;
    /**
     * One entry per bookable session of the course. Tab i of the pager is built from entry i.
     */
    private List<WholeCourseInfoQueryBean.ReservedList> reservedList;
    //门店名字
    private String storeName;

    private int reservedListId;

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)   //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //沉浸式状态栏字体变成深色
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_details;
    }

    @Override
    public void initView() {
        // Used only to serialise the recommendation request body.
        gson = new Gson();
        tvSubscribe = findViewById(R.id.tv_subscribe);
        tv_price = findViewById(R.id.tv_price);
        rv_url = findViewById(R.id.rv_url);
        rv_time = findViewById(R.id.rv_time);
        tv_num = findViewById(R.id.tv_num);
        tv_storeName = findViewById(R.id.tv_storeName);
        tv_course = findViewById(R.id.tv_course);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        tv_courseName = findViewById(R.id.tv_courseName);

        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        // Checks run in order: login, then closed, then fully booked, then already bought, and
        // only then the payment flow. A user who is not logged in goes to login before any course
        // state is read.
        findViewById(R.id.tv_subscribe).setOnClickListener((v) -> {
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(this);
            } else {
                if (data == null) {
                    return;
                }
                // Treated as closed only if the course is overdue, still has free places and was
                // not bought. Example: with number 10 and appointmentNum 10, this test fails and
                // the next one reports the course as full instead.
                if (data.getIsOverdue() == 1 && data.getAppointmentNum() < data.getNumber() && data.getIsPurchase() == 0) {
                    //已截止
                    Toast.makeText(this, "已截止", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.getAppointmentNum() >= data.getNumber() && data.getIsPurchase() == 0) {
                    //已约满
                    Toast.makeText(this, "已约满", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the label shown on the button, so the bought state here is whatever the
                // last status call wrote into that view.
                if ("已预约".equals(tvSubscribe.getText().toString())) {
                    Toast.makeText(this, "已购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the course ID, name and period from the intent, together with price,
                // store, dates and cover from the load. The cast needs dateList to be an
                // ArrayList, which is what Gson produces for a List field.
                OrderPaymentStatus.getOrderPaymentStatus(this, getIntent().getIntExtra("ID", 0), 1, getIntent().getStringExtra("name"), price + "", storeName, (ArrayList<String>) dateList, null, url, getIntent().getStringExtra("period"), 1);
            }
        });


        rv_info = findViewById(R.id.rv_info);
        rv_evaluate = findViewById(R.id.rv_evaluate);
        initRecyclerView();
        // The sheet is built once. Each map entry parses the latitude and longitude strings and
        // joins city, county and address when it is clicked, so it always uses the most recent
        // load.
        bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga, null);
        dialogView.findViewById(R.id.tv_close).setOnClickListener((v) -> bottomDialog.dismiss());
        dialogView.findViewById(R.id.tv_gaode).setOnClickListener((v) -> NavigationUtils.openGaoDeMap(this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getCity() + data.getCounty() + data.getAddress()));
        dialogView.findViewById(R.id.tv_baidu).setOnClickListener((v) -> NavigationUtils.openBaiduMap(this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getCity() + data.getCounty() + data.getAddress()));
        dialogView.findViewById(R.id.tv_tengxun).setOnClickListener((v) -> NavigationUtils.openTencent(this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getCity() + data.getCounty() + data.getAddress()));
        bottomDialog.setContentView(dialogView);


        tabLayout = findViewById(R.id.tab_layout);
        mViewPager = (AutoHeightViewPager) findViewById(R.id.mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the auto-height pager to the selected page, so the area below the tabs
                // fits that session's content.
                mViewPager.resetHeight(position);
                Logger.d("isReservationList = %d", reservedList.get(position).getIsReservation());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sizes the pager for page 0 before any page has been selected.
        mViewPager.resetHeight(0);
    }

    @Override
    public void initData() {
        // Recommendations load once here. The course itself loads in onResume, so it also
        // refreshes after returning from login or payment.
        recommendCourseQuery();
    }

    /**
     * Wires each RecyclerView to its adapter and the list that backs it. Later code updates only
     * those lists and calls notify, and never swaps the adapters.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_time.setLayoutManager(linearLayoutManager);
        timeList = new ArrayList<>();
        // 设置适配器
        serviceTypeAdapter = new ServiceTypeAdapter(R.layout.item_course_details_time, timeList);
        rv_time.setAdapter(serviceTypeAdapter);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_url.setLayoutManager(linearLayoutManager1);
        imageList = new ArrayList<>();
        // Makes the horizontal media carousel stop on exactly one image or video per swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_url);
        adapter = new VideoAndImageAdapter(R.layout.item_course_details, imageList);
        rv_url.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager2);

        recommendCourseQueryBeanList = new ArrayList<>();
        courseRecommendationAdapter = new CourseRecommendationAdapter2(R.layout.item_course_recommendation2, recommendCourseQueryBeanList);
        rv_info.setAdapter(courseRecommendationAdapter);
    }

    private void wholeCourseInfoQuery(int reservedId) {
        // A user ID that is null or a single space is sent as 0. Otherwise the stored ID string is
        // parsed as an integer.
        RequestClient.getInstance(this).wholeCourseInfoQuery(reservedId, Integer.valueOf(Preferences.getUserID() == null || " ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID())).subscribe(new Observer<HttpResult<WholeCourseInfoQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<WholeCourseInfoQueryBean> baseResponse) {
                // Only code 200 with non-null data changes anything. Any other reply leaves the
                // fields and views exactly as they were.
                if (baseResponse.getCode() == 200) {
                    if (baseResponse.getData() == null) {
                        return;
                    }
                    data = baseResponse.getData();
                    price = baseResponse.getData().getReserved().getPrice();
                    dateList = baseResponse.getData().getDateList();
                    // Examples: images [a, b, c] give url = b, [a] gives url = a, and an empty
                    // list leaves url unchanged.
                    if (baseResponse.getData().getImgs().size() > 1) {
                        url = baseResponse.getData().getImgs().get(1);
                    }
                    if (url == null && !baseResponse.getData().getImgs().isEmpty()) {
                        url = baseResponse.getData().getImgs().get(0);
                    }
                    storeName = baseResponse.getData().getStoreName();
                    // Shows booked against capacity, for example appointmentNum 3 and number 10
                    // give "已预约3/10人".
                    tv_course.setText("已预约" + baseResponse.getData().getAppointmentNum() + "/" + baseResponse.getData().getNumber() + "人");
                    tv_price.setText("￥" + price);
                    tv_num.setText("课程卡*" + baseResponse.getData().getReserved().getPeopleNum() + "/人");
                    // Refilled in place because the carousel adapter holds this same list. The
                    // notify below then shows the new media.
                    imageList.clear();
                    imageList.addAll(baseResponse.getData().getImgs());
                    tv_courseName.setText(baseResponse.getData().getReserved().getCourseName());
                    //厨师简介和课程介绍，有些商品没有
                    String chefProfile = "";
                    if (baseResponse.getData().getChefProfile() != null) {
                        chefProfile = chefProfile + baseResponse.getData().getChefProfile();
                    }
                    if (baseResponse.getData().getReserved().getActivityCover() != null) {
                        baseResponse.getData().getReserved().getActivityCover();
                    }
                    tv_storeName.setText("门店：" + baseResponse.getData().getStoreName());
                    tv_address.setText("地址：" + baseResponse.getData().getCity() + baseResponse.getData().getCounty() + baseResponse.getData().getAddress());
                    tv_phone.setText("电话：" + baseResponse.getData().getPhone());
                    phone = baseResponse.getData().getPhone();
                    adapter.notifyDataSetChanged();
                    // When there are no dates, the date lines keep the values from the previous
                    // load.
                    if (baseResponse.getData().getDateList() == null || baseResponse.getData().getDateList().size() <= 0) {

                    } else {

                        // One line per date. With several sessions each tab shows its own time, so
                        // the line holds only the date. With a single session the start and end
                        // time are appended. timeList is emptied first, so a reload does not add
                        // the dates again.
                        timeList.clear();
                        for (String dateString : baseResponse.getData().getDateList()) {
                            if (baseResponse.getData().getReservedList().size() > 1) {
                                timeList.add("课程时间:" + dateString);
                            } else {
                                timeList.add("课程时间:" + dateString + "   " + baseResponse.getData().getReserved().getStartTime() + " - " + baseResponse.getData().getReserved().getEndTime());
                            }
                        }
                        serviceTypeAdapter.notifyDataSetChanged();
                    }

                    // Builds four parallel lists, one slot per session, for the tab pager. A tab
                    // title is the session date as month-day plus morning, afternoon or evening,
                    // for timeType 1, 2 or 3.
                    reservedList = baseResponse.getData().getReservedList();
                    ArrayList<String> title = new ArrayList<String>();
                    ArrayList<String> cookDesc = new ArrayList<String>();
                    ArrayList<String> detailed = new ArrayList<String>();
                    ArrayList<Integer> isReservationList = new ArrayList<>();
                    for (int i = 0; i < reservedList.size(); i++) {

                        String date = new SimpleDateFormat("MM-dd").format(reservedList.get(i).getDateTime());

                        if (reservedList.get(i).getTimeType() == 1) {
                            title.add(date + "上午");
                        }
                        if (reservedList.get(i).getTimeType() == 2) {
                            title.add(date + "下午");
                        }
                        if (reservedList.get(i).getTimeType() == 3) {
                            title.add(date + "晚上");
                        }
                        String cook = reservedList.get(i).getCookDesc();


                        // A missing cook description or detail text is shown as "暂无" so the page
                        // never shows null.
                        cookDesc.add(cook == null ? "暂无" : reservedList.get(i).getCookDesc());
                        String detail = "暂无";
                        if (reservedList.get(i).getDetailed() != null) {
                            detail = reservedList.get(i).getDetailed();
                        }
                        detailed.add(detail);
                        isReservationList.add(reservedList.get(i).getIsReservation());
                    }
                    // A new pager adapter is created on each load, so tabs reflect the sessions of
                    // the latest response only.
                    VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager(), title, cookDesc, detailed, mViewPager, isReservationList);
                    mViewPager.setAdapter(vpAdapter);
                    tabLayout.setupWithViewPager(mViewPager);

                    // The overdue check runs first and the full check second. When both hold, the
                    // button ends up grey and reading "已约满".
                    if (baseResponse.getData().getIsOverdue() == 1) {
                        int color = getResources().getColor(R.color.hui);
                        tvSubscribe.setBackgroundColor(color);
                        tvSubscribe.setText("已截止");
                    }
                    if (baseResponse.getData().getAppointmentNum() >= baseResponse.getData().getNumber() && baseResponse.getData().getIsPurchase() == 0) {
                        int color = getResources().getColor(R.color.hui);
                        tvSubscribe.setBackgroundColor(color);
                        tvSubscribe.setText("已约满");
                    }
                    //是否已购买
                    OrderPaymentStatus.getOrderPaymentStatus(CourseDetailsActivity.this, getIntent().getIntExtra("ID", 0), tvSubscribe, baseResponse.getData().getIsOverdue() == 1, baseResponse.getData().getAppointmentNum() >= baseResponse.getData().getNumber() && baseResponse.getData().getIsPurchase() == 0);

                }
            }

            @Override
            public void onError(Throwable e) {
                String tag = "ZJW_LOG";
                String text = getClass().getName() + "请求异常：" + e.getMessage();
                Log.e(tag, text);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 与你推荐
     */
    private void recommendCourseQuery() {
        // The body carries the user ID, an offset equal to the number of items already shown, and
        // a page size of 10. On the single call from initData the offset is 0.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(), courseRecommendationAdapter.getData().size(), 10)));

        RequestClient.getInstance(this).recommendCourseQuery(body).subscribe(new Observer<HttpResult<List<RecommendCourseQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecommendCourseQueryBean>> baseResponse) {
                if (baseResponse.getCode() == 200) {
                    // The list is replaced rather than appended. An empty or null result hides the
                    // recommendation area, and so does a non-200 reply, which also shows the
                    // server message.
                    recommendCourseQueryBeanList.clear();
                    if (baseResponse.getData() != null) {
                        recommendCourseQueryBeanList.addAll(baseResponse.getData());
                    }
                    courseRecommendationAdapter.notifyDataSetChanged();
                    if (baseResponse.getData() == null || baseResponse.getData().size() == 0) {
                        findViewById(R.id.layoutCurriculumMore).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(baseResponse.getMessage());
                    findViewById(R.id.layoutCurriculumMore).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                String tag = "ZJW_LOG";
                String text = getClass().getName() + "请求异常：" + e.getMessage();
                Log.e(tag, text);
                findViewById(R.id.layoutCurriculumMore).setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void initListener() {
        // The customer-service and phone entries open the same call dialog.
        findViewById(R.id.tv_kefu).setOnClickListener((v) -> showDialog(this));
        findViewById(R.id.tv_tel_phone).setOnClickListener((v) -> showDialog(this));
        // The navigation sheet opens only after a course has loaded, because its entries parse
        // coordinates from data.
        findViewById(R.id.tv_Navigation).setOnClickListener((v) -> {
            if (data == null) {
                return;
            }
            bottomDialog.show();
        });
        // These two entries open the user's course list and the full course list. Neither depends
        // on the loaded course.
        findViewById(R.id.rl_coures_buy).setOnClickListener((v) -> {
            startActivity(new Intent(this, MyCourseActivity.class));
        });
        findViewById(R.id.layoutCurriculumMore).setOnClickListener((v) -> {
            startActivity(new Intent(this, CourseActivity.class));
        });
        //与你推荐
        courseRecommendationAdapter.addChildClickViewIds(R.id.btnCardView);
        // Opens another copy of this screen for the tapped recommendation. That copy reads "ID" to
        // load it. dateList holds the single session date as yyyy-MM-dd.
        courseRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CourseDetailsActivity.class);
            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);
            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());
            List<String> dateList = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(recommendCourseQueryBean.getDateTime());
            dateList.add(date);
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) dateList);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);
        });
        // The card button opens the order screen with the same extras the item click builds.
        courseRecommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = null;
            if (view.getId() == R.id.btnCardView) {
                intent = new Intent(this, OrderDetailsActivity.class);
            }
            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);
            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());
            List<String> dateList = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(recommendCourseQueryBean.getDateTime());
            dateList.add(date);
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) dateList);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the Jzvd video players, so playback ends with the screen.
        JzvdStd.releaseAllVideos();
    }

    private void showDialog(Context context) {
        // phone is set by the course load; until that load has succeeded, no dialog is shown.
        if (phone == null) {
            return;
        }
        // The dialog asks the user to confirm calling the loaded store number before any dialer is
        // opened.
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        Button cancel_btn = tipsDialog.findViewById(R.id.cancle_btn);
        Button sure_btn = tipsDialog.findViewById(R.id.sure_btn);
        TextView msg_tv = tipsDialog.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        msg_tv.setText("拨打电话：" + phone);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(tipsDialog).create();
        // The user must choose cancel or confirm. Back and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        cancel_btn.setOnClickListener(v -> {

            dialog.dismiss();

        });

        sure_btn.setOnClickListener(v -> {
            // The permission prompt runs from the confirm button, and its callback opens the
            // dialer.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
                // The dialer opens whatever the answer, as dialing needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // Starts the dialer as a new task, so it opens as its own app and not inside this
                // screen's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }).subscribe();

            // Closes right away, without waiting for the permission answer.
            dialog.dismiss();

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the course on every resume, so the booked count and purchase label are current
        // after login or payment.
        wholeCourseInfoQuery(getIntent().getIntExtra("ID", 0));
    }
}
