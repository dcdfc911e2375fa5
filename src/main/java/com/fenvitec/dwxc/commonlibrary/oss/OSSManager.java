/*
 * Uploads a local picture or video to OSS through one process-wide instance. uploadFile runs an Rx
 * chain: it checks the file, fetches temporary credentials and the bucket via
 * OssApi.getNewOssConfig, and builds an OSSClient from them. It then starts an asynchronous
 * resumable upload and forwards progress, success with a presigned URL, or failure to an
 * UploadListener. Each call overwrites BUCKET_NAME and the oss field set by the previous one.
 * Listener callbacks are passed through RxSchedulers.io_main() before they are invoked.
 */
package com.fenvitec.dwxc.commonlibrary.oss;

import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.fenvitec.dwxc.commonlibrary.App;
import com.fenvitec.dwxc.commonlibrary.api.OssApi;
import com.fenvitec.dwxc.commonlibrary.bean.OssResponseBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;

public class OSSManager {
    /**
     * Presigned URL lifetime: 10 × 365 × 24 × 3600 = 315,360,000 seconds, about ten years with
     * leap days ignored.
     */
    private static final long URL_EXPIRED_TIME_IN_SECONDS = 10 * 365 * 24 * 3600L;

    /**
     * Set from each config response before the client is built; read both when the upload request
     * is built and when the URL is signed.
     */
    String BUCKET_NAME = "";
    private OSS oss;

    private OSSManager() {
    }

    /**
     * Holder-class idiom: the JVM initializes SingletonHolder once, on the first call here, which
     * creates INSTANCE.
     */
    public static OSSManager getInstance() {
        return OSSManager.SingletonHolder.INSTANCE;
    }

    /**
     * 断点续传
     */
    private String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

    /**
     * OSS实例配置
     *
     * @param AccessKeyId
     * @param AccessKeySecret
     * @param SecurityToken
     * @param Endpoint
     */
    private OSS getOss(String AccessKeyId, String AccessKeySecret, String SecurityToken, String Endpoint) {
        // Credentials come from an STS token, so they are temporary and fetched again for every
        // upload.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15,000 ms; at most 5 concurrent requests and 2 retries
        // after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        // Every call builds a new client and replaces the field.
        oss = new OSSClient(App.getInstance(), Endpoint, credentialProvider, conf);
        return oss;
    }

    public void uploadFile(final int type, final File file, final UploadListener uploadListener) {
        // When offline, the listener's onFailure gets a "网络异常" RuntimeException and nothing
        // touches the network. With a null listener the call just returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (uploadListener == null) return;
            final RuntimeException error = new RuntimeException("网络异常");
            Observable.just(error).compose(RxSchedulers.io_main())
                    .doOnNext(e -> uploadListener.onFailure(error)).subscribe();
            return;
        }

        final long uploadTime = System.currentTimeMillis();
        Log.e("TAG", "uploadFsdfadfgdghdhjfjdhfgdfsdfgile: notExist");
        final String finalObjectKey;

        // Type 0 gives "picture/", type 1 gives "vedio/", and any other type gives an empty key.
        // There is no separator between time and name, so time 123 and "a.jpg" give
        // "picture/123a.jpg".
        if (type == 0)
            finalObjectKey = "picture/" + uploadTime + file.getName();
        else if (type == 1)
            finalObjectKey = "vedio/" + uploadTime + file.getName();
        else
            finalObjectKey = "";
        Log.e("TAG", "uploadF222222222222222222222gile: notExist");

        Observable.just(file).flatMap(new Function<File, Observable<BaseResponse<OssResponseBean>>>() {
            @Override
            public Observable<BaseResponse<OssResponseBean>> apply(@NonNull File file) {
                // A missing file is reported to the listener directly. Observable.never() then
                // emits nothing and never terminates, so no config request, no upload and no
                // subscriber callback follow.
                if (!file.exists()) {
                    Log.e("uploadFile", "uploadFile: notExist");
                    if (uploadListener != null)
                        Observable.just(new FileNotFoundException("本地音频文件不存在")).compose(RxSchedulers.io_main())
                                .doOnNext(uploadListener::onFailure).subscribe();
                    return Observable.never();
                }
                return NetWorkManager.getInstance().create(OssApi.class).getNewOssConfig();
            }
        }).flatMap(new Function<BaseResponse<OssResponseBean>, ObservableSource<OSS>>() {

            @Override
            public ObservableSource<OSS> apply(@NonNull BaseResponse<OssResponseBean> response) {
                Log.e("TAG", "---查看网络请求返回结果==" + response.toString());
                if (response != null) {
                    // BUCKET_NAME must be assigned here, before the next step, because the upload
                    // request reads it.
                    BUCKET_NAME = response.data.getBucketName();
                    return Observable.just(getOss(response.data.getAccessKeyId(), response.data.getAccessKeySecret(),
                            response.data.getSecurityToken(), response.data.getEndpoint()));
                }
                // An empty stream ends the chain with no upload and no listener callback.
                return Observable.empty();
            }
        }).map(new Function<OSS, String>() {
            @Override
            public String apply(@NonNull OSS oss) {
                Log.e("TAG:", "map(oss ->" + Thread.currentThread().getName());
                String path = file.getAbsolutePath();
                // 构造上传请求。
                Log.d("TAG:",finalObjectKey);
                // This local shadows the file parameter and refers to the record directory; the
                // upload source is path, captured above.
                File file = new File(recordDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Log.d("TAG", "path+" + path);
                ResumableUploadRequest request = new ResumableUploadRequest(BUCKET_NAME, finalObjectKey, path, recordDirectory);

                // Parts of 131,072 bytes, so a 1,048,576-byte file goes up in 8 parts.
                request.setPartSize(128 * 1024);

                // Invoked by the SDK for each progress event; each event is passed on to the
                // listener through RxSchedulers.io_main().
                request.setProgressCallback((request1, currentSize, totalSize) -> {
                    Log.d("TAG", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    if (uploadListener == null) return;
                    Observable.just(true).compose(RxSchedulers.io_main())
                            .doOnNext(aBoolean -> uploadListener.onProgress(currentSize, totalSize)).subscribe();
                });
                // Returns at once and the outcome arrives in the callbacks below, so this map step
                // emits path before the upload has finished.
                oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        request.getObjectKey();
                        Log.d("TAG", "success!");
                        String url = "";
                        try {
                            // If signing throws, url stays empty and onSuccess is still called
                            // with "".
                            url = oss.presignConstrainedObjectURL(BUCKET_NAME, finalObjectKey, URL_EXPIRED_TIME_IN_SECONDS);
                            Log.d("TAG", "uploadUrl:" + url);
                        } catch (ClientException e) {
                            Log.e("TAG", "error: " + e.getMessage());
                        }
                        if (uploadListener == null) return;

                        Log.e("TAG:", "onSuccess" + Thread.currentThread().getName());
                        final String finalUrl = url;
                        Observable.just(url).compose(RxSchedulers.io_main())
                                .doOnNext(s -> uploadListener.onSuccess(path, finalUrl)).subscribe();
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // Prefers the client-side exception and falls back to the service
                        // exception; the listener gets it wrapped in a new Exception.
                        final Exception cause = clientException != null ? clientException : serviceException;
                        Log.e("uploadFile", "异常==" + cause.getMessage());
                        if (uploadListener == null) return;
                        // The client exception, or the service exception when there is none, is
                        // wrapped and passed on.
                        Observable.just(new Exception(cause)).compose(RxSchedulers.io_main())
                                .doOnNext(uploadListener::onFailure).subscribe();
                    }
                });

                // This path reaches the subscriber's onNext, which only logs; it marks the upload
                // as started, not finished.
                return path;
            }
        }).compose(RxSchedulers.io_main()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(@NonNull String s) {
                Log.e("TAG", "OssManger被调用");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Catches errors from the config request, from reading the response, or from
                // building the client, each wrapped in a new Exception.
                if (uploadListener != null){
                    uploadListener.onFailure(new Exception(e));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static class SingletonHolder {
        private static final OSSManager INSTANCE = new OSSManager();
    }

}
