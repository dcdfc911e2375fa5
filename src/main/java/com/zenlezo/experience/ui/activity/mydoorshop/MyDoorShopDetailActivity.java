/*
 * Shows the details of one store reservation, found by the "orderid" intent extra. MyOrder fetches
 * the record from the server and writes it into the text views and the image. It also keeps the
 * record in data. Later taps on the call dialog and the map bottom sheet read that same field.
 * Each of them checks that data and its store exist first, so they do nothing before a successful
 * response. initView looks up the views and builds the sheet, and initListener wires the back,
 * call and navigation buttons.
 */
package com.zenlezo.experience.ui.activity.mydoorshop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.MyYuYueBean;
import com.zenlezo.experience.utils.NavigationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;

public class MyDoorShopDetailActivity extends BaseActivity {
    /**
     * Order id taken from the "orderid" extra. It is 0 when the extra is missing, and that 0 is
     * still sent to the detail request.
     */
    private int orderid;
    private TextView tv_md,tv_mdaddress,tv_mdphone,tv_yuyue_time,yuyuename,tv_shop_name,mdtime,ddbianhao,xiadanrq,dh,phone;
    private ImageView img;
    /**
     * Detail from the last response with code 200. It stays null until then, and the dialogs and
     * map handlers test it before reading the store.
     */
    private MyYuYueBean data;
    private int orderids;
    private String creatmath;
private Gson gson;
    private BottomSheetDialog bottomDialog;
    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        tv_md = findViewById(R.id.tv_md);
        tv_mdaddress = findViewById(R.id.tv_mdaddress);
        tv_mdphone = findViewById(R.id.tv_mdphone);
        tv_yuyue_time = findViewById(R.id.tv_yuyue_time);
        img = findViewById(R.id.img);
        yuyuename = findViewById(R.id.yuyuename);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        mdtime = findViewById(R.id.mdtime);
        ddbianhao = findViewById(R.id.ddbianhao);
        xiadanrq = findViewById(R.id.xiadanrq);
        dh = findViewById(R.id.tv_Navigation);
        phone = findViewById(R.id.tv_tel_phone);
        // MyOrder sends this value, so it has to be read before initData starts the request.
        orderid = getIntent().getIntExtra("orderid",0);


        // The bottom sheet is built once and only shown later from the navigation button. Its map
        // handlers read data when tapped and do nothing until the detail request has returned a
        // store with coordinates.
        bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        final View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga, null);
        commentView.findViewById(R.id.tv_close).setOnClickListener(view -> {
            bottomDialog.dismiss();
        });
        commentView.findViewById(R.id.tv_gaode).setOnClickListener(view -> {
            // hasStoreLocation rules out both a missing store and coordinates that don't parse, so
            // the parseDouble calls below can't throw. The address is city, county and street
            // joined with no separator, the same text as the address line.
            if (!hasStoreLocation()) return;
            NavigationUtils.openGaoDeMap(  this,
                    Double.parseDouble(data.getStore().getLatitude()),
                    Double.parseDouble(data.getStore().getLongitude()),
                    data.getStore().getCity()+data.getStore().getCounty()+data.getStore().getAddress());
        });
        commentView.findViewById(R.id.tv_baidu).setOnClickListener(view -> {
            if (!hasStoreLocation()) return;
            NavigationUtils.openBaiduMap(  this,
                    Double.parseDouble(data.getStore().getLatitude()),
                    Double.parseDouble(data.getStore().getLongitude()),
                    data.getStore().getCity()+data.getStore().getCounty()+data.getStore().getAddress());

        });
        commentView.findViewById(R.id.tv_tengxun).setOnClickListener(view -> {
            if (!hasStoreLocation()) return;
            NavigationUtils.openTencent(  this,
                    Double.parseDouble(data.getStore().getLatitude()),
                    Double.parseDouble(data.getStore().getLongitude()),
                    data.getStore().getCity()+data.getStore().getCounty()+data.getStore().getAddress());

        });

        bottomDialog.setContentView(commentView);
    }

    @Override
    public void initData() {
        gson = new Gson();
        MyOrder();
    }
    /**
     * The result is only written to the screen when the response code is 200. Other codes and
     * errors reach empty handlers, so the views keep their layout defaults.
     */
    private void MyOrder(){
        RequestClient.getInstance(this).MyYuYueDetail(orderid).subscribe(new Observer<HttpResult<MyYuYueBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MyYuYueBean> result) {
                if (result.getCode() == 200){
                    data = result.getData();
                    // The store lines are filled only when the record has a store. This is the
                    // same check the call dialog and the map handlers rely on later.
                    if (data.getStore()!=null){
                        tv_md.setText("门店："+data.getStore().getStoreName());
                        tv_mdaddress.setText("地址："+data.getStore().getCity()+ data.getStore().getCounty()+data.getStore().getAddress());
                        tv_mdphone.setText("门店电话："+data.getStore().getPhone());
                    }
                    if (creatmath!=null){
                        creatmath = MathUtil.StringToDate2(""+data.getReserved().getReservedDate());
                    }
                    // The order's creation time is a millisecond value given straight to
                    // SimpleDateFormat.format, shown as local date and time. The same value also
                    // fills xiadanrq below.
                    tv_yuyue_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getOrder().getCreateDate()));
                    if (data.getReserved()!=null){
                        yuyuename.setText(data.getReserved().getName());
                        // Start and end times pass through a string and Long.parseLong, so they
                        // are formatted as millisecond values. Only the day part is kept, joined
                        // with "~".
                        mdtime.setText("预约时间："+new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(""+data.getOrder().getStartTime()))+"~"+new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(""+data.getOrder().getEndTime())));
                        Glide.with(MyDoorShopDetailActivity.this).load(data.getReserved().getImg()).into(img);
                        tv_shop_name.setText("门店:"+data.getOrder().getStoreName());
                    }
                    // The order number is shown only when present, and a creation time of 0 counts
                    // as unset, so in those cases both views keep their layout text.
                    if (result.getData().getOrder().getOrderNumber() != null){
                        ddbianhao.setText(""+result.getData().getOrder().getOrderNumber());
                    }

                    if (result.getData().getOrder().getCreateDate() != 0){
                        xiadanrq.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .format(result.getData().getOrder().getCreateDate()));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void initListener() {

        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_tel_phone).setOnClickListener(v -> {

            // Opens the confirm-to-call dialog. It returns without showing anything until the
            // detail with a store has loaded.
            showDialog(this);

        });
        findViewById(R.id.tv_Navigation).setOnClickListener(v -> {

            // The sheet was built in initView. Its handlers read data at tap time, not when the
            // sheet was built.
            bottomDialog.show();

        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_door_shop_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created here. The detail request goes directly through RequestClient.
        return null;
    }

    /**
     * Builds a custom confirmation dialog from dialog_customer showing the store phone. Confirming
     * starts the permission request and the dialer.
     */
    private void showDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //自定义布局
        View v = inflater.inflate(R.layout.dialog_customer, null);

        //可使用相应的findViewById方法获取dialog中的控件
        Button cancleBtn = (Button) v.findViewById(R.id.cancle_btn);
        Button sureBtn = (Button) v.findViewById(R.id.sure_btn);
        TextView textView = v.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        // Reads the phone from the loaded detail; nothing is shown until data and its store are
        // set.
        if (data == null || data.getStore() == null) return;
        textView.setText("拨打电话："+data.getStore().getPhone());
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(v);
        //创建对话框
        final AlertDialog dialog = builder.create();
        //参数设置
        dialog.setCancelable(false);
        // With back and outside taps disabled, the two buttons are the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        //显示对话框
        dialog.show();
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // CALL_PHONE is requested at run time. The granted flag is not used; the
                // dialer opens with the store number either way, as dialing needs no permission.
                new RxPermissions(MyDoorShopDetailActivity.this).request(Manifest.permission.CALL_PHONE)
                        .compose(RxSchedulers.<Boolean>io_main())
                        .doOnNext(granted -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + data.getStore().getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }).subscribe();

             // The dialog closes as soon as the permission request starts. The dialer step runs
             // later, when the permission result is emitted.
             dialog.dismiss();
            }
        });

    }

    /**
     * Returns true only when data, its store and both coordinate strings are present and parse as
     * doubles. A null coordinate makes parseDouble throw NullPointerException and text such as
     * "abc" throws NumberFormatException, and both give false.
     */
    private boolean hasStoreLocation() {
        if (data == null || data.getStore() == null) return false;
        try {
            Double.parseDouble(data.getStore().getLatitude());
            Double.parseDouble(data.getStore().getLongitude());
            return true;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }
}
