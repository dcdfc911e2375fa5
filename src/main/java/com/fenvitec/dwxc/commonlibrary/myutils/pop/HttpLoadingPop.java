/*
 * Shows a centred loading popup with a shadowed background that an outside touch cannot close,
 * playing the frame animation from R.drawable.httploading. onCreate starts the animation and
 * dismiss stops it before closing.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.pop;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class HttpLoadingPop extends CenterPopupView {
    private GifDrawable gifDrawable;
    private AnimationDrawable animation;

    public HttpLoadingPop(Context context) {
        super(context);

    }
    /**
     * 接口弹窗
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_httploading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivGif = findViewById(R.id.ivGif);
        ivGif.setBackgroundResource(R.drawable.httploading);
        // The cast needs httploading to inflate to an AnimationDrawable; any other drawable type
        // throws ClassCastException here.
        animation = (AnimationDrawable) ivGif.getBackground();
        animation.start();
    }

    @Override
    public void dismiss() {
        // animation is still null if dismiss runs before onCreate.
        if (animation != null) {
            animation.stop();
        }
        super.dismiss();
    }
}
