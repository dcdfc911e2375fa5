/*
 * Shows a bottom sheet of share targets and sends each tap to an image share, a web-link share or
 * a callback on the caller's listener, then closes the sheet. The caller creates it, fills it
 * through the chained setters and calls showDialog. onCreate then finds the ten buttons, routes
 * them all to onClick and applies the hide flags. When a bitmap is set, the six platform buttons
 * share that image through toShareBitmap; otherwise they share a link built from the
 * ShareDetailBean getters. The code, copy and poster buttons share nothing themselves and only
 * notify shareListener.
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
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBottomPop3 extends BottomPopupView implements View.OnClickListener {

    /**
     * Gets the web-share results from ShareUtils.shareWeb and the code, copy and poster events; it
     * may stay null, and then those three buttons only close the sheet.
     */
    private ShareListener shareListener;
    /**
     * Passed to every ShareUtils call; only setContext assigns it, so without that call ShareUtils
     * receives null.
     */
    private Activity activity;
    /**
     * Gives the link, title, description and image URL for web shares. It is read only when
     * mBitmap is null, and its getters are called without a null check, so setData is required in
     * that case.
     */
    private ShareDetailBean shareDetailBean;
    /**
     * When non-null, this takes precedence over the link: every platform button shares this image
     * instead.
     */
    private Bitmap mBitmap;
    /**
     * Assigned in onCreate from the layout and null before then.
     */
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv, code_tv, cancle_tv;
    /**
     * Read only in onCreate, so a change made after onCreate has run does not affect the buttons
     * already shown.
     */
    private boolean isHideCode, isHideCopy;

    /**
     * Only hands the context to the popup base; all share data arrives through the setters below.
     */
    public ShareBottomPop3(Context context) {
        super(context);
    }

    /**
     * Shows this instance as custom XPopup content over a shadow background; run the setters first
     * so onCreate sees their values.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    /**
     * The layout must contain all ten ids looked up in onCreate, because each view found there is
     * dereferenced at once.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom5;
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
        // A method reference to onClick makes one dispatcher handle every button by view id.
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
        // GONE also removes the hidden button's space from the layout, unlike INVISIBLE.
        if (isHideCode) {
            code_tv.setVisibility(GONE);
        }
        if (isHideCopy) {
            copy_tv.setVisibility(GONE);
        }
    }

    /**
     * Dispatches on the clicked view's id. Whatever branch runs, control then reaches dismiss, so
     * every tap closes the sheet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wx_tv) {
            // Example: after setBitmapData(b) with b non-null, a tap here calls
            // toShareBitmap(WEIXIN) and the bean is never read. With no bitmap, the bean's four
            // link fields go to shareWeb along with shareListener.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.WEIXIN, shareListener);
            }

        } else if (id == R.id.wx_circle_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            }

        } else if (id == R.id.wb_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.SINA);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.SINA, shareListener);
            }

        } else if (id == R.id.qq_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QQ);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.QQ, shareListener);
            }

        } else if (id == R.id.qq_room_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QZONE);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.QZONE, shareListener);
            }

        } else if (id == R.id.ali_tv) {
            // Uses the same bitmap-first choice as the other platform buttons, here with ALIPAY as
            // the target.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getShareWebUrl(),
                        shareDetailBean.getShareTitle(),
                        shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(),
                        SHARE_MEDIA.ALIPAY, shareListener);
            }

        } else if (id == R.id.cancle_tv) {
            // cancel only dismisses the popup

        } else if (id == R.id.code_tv) {
            // Because of the null check, a sheet built without setDialogListener just closes on
            // this tap.
            if (shareListener != null) {
                shareListener.zxingCreate();
            }

        } else if (id == R.id.copy_tv) {
            if (shareListener != null) {
                shareListener.copyUrl();
            }
        } else if (id == R.id.picture_tv) {
            if (shareListener != null) {
                shareListener.posterImg();
            }
        }
        // Also runs for ids that match no branch above.
        dismiss();
    }

    /**
     * Shares mBitmap to the given platform. The listener handed to ShareUtils has empty bodies, so
     * image-share results never reach shareListener.
     */
    private void toShareBitmap(SHARE_MEDIA share_media) {
        // Repeats the callers' null check, so a call made with no bitmap does nothing.
        if (mBitmap != null)
            ShareUtils.shareImg(activity, "", mBitmap, share_media, new ShareListener() {

                @Override
                public void wxSuccess() {

                }

                @Override
                public void wxCircleSuccess() {

                }

                @Override
                public void qqSuccess() {

                }

                @Override
                public void qqRoomSuccess() {

                }

                @Override
                public void wbSuccess() {

                }

                @Override
                public void aliSuccess() {

                }

                @Override
                public void zxingCreate() {

                }

                @Override
                public void copyUrl() {

                }

                @Override
                public void posterImg() {

                }
            });
    }

    /**
     * Returns this so the setters chain; ShareUtils receives this activity, not the constructor's
     * context.
     */
    public ShareBottomPop3 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Keeps the reference, and onClick reads the getters at tap time, so edits made to the bean
     * before a tap are used.
     */
    public ShareBottomPop3 setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    /**
     * Passing null switches the platform buttons back to web-link sharing.
     */
    public ShareBottomPop3 setBitmapData(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    /**
     * True hides the code button.
     */
    public ShareBottomPop3 setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    /**
     * True hides the copy button.
     */
    public ShareBottomPop3 setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * The same listener serves the shareWeb callbacks and the code, copy and poster buttons.
     */
    public ShareBottomPop3 setDialogListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }

}
