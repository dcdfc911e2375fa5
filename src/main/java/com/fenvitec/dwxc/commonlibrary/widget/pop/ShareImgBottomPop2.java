/*
 * Shows a bottom sheet of share targets for one image and sends each tap either to a share call or
 * to a listener callback, then closes itself. Callers set it up through the chained setters
 * (activity, title and bitmap, hide flag, listener) and then call showDialog. showDialog wraps the
 * view in an XPopup with a shaded background and passes the dismissal on to a DismissListener.
 * onCreate binds every button to onClick, and onClick reads the stored fields when the tap
 * happens, so they must be set before the user taps.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享列表
 */

public class ShareImgBottomPop2 extends BottomPopupView implements View.OnClickListener {

    /**
     * Buttons found in onCreate; each one routes to onClick, which dispatches on the view id.
     */
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv,
            code_tv, cancle_tv;

    // data
    private Activity activity;

    private ShareDetailBean shareDetailBean;
    private String title;
    private Bitmap bitmap;

    /**
     * May be null: the code, copy and poster buttons check for null before calling it, but the six
     * platform buttons pass it straight to ShareUtils.shareImg.
     */
    private ShareListener shareListener;
    private boolean isHideCode;

    public ShareImgBottomPop2(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wx_tv = findViewById(R.id.wx_tv);
        wx_circle_tv = findViewById(R.id.wx_circle_tv);
        wb_tv = findViewById(R.id.wb_tv);
        qq_tv = findViewById(R.id.qq_tv);
        qq_room_tv = findViewById(R.id.qq_room_tv);
        ali_tv = findViewById(R.id.ali_tv);
        copy_tv = findViewById(R.id.copy_tv);
        picture_tv = findViewById(R.id.picture_tv);
        code_tv = findViewById(R.id.code_tv);
        cancle_tv = findViewById(R.id.cancle_tv);

        // The code and copy buttons start hidden whatever the flags say, so in this popup they
        // can't be tapped unless something shows them again.
        code_tv.setVisibility(View.GONE);
        copy_tv.setVisibility(View.GONE);
        wx_tv.setOnClickListener(this::onClick);
        wx_circle_tv.setOnClickListener(this::onClick);
        wb_tv.setOnClickListener(this::onClick);
        qq_tv.setOnClickListener(this::onClick);
        qq_room_tv.setOnClickListener(this::onClick);
        ali_tv.setOnClickListener(this::onClick);
        copy_tv.setOnClickListener(this::onClick);
        picture_tv.setOnClickListener(this::onClick);
        code_tv.setOnClickListener(this::onClick);
        cancle_tv.setOnClickListener(this::onClick);
        if (isHideCode) {
            code_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Each of the six platform ids maps to one SHARE_MEDIA value and shares the same title and
        // bitmap; activity comes from setContext and is null if that was never called.
        if (view.getId() == R.id.wx_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.WEIXIN, shareListener);
        } else if (view.getId() == R.id.wx_circle_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
        } else if (view.getId() == R.id.wb_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.SINA, shareListener);
        } else if (view.getId() == R.id.qq_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.QQ, shareListener);
        } else if (view.getId() == R.id.qq_room_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.QZONE, shareListener);
        } else if (view.getId() == R.id.ali_tv) {
            ShareUtils.shareImg(activity, title, bitmap, SHARE_MEDIA.ALIPAY, shareListener);
        } else if (view.getId() == R.id.cancle_tv) {

        } else if (view.getId() == R.id.code_tv) {
            if (shareListener != null) {
                shareListener.zxingCreate();
            }
        } else if (view.getId() == R.id.copy_tv) {
            if (shareListener != null) {
                shareListener.copyUrl();
            }
        } else if (view.getId() == R.id.picture_tv) {
            if (shareListener != null) {
                shareListener.posterImg();
            }
        }
        // Runs after every branch, including cancel (whose branch is empty) and ids that match no
        // branch, so any tap closes the sheet.
        dismiss();
    }

    public ShareImgBottomPop2 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareImgBottomPop2 setData(String title, Bitmap bitmap) {
        this.title = title;
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Read only in onCreate, so it has to be set before the popup is first shown.
     */
    public ShareImgBottomPop2 setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    public ShareImgBottomPop2 setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Builds a new XPopup around this view on each call; the SimpleCallback runs the base
     * onDismiss first and then dismissListener.onDismiss, so the argument has to be non-null.
     */
    public void showDialog(DismissListener dismissListener) {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        dismissListener.onDismiss();
                    }
                })
                .asCustom(this)
                .show();
    }

    /**
     * Notified when XPopup reports that this popup has been dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
