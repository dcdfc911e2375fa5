/*
 * Hands out one shared instance that downloads an image URL through Glide and returns the local
 * file path of the downloaded copy.
 */
package com.fenvitec.dwxc.commonlibrary.widget.picselect;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * PictureSelector 的缓存资源引擎（Glide）：取网络图片在 Glide 磁盘缓存里的文件
 */
public class GlideCacheEngine {

    private static GlideCacheEngine instance;

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    public String onCachePath(Context context, String url) {
        try {
            // submit().get() blocks the calling thread until the download finishes; any failure
            // gives an empty string instead of a path.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
