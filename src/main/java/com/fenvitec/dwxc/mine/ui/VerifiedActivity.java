/*
 * Collects photos of both sides of an identity card, uploads each to OSS storage and saves the
 * resulting URL on the server, then requests real-name data and moves to the result screen. The
 * side being captured is kept in setClickType, written when an image view is tapped and read when
 * the save request is built (1 front, 3 back). Images arrive by two routes: the gallery route goes
 * through photoPickUtils and onActivityResult and uploads the file as picked, while the camera
 * route goes through selectImg, which compresses with Luban before uploadFile. Each successful
 * save sets that side's flag and shows its image, and the next button only proceeds once both
 * flags are set.
 */
package com.fenvitec.dwxc.mine.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.json.RealDataJson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.SfAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ContentUriUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.MyImagePicker;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.json.IdentityUploadBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zenlezo.experience.ui.activity.authentication.pickutil.PhotoPickUtils;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 认证
 */
public class VerifiedActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    /**
     * Upload dialog: shown when a picked image comes back or a compressed file is ready, and
     * dismissed by the OSS success or failure callback.
     */
    ProgressDialog progressDialog;
    /**
     * Verification dialog: shown when the next button is pressed and also handed to the view
     * model, then dismissed when the real-name result arrives.
     */
    private ProgressDialog progressDialog2;
    private PhotoPickUtils photoPickUtils;
    /**
     * 1024 * 5 = 5120, used as the Luban ignoreBy threshold in selectImg.
     */
    private final static int MAX_MB = 1024 * 5;
    private ImageView ivVerifiedPositive;
    private ImageView ivVerifiedAnti;
    /**
     * Built in initphotoPickUtils; onClick shows it, so initView must have run before any image
     * view can be tapped.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * One instance serialises both request bodies (the identity save and the real-name request).
     */
    private Gson gson;
    /**
     * 1 身份证正面  3 身份证反面
     */
    private int setClickType;
    //正面
    private boolean isVerifiedPositive;
    //反面
    private boolean isVerifiedAnti;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initView() {
        // Created first because both requests below depend on it.
        gson = new Gson();
        ImmersionBarUtil.BarForWhite(this);
        TextView tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(v -> {
            finish();
        });
        //拍照加载框
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传");
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setMessage("正在验证中");
        //上传后下一步
        TextView tv_right = findViewById(R.id.tv_right);
        // The flags become true only after the server answers code 200 for that side, so an OSS
        // upload alone does not unlock this step.
        tv_right.setOnClickListener(v -> {
            if (isVerifiedPositive && isVerifiedAnti) {
                progressDialog2.show();
                initNewData();
            } else {
                ToastUtils.showToastOnline("请上传身份证正反面");
            }
        });
        //正面
        ivVerifiedPositive = findViewById(R.id.iv_verified_positive);
        ivVerifiedPositive.setOnClickListener(this);
        //反面
        ivVerifiedAnti = findViewById(R.id.iv_verified_anti);
        ivVerifiedAnti.setOnClickListener(this);
        // Must run inside initView, because onClick needs bottomSheetDialog and onActivityResult
        // needs photoPickUtils.
        initphotoPickUtils();
    }

    /**
     * 上传完后调下一界面
     */
    private void initNewData() {
        // The body holds only the current user id, sent as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RealDataJson(Preferences.getUserID())));
        // The observer receives the server's RealDataBean and passes it to SfAfterActivity as the
        // "info" extra.
        mViewModel.newRealData(requestBody, progressDialog2).observe(this, (RealDataBean billingRecordInfo) -> {
            progressDialog2.dismiss();
            Intent intent = new Intent(VerifiedActivity.this, SfAfterActivity.class);
            intent.putExtra("info", billingRecordInfo);
            // With FLAG_ACTIVITY_NO_HISTORY, SfAfterActivity leaves no back-stack entry once the
            // user navigates away; finish() also removes this screen, so back does not return
            // here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // The side is stored before the picker opens and taken when the server save is sent; it
        // decides which flag and which image are updated.
        int id = v.getId();
        // A tap on any other view keeps the side from the previous tap.
        if (id == R.id.iv_verified_positive) {
            setClickType = 1;
        }
        if (id == R.id.iv_verified_anti) {
            setClickType = 3;
        }
        RxPermissions rxPermission = new RxPermissions(VerifiedActivity.this);
        // RxPermissions emits a single true only when all three permissions are granted; otherwise
        // a toast is shown and the chooser stays closed.
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        bottomSheetDialog.show();
                    } else {
                        ToastUtils.showToast("拍照失败，请先允许开启权限");
                    }
                });
    }

    /**
     * RxPicker工具初始化
     */
    private void initphotoPickUtils() {
        // Gallery route: this callback gets a file path and uploads it to OSS as it is, with no
        // compression step.
        photoPickUtils = new PhotoPickUtils(this, false, path -> {
            Log.d("ZJW_LOG", "图片路径：" + path);
            OSSManager.getInstance().uploadFile(0, new File(path), new UploadListener() {
                @Override
                public void onSuccess(String accessKey, String url) {
                    String[] split = url.split("[?]");
                    if (split.length > 0) {
                        Log.d("ZJW_LOG", "上传中成功：" + split[0]);
                        appIdentityUpload(split[0]);
                    }
                    // The dialog closes as soon as the save request is sent, not when the server
                    // answers.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Log.d("ZJW_LOG", "上传失败：" + e.getMessage());
                    ToastUtils.showToastOnline("上传失败，请重新上传");
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        });
        //图片选择Dialog
        bottomSheetDialog = new BottomSheetDialog(this);
        // The chooser layout and its three buttons come from the experience module's resources.
        View inflate = LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.dialog_picture_choose, null);
        inflate.findViewById(com.zenlezo.experience.R.id.btn_take).setOnClickListener(v -> {
            //打开拍照
            bottomSheetDialog.dismiss();
            // Camera goes through selectImg (compressed before upload); the gallery button below
            // uses photoPickUtils, whose result comes back through onActivityResult.
            selectImg(true);
        });
        inflate.findViewById(com.zenlezo.experience.R.id.btn_choose).setOnClickListener(v -> {
            //打开相册
            bottomSheetDialog.dismiss();
            photoPickUtils.openGallery();
        });
        inflate.findViewById(com.zenlezo.experience.R.id.btn_cancle).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(inflate);
    }

    /**
     * 保存身份证
     */
    final void appIdentityUpload(String url) {
        // Only the first side code is logged, before the request is built.
        Log.d("ZJW_LOG", "中成功后返回：" + url + " --  setClickType = " + setClickType);
        // Copies the side at send time, so a later tap that changes setClickType cannot redirect
        // this response to the other image.
        final int clickType = setClickType;
        RequestBody objectRequestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new IdentityUploadBean(Preferences.getUserID(), url, clickType)));
        mViewModel.getIdentityUpload(objectRequestBody).observe(this, (BaseResponse listBaseResponse) -> {
            Log.d("ZJW_LOG", " 请求数据：" + listBaseResponse.toString());
            // Any code other than 200 leaves the flag unset and the image unchanged, with no
            // message to the user.
            if (listBaseResponse.code == 200) {
                if (clickType == 1) {
                    isVerifiedPositive = true;
                    GlideUtil.setGrid(this, url, ivVerifiedPositive);
                }
                if (clickType == 3) {
                    isVerifiedAnti = true;
                    GlideUtil.setGrid(this, url, ivVerifiedAnti);
                }
            }
        });
    }

    /**
     * OSS上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // When the picker is cancelled, data is null, so no upload dialog appears and nothing is
        // forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // photoPickUtils handles the result and, for a picked image, calls the path callback
            // set up in initphotoPickUtils.
            photoPickUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    //拍照或选图，压缩后上传
    public void selectImg(final boolean isCamera) {
        // Asks for camera and phone-state permissions; this set differs from the one requested in
        // onClick.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .flatMap(granted -> {
                    if (granted) {
                        if (isCamera) {
                            return RxImagePicker.create(MyImagePicker.class).openCamera(this);
                        } else {
                            return RxImagePicker.create(MyImagePicker.class).openGallery(this);
                        }
                    }
                    // When permission is denied, the stream ends quietly, with no upload and no
                    // toast.
                    return Observable.empty();
                })
                .flatMap((Result result) -> {
                    try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    // The content URI is turned into a file path; if that file does not exist, the
                    // chain emits nothing, so no upload starts.
                    String startPath = ContentUriUtils.getPath(this, result.getUri());
                    File file = new File(startPath);
                    if (!file.exists()) return Observable.empty();
                    return Observable.just(file);
                })
                .flatMap(file -> Observable.just(file)
                        .observeOn(Schedulers.io())
                        .map(f -> Luban.with(this).load(f).ignoreBy(MAX_MB).get())
                        .flatMap(Observable::fromIterable)
                        .subscribeOn(AndroidSchedulers.mainThread()))
                .compose(RxSchedulers.<File>io_main())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // Each compressed file is uploaded separately, reopening the upload dialog
                        // if it is closed.
                        if (file.exists()) {
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            uploadFile(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from anywhere in the chain (picker, URI resolution or
                        // compression) end here with one toast.
                        Log.d("ZJW_LOG", "上传失败：" + e.getMessage());
                        ToastUtils.showToastOnline("上传失败，请重新上传");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //上传文件
    public void uploadFile(File file) {
        // Same OSS call and first argument (0) as the gallery route, so both routes save through
        // appIdentityUpload.
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String accessKey, String url) {
                progressDialog.dismiss();
                // Strips the query string the same way as the gallery callback before saving the
                // URL.
                String[] split = url.split("[?]");
                appIdentityUpload(split[0]);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                ToastUtils.showToastOnline("上传失败，请重新上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

}
