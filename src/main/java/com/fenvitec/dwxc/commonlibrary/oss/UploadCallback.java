/*
 * Callback contract matching the OSS SDK's resumable-upload completion and progress signatures,
 * each method receiving the originating request; OSSManager reports through UploadListener
 * instead.
 */
package com.fenvitec.dwxc.commonlibrary.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

public interface UploadCallback {
    void onSuccess(ResumableUploadRequest request, ResumableUploadResult result);

    void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException);

    void onProgress(ResumableUploadRequest request, long currentSize, long totalSize);

}
