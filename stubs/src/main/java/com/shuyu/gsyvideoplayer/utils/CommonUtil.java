// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here):
// unit conversion.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
