/*
 * Declares the two image sources for RxImagePicker: the @Camera and @Gallery annotations tell the
 * library which source each method opens, and each call returns an Observable of the picked
 * Result.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import io.reactivex.Observable;

public interface MyImagePicker {

    /**
     * 打开相机
     *
     * @param context
     * @return
     */
    @Camera
    Observable<Result> openCamera(Context context);

    /**
     * 打开相册
     *
     * @param context
     * @return
     */
    @Gallery
    Observable<Result> openGallery(Context context);
}
