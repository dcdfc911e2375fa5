/*
 * Runs a form that collects a name, an identity type, a phone number with its SMS code and up to
 * nine proof images, then posts them as a rebate-certification request. On start it fetches the
 * user's stored record and prefills the fields and the image grid. The grid is backed by
 * informationData, which holds image entries followed by an add-tile placeholder while there is
 * room. On submit, images whose URL starts with http go straight into ossList and the rest are
 * uploaded to OSS. Each upload success adds its URL and calls startResult, which sends the request
 * once the URL count matches the number of real images. A non-zero "id" intent extra turns the
 * create request into an update.
 */
package com.fenvitec.dwxc.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.IdentityPopup;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ContentUriUtils;
import com.fenvitec.dwxc.commonlibrary.util.FilterUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.MyImagePicker;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.RebateAdapter;
import com.fenvitec.dwxc.mine.bean.UpImgBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.minebean.RebateAuthAddBean;
import com.zenlezo.experience.net.model.minebean.getRebateAuthInfoBean;
import com.zenlezo.experience.net.model.minejosn.RebateAuthAddJson;
import com.zenlezo.experience.net.model.minejosn.UpdateAuthRebateAuthJson;
import com.zenlezo.experience.net.model.minejosn.getRebateAuthInfoJson;
import com.zenlezo.experience.ui.activity.authentication.pickutil.PhotoPickUtils;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class RebateCertificationActivity extends BaseMVVMActivity<LoginVM> {

    private TextView tvRebateIdentity,tv_sms;
    private EditText etRebatePhone, etRebateVerification,et_rebate_name;
    private RecyclerView rlRebateInformation;
    private ProgressDialog progressDialog;
    private EditText etRebateIdentity;
    private RelativeLayout rlRebateIdentity;
    /**
     * Backing list for the image grid. Entries are made from a path or URL, from a bitmap with its
     * compressed file, or are the add-tile carrying R.mipmap.iv_upimg. Each change here is
     * followed by notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<UpImgBean> informationData;
    private TimeCount timeCount;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Request code passed to the multi-image selector in initMuil and matched again in
     * onActivityResult.
     */
    private final int REQUEST_IMAGE = 4369;
    private final int REQUEST_IMAGE_CAMERA = 4370;
    private PhotoPickUtils photoPickUtils;
    private RebateAdapter rebateAdapter;
    /**
     * Filler list of "补位" markers handed to the selector as its prior selection, one per image
     * already in the grid; onActivityResult strips the markers out again.
     */
    private ArrayList<String> muilList;
    /**
     * Remote image URLs sent with the request. The submit handler clears it, adds URLs already
     * starting with http, then each upload success appends its URL with the query string removed.
     */
    private ArrayList<String> ossList;
    /**
     * Identity code sent to the server; set by the identity popup callback or copied from the
     * prefilled record.
     */
    private int authIdentityType;
    /**
     * Counts successful uploads of local-path images; only upOssFile increments it.
     */
    private int upImgCount;
    private IdentityPopup identityPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebatecertification;
    }


    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Builds the picture-source bottom sheet that the grid's empty-tile click shows later.
        initBottomSheet();
        tvRebateIdentity = findViewById(R.id.tv_rebate_identity);/*点击弹出自选身份*/

        et_rebate_name = findViewById(R.id.et_rebate_name);
        if (identityPopup == null) {
            identityPopup = new IdentityPopup(this);
        }

        etRebatePhone = findViewById(R.id.et_rebate_phone);
        etRebateVerification = findViewById(R.id.et_rebate_verification);
        tv_sms = findViewById(R.id.tv_sms);/*点击获取验证码*/
        rlRebateIdentity = findViewById(R.id.rl_rebate_identity);/*自选身份需要*/
        etRebateIdentity = findViewById(R.id.et_rebate_identity);/*输入框 汉字大小写*/
        // Limits the custom identity to ASCII letters, digits, underscore, hyphen and CJK
        // ideographs, with at most 10 characters.
        etRebateIdentity.setFilters(new InputFilter[]{FilterUtil.getInputFilter("[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"), new InputFilter.LengthFilter(10)});

        rlRebateInformation = findViewById(R.id.rl_rebate_information);/*上传多图列表*/
        // Three images per row, so a full set of nine fills three rows.
        rlRebateInformation.setLayoutManager(new GridLayoutManager(this, 3));
        ossList = new ArrayList<>();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交");
        }
        // Countdown of 60 seconds in 1-second ticks, driving tv_sms. It is started only after the
        // server accepts the number in getSms and is canceled in onDestroy.
        timeCount = new TimeCount(60000, 1000, tv_sms, false);
        // Order matters: initData creates rebateAdapter, on which initListener registers click
        // handlers. getRebateAuthInfo replaces the add-tile that initData puts in informationData.
        initData();
        initListener();
        getRebateAuthInfo();
    }


    public void initData() {
        informationData = new ArrayList<>();
        // The grid starts with only the add-tile, giving one empty slot to tap.
        informationData.add(new UpImgBean(null, null, null, R.mipmap.iv_upimg));
        rebateAdapter = new RebateAdapter(R.layout.adapter_rebate_information, informationData, 1);
        rlRebateInformation.setAdapter(rebateAdapter);
    }

    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(view -> {
            finish();
        });
        // Shows the identity chooser anchored to the identity label.
        tvRebateIdentity.setOnClickListener(view ->
                identityPopup.showDialog(tvRebateIdentity)
        );


        /*自选身份*/
        identityPopup.setIdentityClick((identityName, identityType) -> {
            // A null name leaves the label and authIdentityType unchanged. The custom row is still
            // hidden, because null never equals "自定义".
            if(identityName!=null) {
                tvRebateIdentity.setText(identityName);
                tvRebateIdentity.setTextColor(Color.BLACK);
                RebateCertificationActivity.this.authIdentityType = identityType;
            }

            // Choosing "自定义" reveals the free-text identity row, which the submit handler then
            // requires to be non-empty.
            if ("自定义".equals(identityName)) {
                rlRebateIdentity.setVisibility(View.VISIBLE);
            } else {
                rlRebateIdentity.setVisibility(View.GONE);
            }
        });


        tv_sms.setOnClickListener(view -> {
            // The number must pass the mobile-number check before a code is requested. The focus
            // then moves to the code field so the user can type the code as soon as it arrives.
            if (!PhoneVerifyUtil.isMobileNO(etRebatePhone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
                return;
            }
            etRebateVerification.requestFocus();
            getSms(etRebatePhone.getText().toString().trim());
        });



        rebateAdapter.addChildClickViewIds(R.id.iv_close);
        // Only a tile with neither a bitmap nor a URL, which is the add-tile, opens the picker
        // sheet. Tapping an existing image does nothing.
        rebateAdapter.setOnItemClickListener((adapter, viewa, positiona) -> {
            if (informationData.get(positiona).getImgBit() == null && informationData.get(positiona).getImgUrl() == null) {
                bottomSheetDialog.show();
            }
        });


        // Removing an image can leave no add-tile, because a grid holding nine images has none.
        // After a removal the handler appends a tile unless one is already present. Example: nine
        // images, no tile; closing one leaves eight, the loop finds no tile, and a tile is added,
        // giving size nine.
        rebateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_close) {
                informationData.remove(position);
                if (informationData.size() < 9) {
                    boolean isAdd = true;
                    for (int i1 = 0; i1 < informationData.size(); i1++) {
                        if (informationData.get(i1).getImg() == R.mipmap.iv_upimg) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        informationData.add(new UpImgBean(null, null, null, R.mipmap.iv_upimg));
                    }
                }
                rebateAdapter.notifyDataSetChanged();
            }
        });



        // Checks run in order and stop at the first empty or invalid field with a toast: name,
        // identity, custom identity when "自定义" is chosen, phone, phone format, then verification
        // code.
        findViewById(R.id.btn_reate_submission).setOnClickListener(view -> {
            if (et_rebate_name.getText().toString().trim() != null&&"".equals(et_rebate_name.getText().toString().trim())) {
                ToastUtils.showToastOnline("你的姓名 不能为空");
                return;
            }
            if (tvRebateIdentity.getText().toString().trim() != null&&"".equals(tvRebateIdentity.getText().toString().trim())) {
                ToastUtils.showToastOnline("你的身份 不能为空");
                return;
            }
            if(tvRebateIdentity.getText().toString().trim().equals("自定义")){
                if(etRebateIdentity.getText().toString().trim()!=null&&"".equals(etRebateIdentity.getText().toString().trim())){
                    ToastUtils.showToastOnline("自定义身份 不能为空");
                    return;
                }
            }
            if (etRebatePhone.getText().toString().trim() != null&&"".equals(etRebatePhone.getText().toString().trim())) {
                ToastUtils.showToastOnline("手机号 不能为空");
                return;
            } if (!PhoneVerifyUtil.isMobileNO(etRebatePhone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
                return;
            } if (etRebateVerification.getText().toString().trim() != null&&"".equals(etRebateVerification.getText().toString().trim())) {
                ToastUtils.showToastOnline("验证码 不能为空");
                return;
            }
            // The dialog stays up until the request answers or an upload fails; both paths dismiss
            // it.
            progressDialog.show();
            // Cleared so URLs from an earlier attempt are not counted again against the image
            // total.
            ossList.clear();
            boolean isAdd = false;
            int imgSie = 0;
            // Collects URLs that are already hosted and notes whether the add-tile is present, so
            // imgSie becomes the number of real images. Example: two http URLs, one local path and
            // the tile give size 4, imgSie 3 and ossList 2, so uploads follow.
            for (int i = 0; i < informationData.size(); i++) {
                if (informationData.get(i).getImgUrl() != null) {
                    if (informationData.get(i).getImgUrl().substring(0, 4).equals("http")) {
                        ossList.add(informationData.get(i).getImgUrl());
                    }
                } if (informationData.get(i).getImg() == R.mipmap.iv_upimg) {
                    isAdd = true;
                }
            }
            if (isAdd) {
                imgSie = informationData.size() - 1;
            } else {
                imgSie = informationData.size();
            }

            // When every image is already hosted, the request goes out without any upload. This
            // includes the empty grid: only the tile, so imgSie 0 equals ossList size 0.
            if (imgSie == ossList.size()) {
                rebateAuthAdd();
                return;
            } for (int i = 0; i < informationData.size(); i++) {
                if (informationData.get(i).getImgUrl() != null) {
                    if (!informationData.get(i).getImgUrl().substring(0, 4).equals("http")) {
                        upOssFile(informationData.get(i).getImgUrl(), i);
                    }
                }
                if (informationData.get(i).getImgBit() != null) {
                    uploadFile(informationData.get(i).getBitFile(), i);
                }
            }
        });
    }

    /**
     * 上传图片成功回调
     *
     * @param i 已上传成功的图片数
     */
    private void startResult(int i) {
        // Recomputes the real image count the same way as the submit handler and sends the request
        // only when i matches it. Callers pass ossList.size(), which already includes the hosted
        // URLs. Example: with two hosted images and one upload, the upload's success passes 3,
        // which equals 3, so the request is sent. Smaller counts from earlier successes do
        // nothing.
        boolean isAdd = false;
        int imgSie = 0;
        for (int i1 = 0; i1 < informationData.size(); i1++) {
            if (informationData.get(i1).getImg() == R.mipmap.iv_upimg) {
                isAdd = true;
            }
        } if (isAdd) {
            imgSie = informationData.size() - 1;
        } else {
            imgSie = informationData.size();
        }
        if (imgSie == i) {
            rebateAuthAdd();
        }
    }

    /**
     * 提交返利认证 请求
     */
    private void rebateAuthAdd() {
        // A non-zero "id" extra updates the record with that id; zero or a missing extra creates a
        // new record.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
            Gson gson = new Gson();
            // The user id falls back to "0" when Preferences returns null or a single space; any
            // other non-numeric value makes Integer.valueOf throw NumberFormatException. The
            // custom identity text is sent untrimmed, for every identity type. An empty ossList is
            // passed as null, which Gson omits from the JSON by default.
            RebateAuthAddJson rebateAuthAddJson = new RebateAuthAddJson(0, et_rebate_name.getText().toString().trim(), Integer.valueOf(Preferences.getUserID() != null && !" ".equals(Preferences.getUserID()) ? Preferences.getUserID() : "0"), authIdentityType, etRebateIdentity.getText().toString(), etRebatePhone.getText().toString().trim(), ossList.size() != 0 ? ossList : null, etRebateVerification.getText().toString().trim());
            String json = gson.toJson(rebateAuthAddJson);
            RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, json);                      //最终body
            RequestClient.getInstance(this).rebateAuthAdd(body).subscribe(new Observer<HttpResult<RebateAuthAddBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(HttpResult<RebateAuthAddBean> httpResult) {
                    // Only code 200 counts as success: it opens the result screen and closes this
                    // one. Any other code shows the server message and leaves the form filled for
                    // another try.
                    if (httpResult.getCode() == 200) {
                        startActivity(new Intent(RebateCertificationActivity.this, RebateResultActivity.class));
                        progressDialog.dismiss();
                        finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(RebateCertificationActivity.this, httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // Transport or parsing failure: the dialog closes and the exception message is
                    // shown as a toast.
                    Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    progressDialog.dismiss();
                    ToastUtils.showToastOnline(e.getMessage());
                }
                @Override
                public void onComplete() {
                }
            });
        } else {
            // Same body as the create branch, except that the id is passed to
            // UpdateAuthRebateAuthJson and the call goes to updateAuthRebateAuth.
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
            Gson gson = new Gson();
            UpdateAuthRebateAuthJson authRebateAuthJson = new UpdateAuthRebateAuthJson(et_rebate_name.getText().toString().trim(), id, Integer.valueOf(Preferences.getUserID() != null && !" ".equals(Preferences.getUserID()) ? Preferences.getUserID() : "0"), authIdentityType, etRebateIdentity.getText().toString(), etRebatePhone.getText().toString().trim(), ossList.size() != 0 ? ossList : null, etRebateVerification.getText().toString().trim());
            String json = gson.toJson(authRebateAuthJson);
            RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, json);                      //最终body
            RequestClient.getInstance(this).updateAuthRebateAuth(body).subscribe(new Observer<HttpResult<RebateAuthAddBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(HttpResult<RebateAuthAddBean> httpResult) {
                    if (httpResult.getCode() == 200) {
                        startActivity(new Intent(RebateCertificationActivity.this, RebateResultActivity.class));
                        progressDialog.dismiss();
                        finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(RebateCertificationActivity.this, httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    progressDialog.dismiss();
                    ToastUtils.showToastOnline(e.getMessage());
                }
                @Override
                public void onComplete() {
                }
            });
        }

    }

    private void initBottomSheet() {
        // Created once in initView and reused. Each button dismisses the sheet after starting its
        // action.
        bottomSheetDialog = new BottomSheetDialog(this);
        // Layout and ids come from the com.zenlezo.experience module's resources.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.dialog_picture_choose, null);
        // Take photo goes through selectImg with the camera, which adds one compressed bitmap
        // entry.
        inflate.findViewById(com.zenlezo.experience.R.id.btn_take).setOnClickListener(view -> {
            selectImg(true);
            bottomSheetDialog.dismiss();
        });
        // Choose goes through the multi-image selector rather than selectImg(false), so gallery
        // picks arrive as path entries in onActivityResult.
        inflate.findViewById(com.zenlezo.experience.R.id.btn_choose).setOnClickListener(view -> {
            initMuil();
            bottomSheetDialog.dismiss();
        });
        inflate.findViewById(com.zenlezo.experience.R.id.btn_cancle).setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(inflate);
    }

    private void initMuil() {
        // One marker per image already in the grid, taken as size minus the add-tile. Example:
        // three images plus the tile give three markers.
        muilList = new ArrayList<>();
        for (int i = 0; i < informationData.size() - 1; i++) {
            muilList.add("补位");
        }
        MultiImageSelector.create(this).showCamera(true).count(9).single().multi().origin(muilList).start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only selector results with RESULT_OK are handled; a canceled pick leaves the grid
        // untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The returned list mixes the "补位" markers with real paths. The markers are removed so
            // only the new selections remain.
            List<String> path = data.getStringArrayListExtra("select_result");
            Iterator<String> iterator = path.iterator();
            while (iterator.hasNext()) {
                if ("补位".equals(iterator.next())) {
                    iterator.remove();
                }
            }
            // The whole batch is rejected if the new paths plus the existing images (size minus
            // the tile) exceed nine. Example: four images and the tile give size 5; six picks make
            // 6 + 4 = 10 > 9, so nothing is added.
            if (path.size() + informationData.size() - 1 > 9) {
                ToastUtils.showToastOnline("已达到最高选择数量");
                return;
            } informationData.remove(informationData.size()-1);
            for (int i = 0; i < path.size(); i++) {
                informationData.add(new UpImgBean(path.get(i), null, null, 0));
            } if (informationData.size() < 9) {
                informationData.add(new UpImgBean(null, null, null, R.mipmap.iv_upimg));
            } rebateAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("CheckResult")
    public void selectImg(boolean isCamera) {
        // RxPermissions emits a single boolean that is true only when both permissions are
        // granted. A denial ends the chain empty, so no picker opens and no message is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE)
                .flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<Result>>() {
                    @Override
                    public ObservableSource<Result> apply(Boolean aBoolean) {
                        if (aBoolean) {
                            if (isCamera) {
                                return RxImagePicker.create(MyImagePicker.class).openCamera(RebateCertificationActivity.this);
                            } else {
                                return  RxImagePicker.create(MyImagePicker.class).openGallery(RebateCertificationActivity.this);
                            }
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Result, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Result result) throws Exception {
                        // Opens the picked content URI and decodes only the image bounds, without
                        // loading the pixels. Try-with-resources closes the stream.
                        try (InputStream inputStream = getContentResolver().openInputStream(result.getUri())) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
                        }
                        // Resolves the content URI to a file path. If the file is missing, the
                        // chain ends quietly without a toast.
                        String realFilePath = ContentUriUtils.getPath(RebateCertificationActivity.this, result.getUri());
                        File file = new File(realFilePath);
                        if (file.exists()) {
                            return Observable.just(file);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .flatMap(new io.reactivex.functions.Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(final File file) {// 压缩图片
                        // Compression runs with Luban on the io scheduler. ignoreBy sets the size
                        // below which Luban skips compressing. Luban returns a list, which is
                        // flattened back into single files.
                        return Observable.just(file)
                                .observeOn(Schedulers.io())
                                .map(new io.reactivex.functions.Function<File, List<File>>() {
                                    @Override
                                    public List<File> apply(File file) throws Exception {
                                        return Luban.with(RebateCertificationActivity.this)
                                                .load(file)
                                                .ignoreBy(5* 1024)
                                                .get();
                                    }
                                })
                                .flatMap(new io.reactivex.functions.Function<List<File>, Observable<File>>() {
                                    @Override
                                    public Observable<File> apply(List<File> files) {
                                        return Observable.fromIterable(files);
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new Observer<File>() {
                    public void onSubscribe(Disposable disposable) {
                    }
                    // Decodes the compressed file into the bitmap shown in the tile. The file
                    // itself is kept in the entry for the later upload.
                    public void onNext(File file) {
                        if (file.exists()) {
                            String path1 = file.getPath();
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(path1);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Refuses the image when the grid already counts nine images, taken as
                            // size minus the add-tile.
                            if (informationData.size() - 1 >= 9) {
                                ToastUtils.showToastOnline("已达到最高选择数量");
                                return;
                            }
                            // Replaces the trailing add-tile with the new entry, then re-adds the
                            // tile while there are fewer than nine entries.
                            informationData.remove(informationData.size() - 1);
                            informationData.add(new UpImgBean(null, bitmap, file, 0));
                            if (informationData.size() < 9) {
                                informationData.add(new UpImgBean(null, null, null, R.mipmap.iv_upimg));
                            }
                            rebateAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the permission, picking, resolving or compression steps
                        // ends here with a retry toast.
                        Log.e("ZJW_LOG", getClass().getName() + "图片处理异常：" + e.getMessage());
                        ToastUtils.showToastOnline("图片获取失败，请重试");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void uploadFile(File file, final int i) {
        // Uploads a compressed camera image. Each success feeds startResult, so the final success
        // triggers the request.
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.d("ZJW_LOG", "上传中 currentSize:" + currentSize + "-----totalSize:" + totalSize);
            }
            @Override
            public void onSuccess(String objectKey, String imgUrl1) {
                // Drops any query string from the returned URL and keeps the base. The length
                // check skips a URL made only of '?' characters, which Java splits into an empty
                // array.
                String[] split = imgUrl1.split("[?]");
                if (split.length > 0) {
                    ossList.add(split[0]);
                    startResult(ossList.size());
                    Log.d("ZJW_LOG", "上传中成功：" + split[0]);
                }
            } @Override
            public void onFailure(Exception e) {
                Log.d("ZJW_LOG", "上传失败：" + e.getMessage());
                // A failure closes the dialog and reports entry index i. The request is then never
                // sent for this attempt, because the counts cannot match.
                progressDialog.dismiss();
                ToastUtils.showToastOnline("第" + i + "张,上传失败，请重新上传");
            }
        });
    }

    //上传本地路径的图片
    private void upOssFile(String urlPath, final int i) {             //urlPath是选择图片的本地路径
        // Same flow as uploadFile, but the file is built from a local gallery path stored in the
        // entry.
        OSSManager.getInstance().uploadFile(0, new File(urlPath), new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.d("ZJW_LOG", "上传中 currentSize:" + currentSize + "-----totalSize:" + totalSize);
            }
            @Override
            public void onSuccess(String objectKey, String imgUrl1) {
                String[] split = imgUrl1.split("[?]");
                if (split.length > 0) {
                    // Counts local-path uploads; startResult still works only from ossList.size().
                    upImgCount++;
                    ossList.add(split[0]);
                    startResult(ossList.size());
                    Log.d("ZJW_LOG", "上传中成功：" + split[0]);
                }
            } @Override
            public void onFailure(Exception e) {
                Log.d("ZJW_LOG", "上传失败：" + e.getMessage());
                progressDialog.dismiss();
                ToastUtils.showToastOnline("第" + i + "张,上传失败，请重新上传");
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    private void getSms(String phone) {
        // Asks the view model to check the number. The countdown starts only on code 200; any
        // other code shows the server message.
        mViewModel.chefCheckPhone(phone).observe(this, baseResponseResponse -> {
            if (baseResponseResponse.code == 200) {
                timeCount.start();
            } else {
                ToastUtils.showToastOnline(baseResponseResponse.message);
            }
        });
    }


    /**
     * 获取详情接口
     */
    private void getRebateAuthInfo() {
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        Gson gson = new Gson();
        // Requests the stored record for the current user id, using 0 when no id is available.
        getRebateAuthInfoJson getjson=new getRebateAuthInfoJson(Integer.valueOf(Preferences.getUserID() != null && !" ".equals(Preferences.getUserID()) ? Preferences.getUserID() : "0"));
        String json = gson.toJson(getjson);
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, json);                      //最终body
        RequestClient.getInstance(this).getRebateAuthInfo(body).subscribe(new Observer<HttpResult<getRebateAuthInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(HttpResult<getRebateAuthInfoBean> httpResult) {
                // Prefill happens only on code 200; other codes and an empty record leave the form
                // blank without a message.
                if (httpResult.getCode() == 200) {
                    getRebateAuthInfoBean data = httpResult.getData();
                    et_rebate_name.setText(data.getRealName());
                    // A non-empty stored name locks the name field so it cannot be edited.
                    if(data.getRealName()!=null&&!"".equals(data.getRealName())){
                        et_rebate_name.setEnabled(false);
                    }
                    /*返利身份：选项有员工、群主、达人、博主、厨师、宝妈、自定义*/
                    if(data.getAuthIdentityType()==0){
                        tvRebateIdentity.setText("员工");
                    }else if(data.getAuthIdentityType()==1){
                        tvRebateIdentity.setText("群主");
                    }else if(data.getAuthIdentityType()==2){
                        tvRebateIdentity.setText("达人");
                    }else if(data.getAuthIdentityType()==3){
                        tvRebateIdentity.setText("博主");
                    }else if(data.getAuthIdentityType()==4){
                        tvRebateIdentity.setText("厨师");
                    }else if(data.getAuthIdentityType()==5){
                        tvRebateIdentity.setText("宝妈");
                    }else if(data.getAuthIdentityType()==6){
                        tvRebateIdentity.setText("自定义");
                        // Code 6 is the custom identity, so its row is shown and filled with the
                        // stored name.
                        rlRebateIdentity.setVisibility(View.VISIBLE);
                        etRebateIdentity.setText(data.getAuthIdentityName());
                    }
                    // The label turns black and authIdentityType copies the server value for any
                    // code. For codes outside 0 to 6 the label keeps its layout text.
                    tvRebateIdentity.setTextColor(Color.BLACK);
                    authIdentityType = data.getAuthIdentityType();
                    etRebatePhone.setText(data.getPhone());

                    // Stored URLs replace the add-tile as path entries. Because they start with
                    // http, the submit handler reuses them without uploading them again. The tile
                    // is re-added only while there are fewer than nine entries.
                    if(!ListUtils.isEmpty(data.getUrls())){
                        informationData.remove(informationData.size()-1);
                        for(int i=0;i<data.getUrls().size();i++){
                            informationData.add(new UpImgBean(data.getUrls().get(i), null, null, 0));
                        } if (informationData.size() < 9) {
                            informationData.add(new UpImgBean(null, null, null, R.mipmap.iv_upimg));
                        } rebateAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failed fetch shows the error but leaves the form usable for a fresh entry.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown before the activity is torn down.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
