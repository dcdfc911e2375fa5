/*
 * A bottom popup offering six share platforms plus code, copy, poster and cancel buttons. Callers
 * set the activity, share data, optional bitmap, hide flags and listener through chained setters,
 * then call showDialog. A platform tap shares the bitmap as an image when one is set, otherwise
 * shares the web link from the share data through ShareUtils.shareWeb with the caller's listener.
 * The code, copy and poster buttons only forward to the listener, and every tap, cancel included,
 * closes the popup.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBottomPop extends BottomPopupView implements View.OnClickListener {
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv, code_tv, cancle_tv;
    private Activity activity;
    private ShareDetailBean shareDetailBean;
    private ShareListener shareListener;
    private Bitmap mBitmap;
    /**
     * Read only in onCreate, so setHideCode and setHideCopy must be called before the popup is
     * first created to take effect.
     */
    private boolean isHideCode, isHideCopy;

    public ShareBottomPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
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
        // All ten buttons go to the same handler, which tells them apart by view id.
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
        // GONE removes the button from the layout, so the remaining buttons close the gap.
        if (isHideCode) {
            code_tv.setVisibility(GONE);
        }

        if (isHideCopy) {
            copy_tv.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wx_tv) {
            // A bitmap takes priority over the link; without one, shareDetailBean must have been
            // set, as its getters are called directly, and the web share uses the activity given
            // to setContext.
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN, shareListener);
        } else if (id == R.id.wx_circle_tv) {
            // Same image-or-link choice as above, with only the target platform changing in this
            // and the following branches.
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
        } else if (id == R.id.wb_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.SINA);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.SINA, shareListener);
        } else if (id == R.id.qq_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.QQ);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QQ, shareListener);
        } else if (id == R.id.qq_room_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.QZONE);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QZONE, shareListener);
        } else if (id == R.id.ali_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.ALIPAY, shareListener);
        } else if (id != R.id.cancle_tv) {
            // cancel only dismisses
            if (id == R.id.code_tv) {
                // These three buttons share nothing themselves; they hand the action to the
                // caller, and with no listener they only close the popup.
                if (shareListener != null)
                    shareListener.zxingCreate();
            } else if (id == R.id.copy_tv) {
                if (shareListener != null)
                    shareListener.copyUrl();
            } else if (id == R.id.picture_tv) {
                if (shareListener != null)
                    shareListener.posterImg();
            }
        }
        // Reached for every button, so a platform share is started first and the popup closes
        // right after.
        dismiss();
    }

    /**
     * Shares the bitmap as an image with an empty string and a listener whose callbacks all do
     * nothing, so the caller's shareListener hears nothing about image shares.
     */
    private void toShareBitmap(SHARE_MEDIA share_media) {
        if (mBitmap != null) {
            ShareUtils.shareImg(activity, "", mBitmap, share_media, new ShareListener() {
                @Override
                public void wxSuccess() {

                }

                @Override
                public void wxCircleSuccess() {

                }

                @Override
                public void wbSuccess() {

                }

                @Override
                public void qqSuccess() {

                }

                @Override
                public void qqRoomSuccess() {

                }

                @Override
                public void aliSuccess() {

                }

                @Override
                public void copyUrl() {

                }

                @Override
                public void zxingCreate() {

                }

                @Override
                public void posterImg() {

                }
            });
        }
    }

    /**
     * This activity is what ShareUtils receives for both image and link sharing.
     */
    public ShareBottomPop setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareBottomPop setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    /**
     * Any non-null bitmap switches all six platforms from link sharing to image sharing.
     */
    public ShareBottomPop setBitmapData(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    public ShareBottomPop setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    public ShareBottomPop setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * Receives link-share callbacks through ShareUtils.shareWeb plus the code, copy and poster
     * taps, but not image-share callbacks.
     */
    public ShareBottomPop setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }
}
