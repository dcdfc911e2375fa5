/*
 * Shows a centered card with an image, a round avatar, a name, a user name, a description and a QR
 * bitmap. One second after creation it captures the card and opens ShareMenuBottomPopMenu with
 * that capture as the image to share. The pending capture is removed when the view leaves its
 * window, so closing the card within that second also cancels the share sheet. Outside taps do not
 * dismiss the card; the iv_close button does.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 名片
 */

public class ShareMenuPop extends CenterPopupView {

    //data
    private Context mContext;
    private String pic;
    private String name;
    private String userpic;
    private String username;
    private String details;
    private Bitmap bitmap1, bitmap;
    private Bitmap Qrbitmap;



    //view
    private LinearLayout llAll;
    private ImageView iv_qr_code;
    private Runnable shareTask;

    /**
     * Leaves every card field null; the seven-argument constructor is the one that fills them.
     */
    public ShareMenuPop(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShareMenuPop(Context context,String pic,String name,String userpic,String username,String details,Bitmap Qrbitmap) {
        super(context);
        this.mContext = context;
        this.pic=pic;
        this.name=name;
        this.userpic=userpic;
        this.username=username;
        this.details=details;
        this.Qrbitmap=Qrbitmap;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_menu;
    }

    @Override
    protected void onCreate() {
        llAll = findViewById(R.id.ll_all);
        ImageView imageView2 = findViewById(R.id.imageView2);
        GlideUtil.setGrid(mContext, pic, imageView2);
        ImageView imageView4 = findViewById(R.id.imageView4);
        GlideUtil.setCircleGrid(mContext, userpic, imageView4);
        TextView textView8 = findViewById(R.id.textView8);
        TextView textView6 = findViewById(R.id.textView6);
        TextView textView7 = findViewById(R.id.textView7);

        textView8.setText(username);
        textView6.setText(name);
        textView7.setText(details);

        ImageView imageView5 = findViewById(R.id.imageView5);
        imageView5.setImageBitmap(Qrbitmap);

        // The context is cast to Activity here, so this popup must be created with an Activity
        // context or the task throws ClassCastException when it runs.
        shareTask = () -> {
            new ShareMenuBottomPopMenu(mContext).setContext((Activity) mContext).setBitmapData(getBitMap(llAll)).showDialog();
        };
        // Because of the one-second delay, the snapshot shows whatever the card displays at that
        // moment, including images only if they have loaded by then.
        llAll.postDelayed(shareTask,1000);

        initListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback keeps the share sheet from opening for a card that has already
        // been closed; the null checks cover a detach that happens before onCreate ran.
        if (llAll != null && shareTask != null) {
            llAll.removeCallbacks(shareTask);
        }
        super.onDetachedFromWindow();
    }

    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    /**
     * 获取图片
     */
    private Bitmap getBitMap(LinearLayout llAll) {
        Bitmap bitmap = null;
        CapturePictureUtils capturePictureUtils = new CapturePictureUtils();
        // The white background is set on the capture utility before it snapshots the whole card
        // layout.
        capturePictureUtils.setBackgroundColor(Color.WHITE);
        bitmap = capturePictureUtils.snapshotByLinearLayout(llAll);
        return bitmap;
    }
}
