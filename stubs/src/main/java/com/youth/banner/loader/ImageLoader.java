// Stand-in for youth Banner 1.4's ImageLoader (only the 2.x Banner is served): a loader whose pages are
// ImageViews; subclasses load into them with displayImage(Context, Object, ImageView).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface {

    public void displayImage(Context context, Object path, ImageView imageView) {
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context, path, (ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
