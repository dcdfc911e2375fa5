/*
 * Centered popup that builds a share poster for an order from an OrderDetailsBean and offers three
 * ways to share it. onCreate fills the poster from the first item of the first order and from the
 * avatar and user name kept in SharedPreUtils, then draws a QR code of the join link. onClick
 * routes each button to one of three targets: a mini-program share, a bitmap snapshot of the
 * poster layout, or a plain link. The last two go through ShareBottomPop2. Every one of these
 * targets, the QR code included, picks its order id by the bean's open-group flag.
 */
package com.fenvitec.dwxc.mine.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop2;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Description: 拼团分享
 */
public class CollageSharePosterPop extends CenterPopupView implements View.OnClickListener {

    /**
     * Layout captured as the poster image. It is assigned in onCreate, so getBitMap relies on
     * onCreate having run.
     */
    private LinearLayout llAll;
    /**
     * First item of the first order, picked in onCreate. onClick reuses its picture for the
     * mini-program share.
     */
    private OrderDetailsBean.OrderListBean.OrderItmeListBean orderItmeListBean;
    /**
     * Order data behind every view and share target. Only the two-argument constructor sets it,
     * and onCreate dereferences it straight away.
     */
    private OrderDetailsBean myBean;
    private String productName;

    /**
     * Leaves myBean unset. The poster content is filled only from a bean passed to the other
     * constructor.
     */
    public CollageSharePosterPop(Context context) {
        super(context);
    }

    public CollageSharePosterPop(Context context, OrderDetailsBean myBean) {
        super(context);

        this.myBean = myBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_poster_collage;
    }

    /**
     * Shows this popup over a shadowed backdrop and keeps it open on outside taps, so the close
     * icon in the layout is the built-in way out.
     */
    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                }).asCustom(this).show();
    }

    @Override
    protected void onCreate() {
        ImageView imageView1 = findViewById(R.id.iv_close);
        imageView1.setOnClickListener(v -> { dismiss();});

        // Requires at least one order holding at least one item, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        orderItmeListBean = myBean.getOrderList().get(0).getOrderItmeList().get(0);
        ImageView imageView = findViewById(R.id.imageView2);
        GlideUtil.setRoundGrid(getContext(), orderItmeListBean.getProductPic(), imageView, 5);

        TextView textView3 = findViewById(R.id.textView3);
        textView3.setText("¥" + orderItmeListBean.getProductPrice());

        TextView textView4 = findViewById(R.id.textView4);
        productName = orderItmeListBean.getProductName();
        textView4.setText(productName);

        ImageView imageView3 = findViewById(R.id.imageView3);
        // Avatar and name are read from SharedPreUtils under these keys and default to empty
        // strings when nothing is stored.
        GlideUtil.setCircleGrid(getContext(), SharedPreUtils.getInstance().getString("UserHeadImg", ""), imageView3);

        TextView textView5 = findViewById(R.id.textView5);
        textView5.setText(SharedPreUtils.getInstance().getString("UserName", ""));

        llAll = findViewById(R.id.ll_all);

        TextView tvSharePoster = findViewById(R.id.tv_share_poster);
        tvSharePoster.setOnClickListener(this);

        TextView tvShareLink = findViewById(R.id.tv_share_link);
        tvShareLink.setOnClickListener(this);

        TextView tvSaveAlbum = findViewById(R.id.tv_save_album);
        tvSaveAlbum.setOnClickListener(this);

        ImageView ivQr = findViewById(R.id.iv_QR_code);

        // Flag 0 shares this order's own id, and any other value shares the parent order id. For
        // example, with id 101, parent 100 and flag 1, the link ends in order_id=100. onClick
        // repeats the same choice for the mini-program and link shares, so all three must be
        // changed together.
        String shareUrl;
        if (myBean.getOpenGroupFlag() == 0) {
            shareUrl = "http://h5.shop.example/shopping/collage_join.html?order_id=" + myBean.getId();
        } else {
            shareUrl = "http://h5.shop.example/shopping/collage_join.html?order_id=" + myBean.getParentOrderId();
        }
        // ZXingUtils renders the join link as a 150 by 150 pixel QR bitmap.
        ivQr.setImageBitmap(ZXingUtils.createQRImage(shareUrl, 150, 150));
    }

    /**
     * Dispatches on the clicked view's id. The listeners are registered in onCreate, so
     * orderItmeListBean and productName are already set whenever this runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save_album) {//小程序分享
            if (myBean.getOpenGroupFlag() == 0) {
                // The last argument is the mini-program page path with the order id appended,
                // chosen by the same flag rule as the QR code.
                ShareUtils.shareWXMiniProgram(getContext(), orderItmeListBean.getProductPic(), productName, "pages/collage/pateCollage?orderId=" + myBean.getId());
            } else {
                ShareUtils.shareWXMiniProgram(getContext(), orderItmeListBean.getProductPic(), productName, "pages/collage/pateCollage?orderId=" + myBean.getParentOrderId());
            }
        } else if (id == R.id.tv_share_poster) {//生成图片分享
            // Captures the poster as it is rendered at click time, QR code included, and hands the
            // bitmap to the share sheet.
            Bitmap bitmap = getBitMap();
            sharePopu(bitmap);
        } else if (id == R.id.tv_share_link) {// 链接分享
            if (myBean.getOpenGroupFlag() == 0) {
                // The description passed is three spaces rather than empty, and the link is the
                // same one encoded in the QR code.
                sharePopu(productName, "   ", "http://h5.shop.example/shopping/collage_join.html?order_id=" + myBean.getId());
            } else {
                sharePopu(productName, "   ", "http://h5.shop.example/shopping/collage_join.html?order_id=" + myBean.getParentOrderId());
            }
        }
    }

    /**
     * 将布局View转换为图片
     */
    private Bitmap getBitMap() {
        // 绘制图片
        CapturePictureUtils util = new CapturePictureUtils();
        util.setBackgroundColor(Color.WHITE);
        // The snapshot reflects whatever the layout shows when the button is pressed.
        Bitmap mBitmap = util.snapshotByLinearLayout(llAll);
        return mBitmap;
    }

    /**
     * Opens ShareBottomPop2 with the poster bitmap. getContext() is cast to Activity, so this
     * popup must be built with an Activity context or the cast throws ClassCastException. Every
     * listener callback is empty, so nothing further happens here after a share.
     */
    private void sharePopu(Bitmap mBitmap) {//分享
        new ShareBottomPop2(getContext())
                .setContext((Activity) getContext())
                .setBitmapData(mBitmap)
                .setData(new ShareDetailBean())
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        //微信好友
                    }

                    @Override
                    public void wxCircleSuccess() {
                        //微信朋友圈
                    }

                    @Override
                    public void posterImg() {
                    }

                    @Override
                    public void copyUrl() {
                        //复制链接
                    }

                    @Override
                    public void wbSuccess() {
                        //微博
                    }

                    @Override
                    public void zxingCreate() {
                        //二维码
                    }

                    @Override
                    public void aliSuccess() {
                        //ali

                    }

                    @Override
                    public void qqSuccess() {
                    //QQ

                    }

                    @Override
                    public void qqRoomSuccess() {
                        //QQ 空间
                    }
                }).showDialog();
    }

    /**
     * Link variant of the share sheet: it passes title, description and URL instead of a bitmap.
     * It has the same Activity-context requirement and the same empty callbacks.
     */
    private void sharePopu(String productName, String depict, String shareUrl) {//分享
        new ShareBottomPop2(getContext())
                .setContext((Activity) getContext())
                .sharePopu(productName, depict, shareUrl)
                .setData(new ShareDetailBean())
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        //微信好友
                    }

                    @Override
                    public void wxCircleSuccess() {
                        //微信朋友圈
                    }

                    @Override
                    public void posterImg() {
                    }

                    @Override
                    public void copyUrl() {
                        //复制链接
                    }

                    @Override
                    public void wbSuccess() {
                        //微博
                    }

                    @Override
                    public void zxingCreate() {
                        //二维码
                    }

                    @Override
                    public void aliSuccess() {
                        //ali

                    }

                    @Override
                    public void qqSuccess() {
                        //QQ

                    }

                    @Override
                    public void qqRoomSuccess() {
                        //QQ 空间
                    }
            }).showDialog();
        }
    }
