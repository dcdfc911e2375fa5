/*
 * Offers a bottom sheet of share targets that closes after any tap, having first shared an image,
 * shared a web link or notified the caller's listener. The caller constructs it, configures it
 * through the chained setters and then calls showDialog. During onCreate the buttons are looked
 * up, all bound to onClick, and hidden according to the two flags. A non-null bitmap makes the six
 * platform buttons share that image via toShareBitmap; without one, they share a link taken from
 * ShareDetailBean. The code, copy and poster buttons only call back into shareListener.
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

public class ShareBottomPop4 extends BottomPopupView implements View.OnClickListener {

    /**
     * Receives shareWeb results and the code, copy and poster events; when null, those three
     * buttons only dismiss the sheet.
     */
    private ShareListener shareListener;
    /**
     * Given to every ShareUtils call and set only by setContext, so leaving that call out passes
     * null to ShareUtils.
     */
    private Activity activity;
    /**
     * Read only on the link path, with its getters called directly, so setData is needed whenever
     * no bitmap is set.
     */
    private ShareDetailBean shareDetailBean;
    /**
     * When non-null, this wins over the bean for all six platform buttons.
     */
    private Bitmap mBitmap;
    /**
     * Filled by onCreate and null until it runs.
     */
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv, code_tv, cancle_tv;
    /**
     * Applied only inside onCreate, so setting these after onCreate has no effect on the buttons
     * already shown.
     */
    private boolean isHideCode, isHideCopy;

    /**
     * Passes the context to the popup base only; the data comes from the setters.
     */
    public ShareBottomPop4(Context context) {
        super(context);
    }

    /**
     * Shows this instance through XPopup with no shadow background. The setters should run before
     * this, since onCreate reads their values.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(this)
                .show();
    }

    /**
     * Every one of the ten ids used in onCreate must exist in this layout, because each view found
     * is used at once.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom6;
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
        // Every button is bound to onClick by method reference, so a single method dispatches by
        // view id.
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
        // GONE collapses the hidden button's space as well as hiding it.
        if (isHideCode) {
            code_tv.setVisibility(GONE);
        }
        if (isHideCopy) {
            copy_tv.setVisibility(GONE);
        }
    }

    /**
     * Branches on the tapped view's id, and then always falls through to dismiss, so the sheet
     * closes after any tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wx_tv) {
            // Example: with setBitmapData(b) and b non-null, this tap runs toShareBitmap(WEIXIN)
            // and ignores the bean. With mBitmap null, shareWeb gets the bean's link fields and
            // shareListener.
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
            // The same bitmap-or-link choice as the platform buttons above, with ALIPAY as the
            // target.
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
            // Skips the callback when no listener was set, so the tap only dismisses.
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
        // Reached by every branch, including ids that none of them match.
        dismiss();
    }

    /**
     * Shares mBitmap to the given platform. Its callback methods are empty, so shareListener is
     * never told about image shares.
     */
    private void toShareBitmap(SHARE_MEDIA share_media) {
        // This check means a call made while mBitmap is null does nothing.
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
     * Returns this for chaining; this activity, not the constructor's context, is what ShareUtils
     * receives.
     */
    public ShareBottomPop4 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Stores the reference, and the getters are read only when a button is tapped.
     */
    public ShareBottomPop4 setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    /**
     * Setting null makes the platform buttons share the web link again.
     */
    public ShareBottomPop4 setBitmapData(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    /**
     * True hides the code button.
     */
    public ShareBottomPop4 setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    /**
     * True hides the copy button.
     */
    public ShareBottomPop4 setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * This listener gets both the shareWeb callbacks and the code, copy and poster events.
     */
    public ShareBottomPop4 setDialogListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }

}
