// Stand-in for Umeng share (com.umeng.socialize, not served here):
// a share with its platform, text and media. share() reports it to the listener as a local share:
// no platform app is opened. The last shares are kept in memory (getLocalShares).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> LOCAL_SHARES = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        media = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public Object getMedia() {
        return media;
    }

    public void share() {
        synchronized (LOCAL_SHARES) {
            LOCAL_SHARES.add(this);
        }
        // Both callbacks run at once on the calling thread and always report success, unlike the
        // library, which reports after the platform app returns and may call onError or onCancel.
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    public static List<ShareAction> getLocalShares() {
        synchronized (LOCAL_SHARES) {
            return Collections.unmodifiableList(new ArrayList<>(LOCAL_SHARES));
        }
    }
}
