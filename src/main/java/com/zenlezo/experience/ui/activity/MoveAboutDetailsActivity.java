/*
 * Shows the detail page of one reservable activity, identified by the "wholeId" intent extra. The
 * detail request reruns on every resume, and toUpdateUI redraws the media carousel, date rows,
 * price, store fields, deadline fields and the subscribe button from the result. A second request,
 * run from initData, fills a list of recommended activities; tapping an item reopens this same
 * screen with that item's ID. The loaded detail is kept in data and phone, which the navigation
 * sheet, the subscribe button and the call buttons read, so each of them checks for null before
 * use. Both requests add their subscriptions to disposables, which onDestroy disposes.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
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
import com.zenlezo.experience.common.OrderPaymentStatus;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.WholeReservedInfoQueryBean;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.zenlezo.experience.utils.HtmlFormat;
import com.zenlezo.experience.utils.MediaFile;
import com.zenlezo.experience.utils.NavigationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoveAboutDetailsActivity extends BaseActivity {


    /**
     * In order, these are the image and video carousel, the activity date rows and the
     * recommended-activity list.
     */
    private RecyclerView rv_url,rv_time,rv_info;
    private BottomSheetDialog bottomDialog;
    private Gson gson;
    private VideoAndImageAdapter adapter;
    /**
     * timeList and activityBeanList are the lists handed to serviceTypeAdapter and adapter2. They
     * are changed in place and followed by notifyDataSetChanged, so replacing them with new list
     * objects would disconnect them from the adapters.
     */
    private List<String> timeList;
    private List<RecommendActivityQueryBean> activityBeanList;
    private ServiceTypeAdapter serviceTypeAdapter;
    private ServiceDetailsAdapter adapter2;
    private TextView tv_title,tv_name,tv_dateTime,tv_price,tv_storeName,tv_address,tv_phone,tv_startTime,tv_endTime,tv_activityDesc,tv_endtimer;
    private WebView web_activityDesc;
    private TextView tvSubscribe;

    /**
     * Latest detail from the server. It is null until the first successful load and is replaced on
     * every later successful load.
     */
    private WholeReservedInfoQueryBean data;

    /**
     * Store phone copied from data on each load; the call button and showDialog both read it.
     */
    private String phone;

    /**
     * Holds both requests' subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_move_about_details;
    }

    @Override
    public void initView() {

        rv_url = findViewById(R.id.rv_url);
        tv_title = findViewById(R.id.tv_title);
        rv_time = findViewById(R.id.rv_time);
        tv_name = findViewById(R.id.tv_name);
        tv_dateTime = findViewById(R.id.tv_dateTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_activityDesc = findViewById(R.id.tv_activityDesc);
        tv_price = findViewById(R.id.tv_price);
        rv_info = findViewById(R.id.rv_info);
        tv_storeName = findViewById(R.id.tv_storeName);
        tv_endtimer = findViewById(R.id.tv_endtimer);
        tvSubscribe = findViewById(R.id.tv_subscribe);
        web_activityDesc = findViewById(R.id.web_activityDesc);



        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_time.setLayoutManager(manager);
        timeList = new ArrayList<>();
        serviceTypeAdapter = new ServiceTypeAdapter(R.layout.item_course_details_time, timeList);
        rv_time.setAdapter(serviceTypeAdapter);

        final LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(manager1);
        activityBeanList = new ArrayList<>();
        adapter2 = new ServiceDetailsAdapter(R.layout.item_service_details, activityBeanList);
        rv_info.setAdapter(adapter2);

        // The navigation sheet is built once here, but its three map buttons read data only when
        // clicked. They can only be clicked after data is set, because tv_Navigation shows the
        // sheet only when data is non-null.
        bottomDialog = new BottomSheetDialog(MoveAboutDetailsActivity.this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(MoveAboutDetailsActivity.this).inflate(R.layout.dialog_boottom_naviga, null);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> bottomDialog.dismiss());
        // Latitude and longitude arrive as strings and are parsed to doubles on every click.
        view.findViewById(R.id.tv_gaode).setOnClickListener(v ->
                NavigationUtils.openGaoDeMap(MoveAboutDetailsActivity.this,
                Double.parseDouble(data.getLatitude()),Double.parseDouble(data.getLongitude()),data.getAddress()));
        view.findViewById(R.id.tv_baidu).setOnClickListener(v ->
                NavigationUtils.openBaiduMap(MoveAboutDetailsActivity.this,
                Double.parseDouble(data.getLatitude()),Double.parseDouble(data.getLongitude()),data.getAddress()));
        view.findViewById(R.id.tv_tengxun).setOnClickListener(v ->
                NavigationUtils.openTencent(MoveAboutDetailsActivity.this,
                Double.parseDouble(data.getLatitude()),Double.parseDouble(data.getLongitude()),data.getAddress()));
        bottomDialog.setContentView(view);

    }


    @Override
    public void initData() {
        // gson must exist before recommendActivityQuery runs, because that method serializes its
        // request body with it.
        gson = new Gson();
        recommendActivityQuery();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes purchase and deadline state, for example after
        // returning from the login screen.
        wholeReservedInfoQuery();
    }

    /**
     * Runs on every successful detail load, so each step must be repeatable: lists are cleared,
     * views are overwritten, and the carousel gets a new layout manager and adapter.
     */
    private void toUpdateUI(WholeReservedInfoQueryBean data){
        this.data = data;

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_url.setLayoutManager(manager);
        adapter = new VideoAndImageAdapter(R.layout.item_course_details,data.getImgs());
        rv_url.setAdapter(adapter);

        try {
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
            // RecyclerView already has an OnFlingListener, such as the one the previous load's
            // helper left behind. Clearing it first lets a new snap helper attach on every resume.
            rv_url.setOnFlingListener(null);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(rv_url);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }


        // timeList is appended to below, so it is emptied before each refill; otherwise every
        // resume would add the date rows again.
        timeList.clear();
        for (String s : data.getDateList()) {
            timeList.add("活动时间:"+s);
        }
        serviceTypeAdapter.notifyDataSetChanged();
        // Only the exact string "0.00" shows the free label. Any other value, such as "25.00", is
        // shown as "￥25.00/人".
        if ("0.00".equals(data.getAmount())){
            tv_price.setText("免费");
        } else {
            tv_price.setText("￥" + data.getAmount() + "/人");
        }

        // A null base URL loads the formatted description as inline HTML decoded as UTF-8.
        web_activityDesc.loadDataWithBaseURL(null, HtmlFormat.getNewContent(data.getActivityDesc()), "text/html", "utf-8", null);
        tv_storeName.setText("门店："+data.getStoreName());
        tv_address.setText("地址："+data.getCity()+data.getCounty()+data.getAddress());
        tv_phone.setText("门店电话："+data.getPhone());
        // phone is null when the store has no phone, so the call button then does nothing.
        phone = data.getPhone();
        // The time fields are strings of epoch milliseconds. Long.valueOf turns each into a Long,
        // which SimpleDateFormat.format accepts as a Number, giving a yyyy-MM-dd day in the
        // device's default time zone.
        tv_startTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.getStartTime())));
        tv_endTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.getEndTime())));

        tv_endtimer.setText("截止时间:"+new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.getDeadlineTime())));
        // tv_dateTime shows the same deadline day, without the label.
        tv_dateTime.setText( new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.getDeadlineTime())));

        tv_name.setText(data.getName());

        // The tracking event is sent only when a name is shown. It is sent once per successful
        // load, so every resume that reloads data records it again.
        if (!tv_name.getText().toString().isEmpty()) {

            new BuriedPoint().initBBuriedPoint(5, 3, "查看体验店活动详情 : " + tv_name.getText().toString());
        }

        // isOverdue values 1 and 2 grey the button with different labels, and only while
        // isPurchase is 0. For any other pair, these two blocks leave the button unchanged before
        // it is handed to OrderPaymentStatus with the same two flags.
        if (data.getIsOverdue() == 1 && data.getIsPurchase() == 0) {
            int color = getResources().getColor(R.color.hui);
            tvSubscribe.setBackgroundColor(color);
            tvSubscribe.setText("已截止");
        }

        if (data.getIsOverdue() == 2 && data.getIsPurchase() == 0) {
            int color = getResources().getColor(R.color.hui);
            tvSubscribe.setBackgroundColor(color);
            tvSubscribe.setText("已约满");
        }
        // The wholeId extra defaults to 0 when the screen was started without it.
        OrderPaymentStatus.getOrderPaymentStatus(this, getIntent().getIntExtra("wholeId", 0), tvSubscribe,
                data.getIsOverdue() == 1, data.getIsOverdue() == 2);
    }

    @Override
    public void initListener() {

        // Clicks are ignored until the first detail load, because the sheet's buttons would
        // otherwise read a null data.
        findViewById(R.id.tv_Navigation).setOnClickListener(v -> { if (data != null) bottomDialog.show(); });
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_kefu).setOnClickListener(v -> {

            String[] permission = {Manifest.permission.CALL_PHONE};
            // The confirmation dialog appears once CALL_PHONE is answered, whatever the answer,
            // as dialing needs no permission.
            new RxPermissions(this).request(permission).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
                showDialog(this);
            }).subscribe();

        });

        // Checks run in order: deadline passed without purchase, then already purchased, then
        // login. Only a logged-in user who is blocked by neither of the first two reaches the
        // order call.
        findViewById(R.id.tv_subscribe).setOnClickListener(v -> {

            if (data != null) {
                if (data.getIsOverdue() == 1 && data.getIsPurchase() == 0) {
                    Toast.makeText(this, "已截止", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (data.getIsPurchase() == 1) {
                    Toast.makeText(this, "已购买", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null token counts as logged out and opens the login screen; the next resume
                // then reloads the detail.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(MoveAboutDetailsActivity.this);
                } else {
                    // Cover image: skip a leading video when a second item exists
                    String url = null;
                    // With imgs [video, image], the image is used. With a single video, that video
                    // is used as is. With null or empty imgs, url stays null.
                    if (data.getImgs() != null && !data.getImgs().isEmpty()) {
                        if (MediaFile.isVideoFileType(data.getImgs().get(0)) && data.getImgs().size() > 1) {
                            url = data.getImgs().get(1);
                        } else {
                            url = data.getImgs().get(0);
                        }
                    }
                    // The paidType extra defaults to 1 when this screen was opened without it.
                    OrderPaymentStatus.getOrderPaymentStatus(this, data.getReservedId(), 2, data.getName(),
                            data.getAmount(), data.getStoreName(), (ArrayList<String>) data.getDateList(), "活动",
                            url, data.getPeriod(), getIntent().getIntExtra("paidType",1));
                }
            }
        });

        findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (phone==null){
                return;
            }

            new RxPermissions(this).request(Manifest.permission.CALL_PHONE).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {

                // The dialer opens whatever the answer. ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call, so it needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }).subscribe();
        });

        // Passes along the city this screen received, so the list screen uses the same city.
        findViewById(R.id.layout_more_activities).setOnClickListener(v -> {
            final Intent intent = new Intent(this, EventsExperienceActivity.class);
            intent.putExtra("city",getIntent().getStringExtra("city"));
            intent.putExtra("title","活动");
            startActivity(intent);
        });


        // Each recommended item opens a new instance of this activity on top of the current one.
        // It carries the item's id and paid type together with this screen's city.
        adapter2.setOnItemClickListener((adapter, view, position) -> {
                final RecommendActivityQueryBean bean = activityBeanList.get(position);
                Intent intent = new Intent(MoveAboutDetailsActivity.this,MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId",bean.getId());
                intent.putExtra("city",getIntent().getStringExtra("city"));
                intent.putExtra("paidType",bean.getPaidType());
                startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all JZVD video players so playback does not outlive the screen.
        JzvdStd.releaseAllVideos();
        // Disposing cancels any request still in flight, so its callbacks cannot touch the views
        // of a destroyed activity.
        disposables.dispose();
    }

    private void wholeReservedInfoQuery(){

        // A missing wholeId extra is sent as the ID "0".
        final String id = getIntent().getIntExtra("wholeId",0) + "";

        // A null user ID, or one equal to a single space, is sent as 0. Any other value is parsed
        // with Integer.valueOf.
        int userId = Preferences.getUserID() != null && !" ".equals(Preferences.getUserID()) ? Integer.valueOf(Preferences.getUserID()) : Integer.valueOf("0");
        RequestClient.getInstance(this).wholeReservedInfoQuery(id,userId)
                .subscribe(new Observer<HttpResult<WholeReservedInfoQueryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<WholeReservedInfoQueryBean> wholeReservedInfoQueryBeanHttpResult) {

                        // Only code 200 with non-null data redraws the screen. Null data leaves
                        // the screen as it was, and any other code shows the server's message.
                        if (wholeReservedInfoQueryBeanHttpResult.getCode() == 200) {

                            if (wholeReservedInfoQueryBeanHttpResult.getData() == null) return;

                            toUpdateUI(wholeReservedInfoQueryBeanHttpResult.getData());
                        } else {
                            ToastUtils.showToast(wholeReservedInfoQueryBeanHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen and data keep what the last
                        // successful load set.
                        Log.e("ZJW_LOG", getClass().getName()+"请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void recommendActivityQuery(){

        // Sends the user ID, the adapter's current item count and 10. The count is 0 while the
        // list is still empty.
        final RecommendActivityQueryJson json = new RecommendActivityQueryJson(Preferences.getUserID(), adapter2.getData().size(), 10);
        final String json1 = gson.toJson(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json1);
        RequestClient.getInstance(this).recommendActivityQuery(requestBody)
                .subscribe(new Observer<HttpResult<List<RecommendActivityQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<RecommendActivityQueryBean>> listHttpResult) {

                        if (listHttpResult.getCode() == 200) {
                            // The list is replaced, not appended, so it always shows only the
                            // latest response.
                            activityBeanList.clear();
                            if (listHttpResult.getData() != null) {
                                activityBeanList.addAll(listHttpResult.getData());
                            }
                            adapter2.notifyDataSetChanged();

                            // The more-activities entry is hidden when the list is null or empty,
                            // on a non-200 code, and on a request error; nothing here shows it
                            // again.
                            if (listHttpResult.getData() == null || listHttpResult.getData().size() == 0) {
                                findViewById(R.id.layout_more_activities).setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());
                            findViewById(R.id.layout_more_activities).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName()+"请求异常：" + e.getMessage());
                        findViewById(R.id.layout_more_activities).setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a confirmation with the store number. Confirming requests CALL_PHONE again and opens
     * the dialer with the number, whatever the answer.
     */
    private void showDialog(Context context) {
        // phone is set by the detail load; until then, or when the store has none, no dialog is shown.
        if (phone == null) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        Button cancle_btn = (Button) inflate.findViewById(com.zenlezo.experience.R.id.cancle_btn);
        Button sure_btn = (Button) inflate.findViewById(com.zenlezo.experience.R.id.sure_btn);
        TextView msg_tv = inflate.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        msg_tv.setText("拨打电话："+phone);
        AlertDialog ad = new AlertDialog.Builder(context)
                .setView(inflate)
                .create();
        // Neither the back key nor an outside tap closes the dialog, so only its two buttons end
        // it.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        cancle_btn.setOnClickListener(v -> ad.dismiss());
        sure_btn.setOnClickListener(v -> {

            new RxPermissions(this).request(Manifest.permission.CALL_PHONE).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }).subscribe();
            // The dialog is dismissed as soon as the permission request starts, without waiting
            // for the answer.
            ad.dismiss();
        });
    }

}
