/*
 * Crops to the center at the target size, then rounds the corners by a pixel radius computed once
 * in the constructor. equals, hashCode and updateDiskCacheKey all depend on that radius. Glide's
 * memory and disk caches therefore keep results of different radii apart and reuse equal ones.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to the view and rounds all four corners by the given
 * radius in dp.
 */
public class RoundTransform extends BitmapTransformation {
    private static final String ID = "com.fenvitec.dwxc.commonlibrary.util.RoundTransform";
    private final int radius;

    public RoundTransform(Context context, int dp) {
        // Example: 4 dp at density 3 gives 12 px. Instances made on screens of different density
        // therefore compare unequal and cache separately.
        this.radius = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
