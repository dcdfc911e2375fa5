/*
 * Crops a picture Glide has loaded to the requested size, then redraws it through a
 * rounded-rectangle path so that only the chosen corners are rounded. The radius and the four
 * corner flags feed two things: the drawing in transform, and the cache identity built by equals,
 * hashCode and updateDiskCacheKey. Two instances with the same settings therefore share Glide's
 * cache entries. setNeedCorner should be called before the transformation is handed to Glide,
 * because the key is read from the current field values.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to the view and rounds only the corners chosen with
 * setNeedCorner (all four until then) by the given radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Prefixed to key() in both hashCode and the disk cache key.
     */
    private static final String ID = "com.fenvitec.dwxc.commonlibrary.util.RoundedCornersTransform";
    private final float radius;
    /**
     * Every flag starts as true, so without a setNeedCorner call all four corners are rounded.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping first makes the rounded path span exactly the requested output size, and
        // the pooled result bitmap is taken at that same size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped pixels wherever the path is filled. The path never leaves
        // the bitmap bounds, so CLAMP only affects the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // Path.addRoundRect takes an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left. For example, radius 20 with only the top corners
        // gives {20,20,20,20,0,0,0,0}.
        float[] radii = {
                leftTop ? r : 0, leftTop ? r : 0, rightTop ? r : 0, rightTop ? r : 0,
                rightBottom ? r : 0, rightBottom ? r : 0, leftBottom ? r : 0, leftBottom ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        // Only the area inside the path is drawn, so the cut-off corners keep whatever the pooled
        // bitmap held there.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform t = (RoundedCornersTransform) o;
        // Compares the same five values that make up key(), which keeps equals consistent with
        // hashCode and the disk cache key.
        return t.radius == radius && t.leftTop == leftTop && t.rightTop == rightTop
                && t.leftBottom == leftBottom && t.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + key()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + key()).getBytes(CHARSET));
    }

    private String key() {
        // For example, radius 8 with only the top corners gives "8.0truetruefalsefalse", because
        // the float prints with a decimal part and the flags follow in field order.
        return radius + "" + leftTop + rightTop + leftBottom + rightBottom;
    }
}
