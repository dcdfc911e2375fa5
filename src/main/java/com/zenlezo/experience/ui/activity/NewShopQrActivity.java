/*
 * Shows a QR code image fetched from the server for an order, and lets the user either save a
 * screenshot of the page to external storage or share the downloaded QR bitmap through a bottom
 * sheet with two targets. initView builds the share sheet and may switch to share-only mode based
 * on the "NAME" extra. initData then requests the image address using the current type code, loads
 * it into imageQr with Glide and keeps it in url, which toBitMap reads when a share button is
 * tapped. The radio group changes type, isSave and the visible action together, then calls
 * initData again. Long-pressing the content area saves a snapshot only while isSave is true.
 */
package com.zenlezo.experience.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.fenvitec.dwxc.commonlibrary.util.SingleMediaScanner;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewShopQrActivity extends BaseActivity {

    private TextView tv_save;
    private LinearLayout layoutContent;
    private Toolbar titleLayout;
    /**
     * Gates the long-press save: true for type "1", false for type "2", where only the share icon
     * is shown.
     */
    private boolean isSave = true;
    private ProgressDialog progressDialog;
    private RadioGroup rg_type;
    /**
     * Code sent with the request: "1" by default, "2" after choosing rb_B or in the share-only
     * mode set in initView.
     */
    private String type = "1";
    private ImageView imageQr;
    private BottomSheetDialog bottomSheetDialog;
    private ImageView image_share;
    /**
     * Image address from the latest successful response; it stays null until a response with data
     * arrives.
     */
    private String url;

    /**
     * 沉浸式
     */
    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.color_9C1635).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_qr;
    }

    @Override
    public void initView() {
        // Created only once, so repeated initView calls reuse the same dialog; saveImage dismisses
        // it on each of its paths.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在保存");
        }
        titleLayout = findViewById(R.id.titleLayout);
        image_share = findViewById(R.id.image_share);
        tv_save = findViewById(R.id.tv_save);
        rg_type = findViewById(R.id.rg_type);
        imageQr = findViewById(R.id.imageQr);
        layoutContent = findViewById(R.id.layoutContent);
        // The sheet is built once; its two buttons pass 1 or 2 to toBitMap as the share target and
        // read url at tap time, so the most recently loaded code is shared.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_wx_share, null);
        view.findViewById(R.id.tv_Friends).setOnClickListener(view1 -> {
            toBitMap(url, 1);
        });
        view.findViewById(R.id.tv_weixin).setOnClickListener(view1 -> {
            toBitMap(url, 2);
        });
        bottomSheetDialog.setContentView(view);
        // In this mode rb_A is hidden and saving is turned off, leaving only the share action
        // and its type "2" code.
        if ("转增".equals(getIntent().getStringExtra("NAME"))) {
            findViewById(R.id.rb_A).setVisibility(View.GONE);
            findViewById(R.id.view).setVisibility(View.GONE);
            isSave = false;
            type = "2";
            tv_save.setVisibility(View.GONE);
            image_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // The request uses the "orderNumber" extra, the stored user id and the current type; it
        // runs again on every radio change, and each later response overwrites imageQr and url.
        RequestClient.getInstance(this).orderCodeVerification(getIntent().getStringExtra("orderNumber"),
                Preferences.getUserID(), type)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Only code 200 with non-null data updates the image; other codes toast
                        // the server message, and 200 with null data leaves the previous image and
                        // url in place.
                        if (stringHttpResult.getCode() == 200) {
                            if (stringHttpResult.getData() != null) {
                                Glide.with(NewShopQrActivity.this).load(stringHttpResult.getData())
                                        .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                                        .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square).into(imageQr);
                                url = stringHttpResult.getData();
                            }
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so imageQr keeps whatever it showed before.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The download runs on a new thread because Android forbids network I/O on the main thread;
     * the type parameter here shadows the field and is the share target from the sheet, not the
     * request code.
     */
    public void toBitMap(final String url, int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // QR code not loaded yet or invalid address
                if (myFileUrl == null) {
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // Every listener callback is empty, so this screen reacts to no sharing
                    // outcome.
                    ShareUtils.shareImg2(NewShopQrActivity.this, "", bitmap, type, new ShareListener() {
                        @Override
                        public void zxingCreate() {

                        }

                        @Override
                        public void wxSuccess() {

                        }

                        @Override
                        public void wxCircleSuccess() {

                        }

                        @Override
                        public void wbSuccess() {

                        }

                        @Override
                        public void qqSuccess() {

                        }

                        @Override
                        public void qqRoomSuccess() {

                        }

                        @Override
                        public void posterImg() {

                        }

                        @Override
                        public void copyUrl() {

                        }

                        @Override
                        public void aliSuccess() {

                        }
                    });
                } catch (IOException e) {
                    // I/O failures during the download are only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> {
            finish();
        });
        // Returns true to consume the long press; the isShowing check stops a second save while
        // one is in progress, and the snapshot leaves out the title bar by passing its height.
        layoutContent.setOnLongClickListener(view -> {
            if (isSave) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                    saveImage(CapturePictureUtils.snapshotWithoutNoTitle(NewShopQrActivity.this, titleLayout.getHeight()));
                }
            }
            return true;
        });
        // Each branch sets type, save mode and visible action together, then refetches so the
        // shown code matches the mode; for example, picking rb_B sends "2", hides tv_save and
        // shows the share icon.
        rg_type.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_A) {
                type = "1";
                isSave = true;
                tv_save.setVisibility(View.VISIBLE);
                image_share.setVisibility(View.GONE);
                initData();
            }
            if (i == R.id.rb_B) {
                type = "2";
                isSave = false;
                tv_save.setVisibility(View.GONE);
                image_share.setVisibility(View.VISIBLE);

                initData();
            }
        });
        image_share.setOnClickListener(view -> {
            if (!bottomSheetDialog.isShowing()) {
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Writes a PNG (the quality value of 100 has no effect for this lossless format) into a "dwcx"
     * folder under the external storage root, named after the current millisecond count; it
     * returns the folder, not the file.
     */
    private File saveImage(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/dwcx");
        if (!appDir.exists()) {
            // mkdir creates only the last path level, and its result is not checked.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");
            //通知相册更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            new SingleMediaScanner(this, file);
            progressDialog.dismiss();
        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        }
        return appDir;
    }

}
