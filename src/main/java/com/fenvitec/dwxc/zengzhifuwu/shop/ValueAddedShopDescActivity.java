/*
 * Shows the details of a shop whose bean arrives as a serialized intent extra: a looping banner of
 * images, the name, the address, pickup hours and an introduction. No network call is made here;
 * all data comes from that extra. The phone icon opens a confirmation dialog whose confirm button
 * asks for CALL_PHONE and then opens the dialer with the shop's number, and the kefu button hands
 * off to WxConfig.WxKeFu.
 */
package com.fenvitec.dwxc.zengzhifuwu.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.OffLineShopBean;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderViewString;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses BaseMVVMActivity without a type argument, since this screen calls no view model.
 */
public class ValueAddedShopDescActivity extends BaseMVVMActivity {

    private TextView tv_title;
    private ConvenientBanner banner_menu;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private TextView tv_yingyeshijian_write;
    private TextView tv_shop_desc;
    /**
     * Read from the intent in onBindView; while it is null the screen stays blank and showDialog
     * does nothing.
     */
    private OffLineShopBean newSearchResultBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_valueadded_shopdesc;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons, and the content fitted below the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });
        tv_title = findViewById(R.id.tv_title);
        banner_menu = findViewById(R.id.banner_menu);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_yingyeshijian_write = findViewById(R.id.tv_yingyeshijian_write);
        tv_shop_desc = findViewById(R.id.tv_shop_desc);

        // Both listeners are set here, but the dialog reads the bean only when tapped, so it sees
        // the value loaded in onBindView.
        findViewById(com.zenlezo.experience.R.id.img_phone).setOnClickListener(view ->
                showDialog(ValueAddedShopDescActivity.this));
        findViewById(com.zenlezo.experience.R.id.tv_kefu).setOnClickListener(view ->
                WxConfig.WxKeFu(ValueAddedShopDescActivity.this)
        );
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Null when the previous screen passed no bean, as happens if its header is tapped before
        // the shop has loaded; every view update below is skipped then.
        newSearchResultBeans = (OffLineShopBean) getIntent().getSerializableExtra("newSearchResultBeans");
        if (newSearchResultBeans != null) {
            tv_title.setText(newSearchResultBeans.getName());
            // bigPic holds comma-separated image URLs; for example "a.jpg,b.jpg" gives two banner
            // pages, copied into a list for setPages.
            String[] bigPics = newSearchResultBeans.getBigPic().split(",");
            if (bigPics.length > 0) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < bigPics.length; i++) {
                    urls.add(bigPics[i]);
                }

                // Each page is rendered by NewLocalImageHolderViewString using item_localimage;
                // the banner loops and turns automatically, and its click and page listeners do
                // nothing.
                banner_menu.setPages(new CBViewHolderCreator() {
                    @Override
                    public NewLocalImageHolderViewString createHolder(View itemView) {
                        return new NewLocalImageHolderViewString(itemView, ValueAddedShopDescActivity.this);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, urls).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                }).setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setCanLoop(true).startTurning();
            }

            tv_shop_name.setText(newSearchResultBeans.getName());
            // The address is the province, city, area and street joined with no separator.
            tv_shop_address.setText(newSearchResultBeans.getProvince() + newSearchResultBeans.getCity() + newSearchResultBeans.getArea() + newSearchResultBeans.getAddress());
            // Pickup window shown as start hour, a dash, then end hour.
            tv_yingyeshijian_write.setText(newSearchResultBeans.getPickUpStartHour() + " - " + newSearchResultBeans.getPickUpEndHour());
            tv_shop_desc.setText(newSearchResultBeans.getIntroduction());
        }
    }

    /**
     * Does nothing without a bean. Otherwise it shows a custom dialog with the shop's phone number
     * that cannot be dismissed by back or by an outside touch, so only its two buttons close it.
     */
    private void showDialog(Context context) {
        if (newSearchResultBeans == null) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(com.zenlezo.experience.R.layout.dialog_customer, null);
        Button cancle_btn = dialogView.findViewById(com.zenlezo.experience.R.id.cancle_btn);
        Button sure_btn = dialogView.findViewById(com.zenlezo.experience.R.id.sure_btn);
        TextView msg_tv = dialogView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        msg_tv.setText("拨打电话：" + newSearchResultBeans.getPhone());

        AlertDialog builder = new AlertDialog.Builder(context).setView(dialogView).create();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();

        cancle_btn.setOnClickListener(v -> {
            builder.dismiss();
        });

        // The dialog closes right after the permission request is subscribed, without waiting for
        // the answer; the dialer opens later from the emission.
        sure_btn.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions(ValueAddedShopDescActivity.this);
            // The dialer opens whether or not CALL_PHONE is granted, as dialing needs no
            // permission; the emitted boolean is ignored.
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main())
                    .doOnNext(aBoolean -> {
                        // ACTION_DIAL with a tel: URI fills in the number but does not place the
                        // call; the new-task flag starts the dialer in its own task.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + newSearchResultBeans.getPhone());
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).subscribe();
            builder.dismiss();
        });
    }
}
