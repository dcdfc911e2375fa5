/*
 * Shows a bottom sheet that shares one picture with a title to a chosen social platform through
 * ShareUtils.shareImg. The caller sets the activity, the data and a listener through chained
 * setters, then calls showDialog with a callback that runs when the sheet closes. onCreate hides
 * the code and copy buttons, leaving the six platforms, poster and cancel. Each click performs its
 * action and then dismisses the sheet.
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

public class ShareImgBottomPop extends BottomPopupView implements View.OnClickListener {
    private Activity              activity;
    private TextView              wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv,
            copy_tv, picture_tv, code_tv, cancle_tv;
    private String                title;
    /**
     * The picture sent by every platform button, together with title. Both come from setData.
     */
    private Bitmap                bitmap;

    private ShareDetailBean       shareDetailBean;
    private boolean               isHideCode;
    private ShareListener         shareListener;

    public ShareImgBottomPop(Context context) {
        super(context);
    }

    public interface DismissListener{
        void onDismiss();
    }

    /**
     * Opens the sheet without a shadow. dismissListener is called without a null check on every
     * dismiss, including after any button, so it must not be null.
     */
    public void showDialog(DismissListener dismissListener) {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        dismissListener.onDismiss();
                    }
                })
                .asCustom(this)
                .show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom;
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

        // Code and copy buttons are always hidden here, whatever setHideCode was given.
        code_tv.setVisibility(View.GONE);
        copy_tv.setVisibility(View.GONE);

        wx_tv.setOnClickListener(this);
        wx_circle_tv.setOnClickListener(this);
        wb_tv.setOnClickListener(this);
        qq_tv.setOnClickListener(this);
        qq_room_tv.setOnClickListener(this);
        ali_tv.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        picture_tv.setOnClickListener(this);
        code_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);

        if (isHideCode) {
            code_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Each platform button passes the caller's shareListener straight to ShareUtils, so share
        // results go to the caller. A missing setData sends a null title and bitmap.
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
        }else if (view.getId() == R.id.picture_tv){
            if (shareListener != null) {
                shareListener.posterImg();
            }
        }
        // Closing here also triggers the DismissListener given to showDialog.
        dismiss();
    }


    public ShareImgBottomPop setContext(Activity context) {
        this.activity = context;
        return this;
    }

    /**
     * Both values are stored as given and used as they are for every platform.
     */
    public ShareImgBottomPop setData(String title, Bitmap bitmap) {
        this.title = title;
        this.bitmap = bitmap;
        return this;
    }

    public ShareImgBottomPop setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }


    /**
     * Used both for share results and for the poster action. When it is unset, the poster button
     * only closes the sheet.
     */
    public ShareImgBottomPop setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }


}
