/*
 * Wraps the share SDK's ShareAction for web links, images and mini programs. Every share gets a
 * CallBack; on success it maps the platform to the matching ShareListener method. Success then
 * also fires the single static onResultListener, and any later setIOnResultListener call replaces
 * that listener. Errors and cancels only show a toast through showToastOnline, which posts to the
 * main thread.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：链接、图片、小程序。分享成功后按平台回调 ShareListener，
 * 并通知 setIOnResultListener 设置的监听（用来关闭分享弹窗）
 */
public class ShareUtils {

    /**
     * One static slot shared by every share. The last listener set receives all later success
     * callbacks, and nothing here clears it after use.
     */
    private static onResultListener iOnResultListener;

    public interface onResultListener {
        void onResult();
    }

    public static void setIOnResultListener(onResultListener listener) {
        iOnResultListener = listener;
    }

    /**
     * 分享链接（带标题、描述、缩略图）
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description, String imageUrl,
                                SHARE_MEDIA platform, ShareListener shareListener) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // Without an image URL, the link is shared with no thumbnail at all.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new CallBack(shareListener))
                .share();
    }

    /**
     * 分享链接，不带缩略图
     */
    public static void shareTitle(Activity activity, String title, String description, String webUrl,
                                  SHARE_MEDIA platform, ShareListener shareListener) {
        // Same as shareWeb, but it never sets a thumbnail. Note that the URL comes after the title
        // and description in this signature.
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new CallBack(shareListener))
                .share();
    }

    /**
     * 分享图片（海报等）
     */
    public static void shareImg(Activity activity, String text, Bitmap bitmap, SHARE_MEDIA platform, ShareListener shareListener) {
        // The same bitmap serves both as the shared image and as its thumbnail.
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(text)
                .withMedia(image)
                .setCallback(new CallBack(shareListener))
                .share();
    }

    /**
     * 分享图片到微信：type 1 为朋友圈，其他为微信好友
     */
    public static void shareImg2(Activity activity, String text, Bitmap bitmap, int type, ShareListener shareListener) {
        // A type of 1 selects WeChat moments. Any other value, including 0 or a negative number,
        // shares to a WeChat friend.
        shareImg(activity, text, bitmap, type == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, shareListener);
    }

    /**
     * 分享微信小程序给好友：path 为小程序页面路径
     */
    public static void shareWXMiniProgram(Context context, String imageUrl, String title, String path) {
        // The same path string goes to the UMMin constructor and to setPath.
        UMMin min = new UMMin(path);
        min.setTitle(title);
        min.setPath(path);
        if (!TextUtils.isEmpty(imageUrl)) {
            min.setThumb(new UMImage(context, imageUrl));
        }
        // The context is cast to Activity, so callers must pass an Activity. A null ShareListener
        // is passed, so on success only the onResultListener is notified.
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(min)
                .setCallback(new CallBack(null))
                .share();
    }

    private static class CallBack implements UMShareListener {
        private final ShareListener shareListener;

        CallBack(ShareListener shareListener) {
            this.shareListener = shareListener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A null listener skips the platform dispatch, but the result listener below still
            // fires.
            if (shareListener != null) {
                switch (platform) {
                    case WEIXIN:
                        shareListener.wxSuccess();
                        break;
                    case WEIXIN_CIRCLE:
                        shareListener.wxCircleSuccess();
                        break;
                    case SINA:
                        shareListener.wbSuccess();
                        break;
                    case QQ:
                        shareListener.qqSuccess();
                        break;
                    case QZONE:
                        shareListener.qqRoomSuccess();
                        break;
                    default:
                        // Alipay is matched by the enum constant's name. Any other platform not
                        // listed falls through without a callback.
                        if ("ALIPAY".equals(platform.name())) {
                            shareListener.aliSuccess();
                        }
                        break;
                }
            }
            // Runs after the platform dispatch for every successful share, whatever the platform.
            if (iOnResultListener != null) {
                iOnResultListener.onResult();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform and the error detail are dropped; the user sees only a generic failure
            // toast.
            ToastUtils.showToastOnline("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToastOnline("分享取消");
        }
    }
}
