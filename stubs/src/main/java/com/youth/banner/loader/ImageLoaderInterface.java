// Stand-in for youth Banner 1.4's ImageLoaderInterface (only the 2.x Banner is served): makes a page's
// view (null: the banner makes an ImageView) and loads one entry of setImages() into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
