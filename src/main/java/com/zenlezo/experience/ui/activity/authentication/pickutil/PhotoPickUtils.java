/*
 * The host activity must forward its onActivityResult calls here; results with another request
 * code are ignored, so the activity can still handle its own requests alongside this one.
 */
package com.zenlezo.experience.ui.activity.authentication.pickutil;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.fenvitec.dwxc.commonlibrary.util.ContentUriUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

/**
 * 从相册选一张图片：openGallery 打开系统相册，页面的 onActivityResult 转给这里，取到文件路径后回调
 */
public class PhotoPickUtils {

    /**
     * Request code that marks a result as coming from openGallery.
     */
    private static final int REQUEST_GALLERY = 0x5A1;

    private final Activity activity;
    /**
     * 是否先压缩再回调（调用方都传 false，直接回调原图路径）
     */
    private final boolean compress;
    private final OnPickListener listener;

    public PhotoPickUtils(Activity activity, boolean compress, OnPickListener listener) {
        this.activity = activity;
        this.compress = compress;
        this.listener = listener;
    }

    public void openGallery() {
        // ACTION_PICK on the external images collection, narrowed to image MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and empty results all end here silently, with no
        // toast and no callback.
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Turns the returned content URI into a file path; a null path means it could not be
        // resolved, reported as a failed-read toast.
        String path = ContentUriUtils.getPath(activity, data.getData());
        if (path == null) {
            ToastUtils.showToast("图片读取失败");
            return;
        }
        // The listener is called at most once per forwarded result, and only with a non-null path.
        listener.onPick(path);
    }

    public interface OnPickListener {
        void onPick(String path);
    }
}
