/*
 * A bottom popup with the same ten buttons and setters as ShareBottomPop, using its own layout and
 * a shadowed background, plus a third share mode set through sharePopu(title, description,
 * sharePopu). For each platform tap the order is: bitmap image if a bitmap is set, else
 * title-and-text share if both title and sharePopu are non-null, else the web link from
 * shareDetailBean with the caller's listener. The code, copy and poster buttons forward to the
 * listener, and every tap ends by dismissing.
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

public class ShareBottomPop2 extends BottomPopupView implements View.OnClickListener {
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv, code_tv, cancle_tv;
    private Activity activity;
    private ShareDetailBean shareDetailBean;
    private ShareListener shareListener;
    private Bitmap mBitmap;
    /**
     * Hide flags are applied only in onCreate, so they must be set before the popup is first
     * created.
     */
    private boolean isHideCode, isHideCopy;
    /**
     * Set together by sharePopu(...); title and sharePopu gate the text mode, while description is
     * passed through unchecked and may be null.
     */
    private String title, description, sharePopu;

    public ShareBottomPop2(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom2;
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
        // One handler serves all ten buttons and dispatches on view id.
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
            // Example: with no bitmap, title "A" and a non-null sharePopu, the text mode is used;
            // with the same title but a null sharePopu, it falls through to the link, which then
            // needs shareDetailBean to have been set.
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.WEIXIN);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN, shareListener);
        } else if (id == R.id.wx_circle_tv) {
            // Same three-way priority as the branch above, with only the target platform changing
            // in this and the following branches.
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.WEIXIN_CIRCLE);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
        } else if (id == R.id.wb_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.SINA);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.SINA);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.SINA, shareListener);
        } else if (id == R.id.qq_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.QQ);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.QQ);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QQ, shareListener);
        } else if (id == R.id.qq_room_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.QZONE);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.QZONE);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QZONE, shareListener);
        } else if (id == R.id.ali_tv) {
            if (mBitmap != null)
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            else if (title != null && sharePopu != null)
                toShareTitle(SHARE_MEDIA.ALIPAY);
            else
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(),
                        shareDetailBean.getShareImgUrl(), SHARE_MEDIA.ALIPAY, shareListener);
        } else if (id != R.id.cancle_tv) {
            // cancel only dismisses
            if (id == R.id.code_tv) {
                // These buttons only notify the caller; with no listener the tap just closes the
                // popup.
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
        // Runs for every button, after any share has been started, so cancel and the share buttons
        // all close the popup.
        dismiss();
    }

    /**
     * Sends title, description and sharePopu to ShareUtils.shareTitle with a listener whose
     * callbacks all do nothing, so the caller's shareListener is not told about text shares.
     */
    private void toShareTitle(SHARE_MEDIA share_media) {
        // Rechecks title, so a direct call with a null title does nothing.
        if (title != null) {
            ShareUtils.shareTitle(activity, title, description, sharePopu, share_media, new ShareListener() {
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
     * Shares the bitmap as an image with an empty string and a no-op listener, the same as
     * ShareBottomPop.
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

    public ShareBottomPop2 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareBottomPop2 setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    /**
     * A non-null bitmap overrides both the text mode and the link for every platform.
     */
    public ShareBottomPop2 setBitmapData(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    /**
     * Returns this for chaining; text mode is chosen only if both title and sharePopu are non-null
     * here and no bitmap is set.
     */
    public ShareBottomPop2 sharePopu(String title, String description, String sharePopu) {
        this.title = title;
        this.description = description;
        this.sharePopu = sharePopu;
        return this;
    }

    public ShareBottomPop2 setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    public ShareBottomPop2 setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * Receives link-share callbacks and the code, copy and poster taps; image and text shares
     * report to their own empty listeners instead.
     */
    public ShareBottomPop2 setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }
}
