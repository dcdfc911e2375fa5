/*
 * Downloads the update package through the system DownloadManager and later opens it in the
 * package installer. startDownLoad enqueues the request and keeps the returned id in this
 * instance, and installAPK looks up that id. installAPK must therefore be called on the same
 * instance after startDownLoad, and it does nothing before then.
 */
package com.fenvitec.dwxc.commonlibrary.util.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

/**
 * 新版本安装包下载：交给系统 DownloadManager 下载 appDataBean 的 url 到下载目录，
 * 下载完成后 installAPK 打开系统安装界面
 */
public class DownloadAPKManager {

    private final Context context;
    private final AppDataBean appDataBean;
    /**
     * -1 means no download has been enqueued yet; installAPK returns early while the id is
     * negative.
     */
    private long downloadId = -1;

    public DownloadAPKManager(Context context, AppDataBean appDataBean) {
        this.context = context;
        this.appDataBean = appDataBean;
    }

    public void startDownLoad() {
        if (appDataBean == null || appDataBean.getUrl() == null || appDataBean.getUrl().isEmpty()) {
            ToastUtils.showToast("下载地址为空");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appDataBean.getUrl()));
        request.setTitle("新版本 " + appDataBean.getEditionNum());
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved as update.apk in the app-specific external Downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        ToastUtils.showToast("正在下载新版本");
    }

    public void installAPK() {
        if (downloadId < 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns null until the download has finished successfully, and that case is reported to
        // the user as not yet complete.
        Uri apk = manager.getUriForDownloadedFile(downloadId);
        if (apk == null) {
            ToastUtils.showToast("新版本尚未下载完成");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
