/*
 * Presents a bottom sheet of share targets for an ExperienceShopShareBean and closes it after each
 * tap. Before closing, a tap shares an image, shares a link or calls the caller's listener. The
 * expected order is: construct, chain the setters, then call showDialog. onCreate then binds the
 * buttons to onClick and hides the code and copy buttons according to the flags. When a bitmap is
 * present, the six platform buttons share it through toShareBitmap; otherwise they send the bean's
 * getUrl, getName, getDescribe and getPic values to ShareUtils.shareWeb. The code, copy and poster
 * buttons only notify shareListener.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ExperienceShopShareBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBottomPop5 extends BottomPopupView implements View.OnClickListener {

    /**
     * Used for shareWeb results and the code, copy and poster events; null is allowed, and then
     * those buttons just dismiss.
     */
    private ShareListener shareListener;
    /**
     * The first argument of every ShareUtils call, assigned only in setContext.
     */
    private Activity activity;
    /**
     * Its getters are called without a null check on the link path, so setData is required when no
     * bitmap is set.
     */
    private ExperienceShopShareBean shareDetailBean;
    /**
     * When non-null, the image is shared instead of the link for every platform button.
     */
    private Bitmap mBitmap;
    /**
     * Assigned from the layout in onCreate and null before then.
     */
    private TextView wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv, code_tv, cancle_tv;
    /**
     * Checked only in onCreate, so setting these later leaves the visible buttons unchanged.
     */
    private boolean isHideCode, isHideCopy;

    /**
     * Forwards the context to the popup base and nothing more; the setters supply the share data.
     */
    public ShareBottomPop5(Context context) {
        super(context);
    }

    /**
     * Shows this instance through XPopup without a shadow background. The setters need to run
     * first, because onCreate reads their values.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(this)
                .show();
    }

    /**
     * onCreate dereferences each of its ten lookups at once, so this layout needs all of those
     * ids.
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
        // Method references route every button to onClick, which tells them apart by id.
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
        // GONE hides the button and also frees its space in the layout.
        if (isHideCode) {
            code_tv.setVisibility(GONE);
        }
        if (isHideCopy) {
            copy_tv.setVisibility(GONE);
        }
    }

    /**
     * Chooses an action by view id, and then every path continues to dismiss, so any tap closes
     * the sheet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wx_tv) {
            // Example: after setBitmapData(b) with b non-null, this calls toShareBitmap(WEIXIN).
            // With no bitmap, getUrl, getName, getDescribe and getPic are passed to shareWeb in
            // that order, followed by shareListener.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.WEIXIN, shareListener);
            }

        } else if (id == R.id.wx_circle_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            }

        } else if (id == R.id.wb_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.SINA);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.SINA, shareListener);
            }

        } else if (id == R.id.qq_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QQ);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.QQ, shareListener);
            }

        } else if (id == R.id.qq_room_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QZONE);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.QZONE, shareListener);
            }

        } else if (id == R.id.ali_tv) {
            // Same bitmap-first choice as above, with ALIPAY as the target.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            } else {
                ShareUtils.shareWeb(activity,
                        shareDetailBean.getUrl(),
                        shareDetailBean.getName(),
                        shareDetailBean.getDescribe(),
                        shareDetailBean.getPic(),
                        SHARE_MEDIA.ALIPAY, shareListener);
            }

        } else if (id == R.id.cancle_tv) {
            // cancel only dismisses the popup

        } else if (id == R.id.code_tv) {
            // When no listener is set, the tap only closes the sheet.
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
        // Also runs for taps whose id matches no branch.
        dismiss();
    }

    /**
     * Shares mBitmap to one platform; the callback given to ShareUtils has empty methods, so
     * image-share outcomes never reach shareListener.
     */
    private void toShareBitmap(SHARE_MEDIA share_media) {
        // Returns without action when mBitmap is null.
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
     * Chainable setter; ShareUtils gets this activity rather than the constructor's context.
     */
    public ShareBottomPop5 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The bean's getters are read at tap time, not here.
     */
    public ShareBottomPop5 setData(ExperienceShopShareBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    /**
     * A null bitmap returns the platform buttons to link sharing.
     */
    public ShareBottomPop5 setBitmapData(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    /**
     * True hides the code button.
     */
    public ShareBottomPop5 setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    /**
     * True hides the copy button.
     */
    public ShareBottomPop5 setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * Shared by the shareWeb callbacks and the code, copy and poster buttons.
     */
    public ShareBottomPop5 setDialogListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }

}
