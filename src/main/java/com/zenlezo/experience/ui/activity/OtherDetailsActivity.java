/*
 * Shows one bookable venue's details, its booking hours and a list of recommended activities, and
 * lets the user book it, call the store, open map navigation or jump to a recommended activity.
 * initView builds the views, a reusable navigation bottom sheet and three adapters over lists this
 * activity owns. initData then starts three independent requests whose callbacks fill those lists
 * in place and write the views. The store-field query alone sets data and phone, which the click
 * handlers from initListener check before use. initView must run before initListener and initData,
 * since both read adapter2, and every request's Disposable is kept so onDestroy can cancel
 * requests still in flight.
 */
package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.fenvitec.dwxc.commonlibrary.util.MyItemDecoration;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.ServiceDetailsAdapter;
import com.zenlezo.experience.adapter.ServiceTypeAdapter;
import com.zenlezo.experience.adapter.VideoAndImageAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoByBean;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoQueryBean;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.zenlezo.experience.utils.MediaFile;
import com.zenlezo.experience.utils.NavigationUtils;
import com.zenlezo.experience.view.MyBannerViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherDetailsActivity extends BaseActivity {

    /**
     * Adapter over activityBeanList for the recommended activities; its current item count is also
     * sent as a request field by recommendActivityQuery.
     */
    private ServiceDetailsAdapter adapter2;
    private List<RecommendActivityQueryBean> activityBeanList;//列表
    private RecyclerView rv_info;
    private TextView tv_packageService;
    private ServiceTypeAdapter serviceTypeAdapter;
    /**
     * One display line per business-hours record, built in storeFieldInfoQuery; it is created as
     * an ArrayList, which lets the booking click pass it on as "dateList".
     */
    private List<String> timeList;
    private RecyclerView rv_time;
    private VideoAndImageAdapter videoAndImageAdapter;
    private List<String> imageList;
    private RecyclerView rv_url;
    private TextView tv_content;
    private TextView tv_call;
    private BottomSheetDialog bottomDialog;
    /**
     * Null until the first successful store-field response, so the booking and navigation handlers
     * test it before reading it.
     */
    private StoreFieldInfoQueryBean data;
    private MyBannerViewPager mBanner;
    private TextView tv_price;
    private TextView tv_area ;
    private TextView tv_storeName ;
    private TextView tv_address ;
    private TextView tv_phone ;
    /**
     * Null until the store-field response arrives; both call entries return early while it is
     * null.
     */
    private String phone ;
    private WebView web_packageService ;

    private TextView tv_appointmentnotice ;

    /**
     * Collects the Disposable of each request from onSubscribe, so all pending requests can be
     * cancelled together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposes every pending request before the views go away, so no late onNext writes to a
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void init() {
        // White status bar with dark icons, and fitsSystemWindows keeps the layout from drawing
        // under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; each request is issued directly through RequestClient from this activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_other_details;
    }

    @Override
    public void initView() {
        rv_info = findViewById(R.id.rv_info);
        tv_packageService = findViewById(R.id.tv_packageService);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_storeName = findViewById(R.id.tv_storeName);
        tv_area = findViewById(R.id.tv_area);
        tv_price = findViewById(R.id.tv_price);
        rv_url = findViewById(R.id.rv_url);
        rv_time = findViewById(R.id.rv_time);
        tv_content = findViewById(R.id.tv_content);
        tv_call = findViewById(R.id.tv_call);
        web_packageService = findViewById(R.id.web_packageService);
        tv_appointmentnotice = findViewById(R.id.tv_Appointmentnotice);
        mBanner = findViewById(R.id.mBanner);
        // Must run before initListener and initData, which dereference adapter2 and the lists
        // created here.
        initRecyclerView();



        // The sheet is built once and reused, and it is shown only after data is loaded, so these
        // lambdas can read data directly. Latitude and longitude arrive as strings and are parsed
        // on every tap, so a non-numeric value throws NumberFormatException. The address is
        // province, county and street joined with no separator, e.g. "A省" + "B区" + "C路1号" gives
        // "A省B区C路1号".
        bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga, null);
        bottomView.findViewById(R.id.tv_close).setOnClickListener(view -> bottomDialog.dismiss());
        bottomView.findViewById(R.id.tv_gaode).setOnClickListener(view -> {
            NavigationUtils.openGaoDeMap(OtherDetailsActivity.this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getStoreProvince()+data.getStoreCounty()+data.getStoreAddress());
        });
        bottomView.findViewById(R.id.tv_baidu).setOnClickListener(view ->
                NavigationUtils.openBaiduMap(OtherDetailsActivity.this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getStoreProvince()+data.getStoreCounty()+data.getStoreAddress()));
        bottomView.findViewById(R.id.tv_tengxun).setOnClickListener(view -> NavigationUtils.openTencent(OtherDetailsActivity.this, Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()), data.getStoreProvince()+data.getStoreCounty()+data.getStoreAddress()));
        bottomDialog.setContentView(bottomView);


    }

    /**
     * Builds a custom confirmation dialog showing the phone number; only its two buttons can close
     * it.
     */
    private void showDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        Button buttonCancle = dialogView.findViewById(R.id.cancle_btn);
        Button buttonSure = dialogView.findViewById(R.id.sure_btn);
        TextView textView = dialogView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        textView.setText("拨打电话："+phone);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // Both flags together stop the back key and outside taps from closing it, so the user must
        // choose a button.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        buttonCancle.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        buttonSure.setOnClickListener(v -> {
            // CALL_PHONE is requested even though ACTION_DIAL only opens the dialer. The dial
            // starts once the request answers, whatever the answer, as dialing needs no permission.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main())
                    .doOnNext(granted -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).subscribe();

            // The dialog closes at once, before the permission prompt answers; the dialer is
            // opened later from doOnNext.
            alertDialog.dismiss();
        });
    }

    /**
     * Gives each RecyclerView its own LinearLayoutManager, since one manager instance cannot serve
     * two lists. Each adapter wraps a list instance that the request callbacks later mutate in
     * place. That is why notifyDataSetChanged is enough, and why reassigning these fields would
     * leave the adapters showing stale lists.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_url.setLayoutManager(linearLayoutManager);
        imageList = new ArrayList<>();
        videoAndImageAdapter = new VideoAndImageAdapter(R.layout.item_course_details, imageList);
        rv_url.setAdapter(videoAndImageAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv_time.setLayoutManager(linearLayoutManager1);
        // Attaches a decoration to the hours list, configured to draw the "营业时间：" label in the
        // default typeface.
        MyItemDecoration itemDecoration = new MyItemDecoration().setTextSize(44).setPosition(0, 50).setTextTypeface(Typeface.DEFAULT).setText("营业时间：");
        rv_time.addItemDecoration(itemDecoration);
        timeList = new ArrayList<>();
        serviceTypeAdapter = new ServiceTypeAdapter(R.layout.item_course_details_time, timeList);
        rv_time.setAdapter(serviceTypeAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager2);
        activityBeanList = new ArrayList<>();
        adapter2 = new ServiceDetailsAdapter(R.layout.item_service_details, activityBeanList);
        rv_info.setAdapter(adapter2);
    }


    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> finish());

        // Customer-service entry goes through the confirmation dialog, unlike tv_call, which dials
        // without one.
        findViewById(R.id.tv_kefu).setOnClickListener(view -> {
            if (phone == null) {
                return;
            }
            showDialog(this);
        });
        // Passes the loaded venue and the incoming request's serviceTypeId, startTime and endTime
        // on to the booking screen; serviceTypeId falls back to 0 when absent.
        findViewById(R.id.tv_subscribe).setOnClickListener(view -> {
            if (data != null) {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("ID", data.getId());
                intent.putExtra("appType", 3);
                intent.putExtra("name", data.getStoreFieldName());
                intent.putExtra("money", data.getSiteCost());
                intent.putExtra("StoreName",data.getStoreName());
                intent.putExtra("serviceTypeId", getIntent().getIntExtra("serviceTypeId", 0));
                intent.putStringArrayListExtra("dateList", (ArrayList<String>) timeList);
                intent.putExtra("startTime", getIntent().getStringExtra("startTime"));
                intent.putExtra("endTime", getIntent().getStringExtra("endTime"));
                intent.putExtra("isTime", true);
                // Picks a still image for the booking screen. For [a.mp4, b.jpg] it sends b.jpg,
                // for [a.mp4] it sends no url, and for [c.jpg] it sends c.jpg. The list itself
                // must be non-null, since isEmpty is called on it.
                if (!data.getStoreFieldPictureList().isEmpty() && MediaFile.isVideoFileType(data.getStoreFieldPictureList().get(0))) {
                    if (data.getStoreFieldPictureList().size() > 1) {
                        intent.putExtra("url", data.getStoreFieldPictureList().get(1));
                    }
                } else if (!data.getStoreFieldPictureList().isEmpty()) {
                    intent.putExtra("url", data.getStoreFieldPictureList().get(0));
                }
                startActivity(intent);
            }
        });

        // Opens the tapped recommendation and finishes this screen, so back from there skips this
        // page.
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            RecommendActivityQueryBean serviceListBean = activityBeanList.get(position);
            Intent intent = new Intent(this, MoveAboutDetailsActivity.class);
            intent.putExtra("wholeId", serviceListBean.getId());
            intent.putExtra("city", getIntent().getStringExtra("city"));
            intent.putExtra("paidType", serviceListBean.getPaidType());
            startActivity(intent);
            finish();
        });
        // The sheet's buttons read data, so it opens only after the store-field response has been
        // stored.
        findViewById(R.id.tv_tv_navigation).setOnClickListener(view -> {
            if (data != null) {
                bottomDialog.show();
            }
        });
        //拨打电话
        tv_call.setOnClickListener(view -> {
            if (phone == null) {
                return;
            }
            // Same permission-then-dial chain as the dialog's confirm button, but started without
            // the confirmation step.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main())
                    .doOnNext(granted -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).subscribe();
        });

    }

    /**
     * The three requests run independently and may answer in any order; each writes its own views,
     * and only storeFieldInfoQuery sets data and phone.
     */
    @Override
    public void initData() {
        storeFieldInfoQuery();
        recommendActivityQuery();
        storeFieldInfoByQuery();
    }

    @SuppressLint("SimpleDateFormat")
    private void storeFieldInfoQuery() {
        // ID and serviceTypeId come from the launching intent and default to 0 when missing.
        RequestClient.getInstance(this).storeFieldInfoQuery(getIntent().getIntExtra("ID", 0), getIntent().getIntExtra("serviceTypeId", 0)).subscribe(new Observer<HttpResult<StoreFieldInfoQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(HttpResult<StoreFieldInfoQueryBean> storeFieldInfoQueryBeanHttpResult) {
                // Code 200 is success; any other code shows the server message as a toast, and a
                // 200 with null data changes nothing.
                if (storeFieldInfoQueryBeanHttpResult.getCode() == 200) {
                    if (storeFieldInfoQueryBeanHttpResult.getData() != null) {
                        data = storeFieldInfoQueryBeanHttpResult.getData();
                        // Appends to the existing list rather than replacing it, then refreshes
                        // the media strip.
                        imageList.addAll(storeFieldInfoQueryBeanHttpResult.getData().getStoreFieldPictureList());
                        videoAndImageAdapter.notifyDataSetChanged();
                        // Turns each hours record into one line. Type "1" joins the weekday range
                        // and the time range. Types "2" and "3" add a label, the formatted special
                        // dates and the times, where a time equal to "0" is dropped: start "10:00"
                        // with end "0" yields "…  10:00-", and both "0" leave only the dates. Any
                        // other type adds a null entry.
                        if (storeFieldInfoQueryBeanHttpResult.getData().getStoreBusinessHoursList() != null && storeFieldInfoQueryBeanHttpResult.getData().getStoreBusinessHoursList().size() != 0) {
                            for (StoreFieldInfoQueryBean.StoreBusinessHoursListBean storeBusinessHoursListBean : storeFieldInfoQueryBeanHttpResult.getData().getStoreBusinessHoursList()) {
                                String timeStr = null;
                                if ("1".equals(storeBusinessHoursListBean.getType())) {
                                    timeStr =  storeBusinessHoursListBean.getStartWeek()  + "\u81f3" + storeBusinessHoursListBean.getEndWeek() + "  " + storeBusinessHoursListBean.getStartTime() + "-" + storeBusinessHoursListBean.getEndTime();
                                }
                                if ("2".equals(storeBusinessHoursListBean.getType())) {
                                    timeStr = "特殊日期：" + MathUtil.StringToDate2(storeBusinessHoursListBean.getSpecialStartTime()) + " - " + MathUtil.StringToDate2(storeBusinessHoursListBean.getSpecialEndTime()) + "  " + ("0".equals(storeBusinessHoursListBean.getStartTime()) ? "" : storeBusinessHoursListBean.getStartTime() + "-") + ("0".equals(storeBusinessHoursListBean.getEndTime()) ? "" : storeBusinessHoursListBean.getEndTime());
                                }
                                if ("3".equals(storeBusinessHoursListBean.getType())) {
                                    timeStr = "休息日：" + MathUtil.StringToDate2(storeBusinessHoursListBean.getSpecialStartTime()) + " - " + MathUtil.StringToDate2(storeBusinessHoursListBean.getSpecialEndTime()) + "  " + ("0".equals(storeBusinessHoursListBean.getStartTime()) ? "" : storeBusinessHoursListBean.getStartTime() + "-") + ("0".equals(storeBusinessHoursListBean.getEndTime()) ? "" : storeBusinessHoursListBean.getEndTime());
                                }
                                timeList.add(timeStr);
                            }
                        }
                        // Runs even when there are no hours, so the list is refreshed in every
                        // success case.
                        serviceTypeAdapter.notifyDataSetChanged();
                        tv_price.setText("￥" + storeFieldInfoQueryBeanHttpResult.getData().getSiteCost());
                        tv_content.setText("订餐需求：适合" + storeFieldInfoQueryBeanHttpResult.getData().getCapacity()+"人，需要提前三天预定");
                        tv_appointmentnotice.setText(storeFieldInfoQueryBeanHttpResult.getData().getExplains());
                        tv_area.setText("面积："+storeFieldInfoQueryBeanHttpResult.getData().getArea()+"㎡");
                        tv_storeName.setText("门店："+storeFieldInfoQueryBeanHttpResult.getData().getStoreName());
                        tv_address.setText("地址："+storeFieldInfoQueryBeanHttpResult.getData().getStoreAddress());
                        // A null packageService hides the web view. An empty one keeps it visible
                        // but loads nothing.
                        if(storeFieldInfoQueryBeanHttpResult.getData().getPackageService() != null){
                            web_packageService.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(storeFieldInfoQueryBeanHttpResult.getData().getPackageService())) {
                                // Inserts width="100%" into every img tag so images fit the view
                                // width.
                                String result = storeFieldInfoQueryBeanHttpResult.getData().getPackageService().replace("<img", "<img  width=\"100%\"");

                                //解决图片加载的长宽问题
                                while (result.contains("height=\"\"")){
                                    int aa = result.indexOf("height");
                                    int cc = result.indexOf("\"",aa);
                                    int bb = cc == -1 ? -1 : result.indexOf("\"",cc + 1);
                                    String cover = result.substring(aa,bb+1);
                                    result = result.replace(cover,"");
                                }

                                // Loads the HTML as an inline string with a null base URL.
                                web_packageService.loadDataWithBaseURL(null,result , "text/html", "utf-8", null);

                            }
                        }else {
                            web_packageService.setVisibility(View.GONE);
                        }

                        // Set last, after the views are filled; from here on, both call entries
                        // are enabled.
                        phone = storeFieldInfoQueryBeanHttpResult.getData().getPhone();
                        tv_phone.setText("电话："+phone);

                    }
                } else {
                    ToastUtils.showToast(storeFieldInfoQueryBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the views keep their layout defaults.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @SuppressLint("SimpleDateFormat")
    private void storeFieldInfoByQuery() {
        // Fills a second block of views with the same ID. The local tv_address and tv_phone shadow
        // the fields but are bound to the separate _venue views.
        RequestClient.getInstance(this).storeFieldInfoByQuery(getIntent().getIntExtra("ID", 0)).subscribe(new Observer<HttpResult<StoreFieldInfoByBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(HttpResult<StoreFieldInfoByBean> storeFieldInfoByBeanHttpResult) {
                if (storeFieldInfoByBeanHttpResult.getCode() == 200) {
                    if (storeFieldInfoByBeanHttpResult.getData() == null) {
                        return;
                    }

                    TextView tv_Features = findViewById(R.id.tv_Features);
                    TextView tv_Applicable_number = findViewById(R.id.tv_Applicable_number);
                    TextView tv_address = findViewById(R.id.tv_address_venue);
                    TextView tv_phone = findViewById(R.id.tv_phone_venue);
                    TextView tv_Business_hours = findViewById(R.id.tv_Business_hours);
                    TextView tv_Section = findViewById(R.id.tv_Section);

                    // The banner is configured with this response's picture list; the index
                    // callback is left empty.
                    mBanner.initBanner(storeFieldInfoByBeanHttpResult.getData().getStoreFieldPictureList(), true)
                            .addPageMargin(10, 50)
                            .addPointBottom(7)
                            .addRoundCorners(12)
                            .finishConfig().setOnIndex(index -> { });


                    tv_Features.setText("特点："+storeFieldInfoByBeanHttpResult.getData().getStoreFieldName());
                    tv_Applicable_number.setText("适用人数："+storeFieldInfoByBeanHttpResult.getData().getCapacity()+"人");
                    tv_address.setText("地址："+storeFieldInfoByBeanHttpResult.getData().getStoreCity()+storeFieldInfoByBeanHttpResult.getData().getStoreCounty()+storeFieldInfoByBeanHttpResult.getData().getStoreAddress());
                    tv_phone.setText("电话："+storeFieldInfoByBeanHttpResult.getData().getPhone());
                    // createTime and modifyTime are parsed as epoch milliseconds and shown as
                    // HH:mm in the device's default time zone. A value of "0" under UTC shows
                    // "00:00", and a non-numeric value throws.
                    tv_Business_hours.setText("营业时间："+new SimpleDateFormat("HH:mm").format(Long.valueOf(storeFieldInfoByBeanHttpResult.getData().getCreateTime()))+" - "+new SimpleDateFormat("HH:mm").format(Long.valueOf(storeFieldInfoByBeanHttpResult.getData().getModifyTime())));
                    // Fixed text, not taken from the response.
                    tv_Section.setText("中秋节 国庆节 圣诞节 场地有权就个别套餐增加不可预约 的 日期，详情咨询各场地 下单前，请留意各种套餐的适用人数 和用餐须知，如携带儿 童等，可预约的最早用餐时间为下单 日起的第3天， 最晚的用餐日期为下单之日起75天.....\"\n");

                } else {
                    ToastUtils.showToast(storeFieldInfoByBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void recommendActivityQuery() {
        // Sends a JSON body built from the stored user ID, the adapter's current item count (0 on
        // the first call, as the list starts empty) and 10.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new RecommendActivityQueryJson(Preferences.getUserID(), adapter2.getData().size(),10)));
        RequestClient.getInstance(this).recommendActivityQuery(body).subscribe(new Observer<HttpResult<List<RecommendActivityQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<List<RecommendActivityQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Replaces rather than appends, so only the latest response is shown. A null
                    // or empty result hides the whole more-activities section, and nothing here
                    // shows it again.
                    activityBeanList.clear();
                    if (listHttpResult.getData()!=null&&listHttpResult.getData().size()>0) {
                        activityBeanList.addAll(listHttpResult.getData());
                    } else {
                        findViewById(R.id.layout_more_activities).setVisibility(View.GONE);
                    }
                    adapter2.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
