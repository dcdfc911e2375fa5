// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// the screen size for the camera preview.
package com.webank.mbank.ocr.tools;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

    private final Context context;

    private DisplayUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DisplayUtil getInstance(Context context) {
        return new DisplayUtil(context);
    }

    public Point getScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
