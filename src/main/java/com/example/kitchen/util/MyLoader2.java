/*
 * Adapts Glide image loading to the banner library's ImageLoaderInterface, so the banner loads
 * each slide's image through Glide.
 */
package com.example.kitchen.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.kitchen.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class MyLoader2 implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The path must be a String and the view an ImageView; any other type makes these casts
        // throw ClassCastException.
        Glide.with(context).load(((String)path)).into((ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bannertest_advertising2, null);
        return null;
    }
}
