/*
 * Renders a view into an ARGB_8888 bitmap, filling it first with a static background colour. A
 * page capture is built by drawing the decor view and cropping off the top.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 截图：把一个布局（或去掉标题栏的整个页面）画成 Bitmap，用于保存和分享海报
 */
public class CapturePictureUtils {

    /**
     * Shared by every later capture until changed again; the default transparent fill leaves
     * see-through areas transparent.
     */
    private static int backgroundColor = Color.TRANSPARENT;

    /**
     * 截图前先铺的底色（布局本身透明时用）
     */
    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * 整个布局（含滚动出屏幕的部分）画成图片
     */
    public static Bitmap snapshotByLinearLayout(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out is measured unconstrained and laid out at 0,0; the minimum of 1
        // keeps createBitmap from getting a zero size, which it rejects.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 当前页面截图，去掉顶部状态栏和 titleHeight 高的标题栏
     */
    public static Bitmap snapshotWithoutNoTitle(Activity activity, int titleHeight) {
        View decorView = activity.getWindow().getDecorView();
        Bitmap full = snapshotByLinearLayout(decorView);
        android.graphics.Rect frame = new android.graphics.Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        // The clamp keeps at least one row. Example: with a height of 2000, frame.top 60 and
        // titleHeight 150, top is 210 and the result is 1790 pixels high.
        int top = Math.max(0, Math.min(full.getHeight() - 1, frame.top + titleHeight));
        return Bitmap.createBitmap(full, 0, top, full.getWidth(), full.getHeight() - top);
    }
}
