/*
 * Each request is started from the ImageView itself, so Glide ties it to whatever page holds that
 * view.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * 大图查看（XPopup 的 asImageViewer）用的图片加载：Glide
 */
public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
