package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AddressBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CouponBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SalesBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop3;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.List;

/**
 * Product detail screen. Customer service, sharing, coupon, discount and address pickers are all
 * popups started from here.
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ConstraintLayout constq;
    private PopupWindow mPopupWindow;
    private CommodityDetailBean commodityDetailBean;
    private Integer productId;
    private CouponBottomPop couponBottomPop;
    private List<CouponBean> couponBeans;
    private SalesBottomPop salesBottomPop;
    private String webUrl;
    private String code;
    private AddressBottomPop addressBottomPop;
    private TextView address_tv;
    private int addressId;
    private List<PopMenu> addressList;
    private List<AddressBean> addressBeans;
    private KFBean kfBean;
    private String webDes;
    private String webTitle;
    private String webPic;

    /**
     * 联系客服
     */
    private void PickUp() {
        WxConfig.WxKeFu(this);
    }

    private void PickUp1() {

        // Builds and shows the popup only when none is held, so repeated taps do not stack
        // windows. kfBean must already be loaded, because its phone is read right away.
        if (mPopupWindow == null) {
            View inflate = View.inflate(this, R.layout.kf_pop1, null);
            TextView phone = inflate.findViewById(R.id.kf_phone);
            TextView exit = inflate.findViewById(R.id.exit);
            ImageView clickIv = inflate.findViewById(R.id.click_iv);
            //创建弹窗的时候一定要指定宽和高，不能为0  -1为占满屏幕
            mPopupWindow = new PopupWindow(inflate, -1, -1);
            phone.setText(kfBean.getPhone());
            //展示弹窗
            mPopupWindow.showAsDropDown(constq);

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //消失弹窗
                    mPopupWindow.dismiss();
                    // Clearing the field lets the next PickUp1 call build a fresh popup. While it
                    // stays set, PickUp1 does nothing.
                    if (mPopupWindow != null) {
                        mPopupWindow = null;//手动置空
                    }

                }
            });
            clickIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxPermissions rxPermissions = new RxPermissions(CommodityDetailsActivity.this);
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .compose(RxSchedulers.io_main())
                            .doOnNext(b -> {
                                // The dial screen opens only if the permission is held when the
                                // request result arrives. A denial ends silently.
                                if (ActivityCompat.checkSelfPermission(CommodityDetailsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL); //指定intent要执行的动作
                                    intent.setData(Uri.parse("tel:" + kfBean.getPhone())); //为intent设置数据 协议
                                    startActivity(intent);
                                }
                            }).subscribe();

                }
            });
        }

    }

    /**
     * 分享
     */
    private void sharePopu() {
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        // Only the shared link has its https host swapped for the http form with a trailing slash.
        // copyUrl still copies webUrl unchanged.
        String url = webUrl.replace("https://oldapp.shop.example", "http://oldapp.shop.example/");
        shareDetailBean.setShareWebUrl(url);
        shareDetailBean.setShareDescription(webDes);
        shareDetailBean.setShareTitle(webTitle);
        shareDetailBean.setShareImgUrl(webPic);
        // Every successful channel reports the same share event through afterShare. A poster share
        // reports nothing.
        new ShareBottomPop3(CommodityDetailsActivity.this).setContext(this).setData(shareDetailBean).setDialogListener(new ShareListener() {
            @Override
            public void wxSuccess() {
                afterShare();
            }

            @Override
            public void wxCircleSuccess() {
                afterShare();
            }

            @Override
            public void wbSuccess() {
                afterShare();
            }

            @Override
            public void qqSuccess() {
                afterShare();
            }

            @Override
            public void qqRoomSuccess() {
                afterShare();
            }

            @Override
            public void aliSuccess() {
                afterShare();
            }

            @Override
            public void posterImg() {

            }

            @Override
            public void zxingCreate() {
                mViewModel.createZxing(String.valueOf(productId),"productQRCode").observe(CommodityDetailsActivity.this, response -> {
                    // A 200 response carries the code image as a string that is turned into a
                    // bitmap. A 401 response sends the user to login. Any other response shows the
                    // server message.
                    if (response.code==200){
                        code = response.data.toString();
                        Log.e("TAG", "zxingCreate: "+code );
                        Bitmap commBitmap = VideoThumbnail.stringToBitmap(code);
                        bottomPopu(commBitmap);
                    } else if (response.code==401){
                        LoginNewActivity.start(CommodityDetailsActivity.this);
                    } else {
                        ToastUtils.showToast(response.message);
                    }

                });
            }

            @Override
            public void copyUrl() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", webUrl);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        }).showDialog();
    }

    //分享后调用
    private void afterShare() {
        mViewModel.afterShare("productShare", productId).observe(this, response -> {
            if (response.code == 200) {
                Log.e("TAG", "afterShare分享成功");
            } else {
                ToastUtils.showToast(response.message);
            }
        });
    }

    /**
     * 优惠券
     */
    private void showCoupons() {
        // The popup and its listener are built once and reused. couponBeans is pushed in again on
        // every call.
        if (couponBottomPop == null) {
            couponBottomPop = new CouponBottomPop(this);
            couponBottomPop.setDialogListener(new CouponBottomPop.DialogListener() {
                @Override
                public void getCoupon(int position) {
                    // The position indexes couponBeans, so the popup must show that same list in
                    // the same order.
                    mViewModel.getCoupon(couponBeans.get(position).getId()).observe(CommodityDetailsActivity.this, b -> {
                        if (b) {
                            ToastUtils.showToast("您已成功领取一张优惠券");
                            // After a successful claim, the list is fetched again and pushed into
                            // the open popup. A null result keeps the old list.
                            mViewModel.getCoupons(productId).observe(CommodityDetailsActivity.this, getCoupon -> {
                                if (getCoupon != null) {
                                    couponBeans = getCoupon;
                                    couponBottomPop.setData(couponBeans);
                                }
                            });
                        }
                    });
                }
            });
        }
        couponBottomPop.setData(couponBeans).showDialog();
    }

    /**
     * 满减满折
     */
    private void showSalesPop() {
        if (null == salesBottomPop) {
            salesBottomPop = new SalesBottomPop(this);

        }
        // The popup is reused, but its activity id and discount list are reset from
        // commodityDetailBean each time. That bean must be loaded first.
        salesBottomPop.setActivityId(commodityDetailBean.getActivityId());
        salesBottomPop.setData(commodityDetailBean.getFullDiscountDtoList()).showDialog();

    }

    /**
     * 分享二维码底部dialog
     */
    private void bottomPopu(Bitmap bitmap) {
        // A new window is made on every call and is not stored. Only the close button or an
        // outside touch dismisses it.
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        View view = View.inflate(this, R.layout.popup_zxing, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView ivZxing = view.findViewById(R.id.iv_zxing);
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(view);
        // On older Android versions, an outside touch dismisses the window only when a background
        // is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ivZxing.setImageBitmap(bitmap);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }


    /**
     * 地址
     */
    private void showAddress() {
        // A fresh popup is built on every call, sharing addressList so the checked state carries
        // over.
        addressBottomPop = new AddressBottomPop(CommodityDetailsActivity.this);
        addressBottomPop.setData(addressList).setDialogListener(new AddressBottomPop.DialogListener() {
            @Override
            public void sure(int position) {
                // All entries are cleared before one is set, so exactly one address is checked.
                for (int k = 0; k < addressList.size(); k++) {
                    addressList.get(k).setCheck(false);
                }
                addressList.get(position).setCheck(true);
                address_tv.setText(addressList.get(position).getName());
                // The same position is used for addressList and addressBeans, so both must hold
                // the same addresses in the same order.
                addressId = addressBeans.get(position).getId();
            }

            @Override
            public void addAddress() {
                AddAddressActivity.start(CommodityDetailsActivity.this,0,null);

            }
        }).showDialog();
    }

}
