/*
 * Loads each banner image with Glide into the view the banner supplies, centre-cropping it and
 * then applying RoundTransform with a value of 3.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoaderInterface;

public class RoundMyLoader implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object path, View convertView) {
        // The path must be a String and convertView an ImageView, or the casts throw
        // ClassCastException.
        Glide.with(context).load(((String) path)).apply(new RequestOptions().centerCrop().transform(new RoundTransform(context, 3))).into((ImageView) convertView);
    }

    @Override
    public View createImageView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_bannertest_advertising, null);
        return null;
    }
}
