/*
 * Wraps Glide loads into an ImageView in four styles: plain, rounded corners with a dp radius,
 * circle crop, and untransformed. Every public method first asks canLoad, which refuses null
 * arguments and an Activity that is finishing or destroyed. Only then does it build the Glide
 * request on the given context.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）。url 可以是网络地址、File 或资源 id
 */
public class GlideUtil {

    public static void setGrid(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void setRoundGrid(Context context, Object url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Example: 6 dp at density 2.75 is 16.5, plus 0.5 gives 17 px. RoundedCorners is never
        // given less than 1.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f));
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // already fills the view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px)))
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void setCircleGrid(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 原图加载，不做裁剪变换
     */
    public static void setGrid2(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).dontTransform().into(imageView);
    }

    /**
     * 页面已销毁时 Glide 会抛异常，这时不再加载
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Any other Context, such as the application context, is always allowed to load.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
