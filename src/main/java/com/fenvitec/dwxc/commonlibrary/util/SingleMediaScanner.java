/*
 * Asks the media scanner to index one file. The constructor connects, onMediaScannerConnected
 * scans the file's absolute path, and onScanCompleted disconnects, so each instance performs
 * exactly one scan.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * 让媒体库扫描一个刚保存的文件，相册里就能看到（创建即开始扫描，扫描完断开）
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final File file;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // With a null MIME type, the scanner infers the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
