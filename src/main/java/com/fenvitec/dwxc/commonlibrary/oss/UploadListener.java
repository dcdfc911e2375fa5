/*
 * Receives uploadFile outcomes: byte progress, local path with URL, or failure.
 */
package com.fenvitec.dwxc.commonlibrary.oss;

public interface UploadListener {
    void onSuccess(String path, String url);

    void onFailure(Exception error);

    void onProgress(long currentSize, long totalSize);
}
