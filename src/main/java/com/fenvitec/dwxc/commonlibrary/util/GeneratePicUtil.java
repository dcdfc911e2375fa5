/*
 * Sizes a bitmap to the scroll view's width and the summed height of its children rather than its
 * visible height. It fills the bitmap white and lets the view draw itself into it.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.widget.NestedScrollView;

/**
 * 生成图片：把整个滚动视图（包括屏幕外的部分）画成一张图
 */
public class GeneratePicUtil {

    public static Bitmap getScrollViewBitmap(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Both sizes are raised to at least 1 because createBitmap rejects zero, which a view that
        // has not yet been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
