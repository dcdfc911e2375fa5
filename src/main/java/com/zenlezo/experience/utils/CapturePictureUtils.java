package com.zenlezo.experience.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Takes pictures of what is on screen: a whole LinearLayout (also the part scrolled out of view),
 * or the activity's window below its title bar. The background colour fills what the views leave
 * transparent.
 */
public class CapturePictureUtils {

    private static int backgroundColor = Color.TRANSPARENT;

    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Draws the layout at the size of all its children, so content below the visible part is in
     * the picture too.
     */
    public static Bitmap snapshotByLinearLayout(LinearLayout linearLayout) {
        int width = linearLayout.getWidth();
        int height = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (linearLayout.getOrientation() == LinearLayout.VERTICAL) {
                height += child.getHeight();
            } else {
                height = Math.max(height, child.getHeight());
            }
        }
        height = Math.max(height, linearLayout.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        linearLayout.draw(canvas);
        return bitmap;
    }

    /**
     * The window's content with the top titleHeight pixels cut off.
     */
    public static Bitmap snapshotWithoutNoTitle(Activity activity, int titleHeight) {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawColor(backgroundColor);
        decor.draw(canvas);
        int top = Math.min(Math.max(titleHeight, 0), height - 1);
        Bitmap bitmap = Bitmap.createBitmap(full, 0, top, width, height - top);
        if (bitmap != full) {
            full.recycle();
        }
        return bitmap;
    }
}
