/*
 * Shows an image loaded from the "URL" extra and offers either saving or sharing it, switched by a
 * radio group through the shared isSave flag. In save mode, a long press on the content captures
 * the screen below the title bar and writes it as a PNG under external storage, with a progress
 * dialog shown and then dismissed. In share mode, the share icon opens a bottom sheet with two
 * entries; each downloads the image on a new thread and passes the bitmap to ShareUtils.shareImg2
 * with type 1 or 2. When the "NAME" extra equals "转增", the save option is hidden and the screen
 * starts in share mode.
 */
package com.zenlezo.experience.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.fenvitec.dwxc.commonlibrary.util.SingleMediaScanner;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class QrActivity extends BaseActivity {

    private Toolbar titleLayout;
    private ImageView image_share;
    private RadioGroup rg_type;
    private ImageView imageQr;
    private LinearLayout layoutContent;
    private BottomSheetDialog bottomSheetDialog;
    private ProgressDialog progressDialog;
    private TextView tv_save;
    /**
     * True means a long press saves a snapshot. False hides the save hint and shows the share icon
     * instead. The screen starts in save mode.
     */
    private boolean isSave = true;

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
        // Created once and reused by every long press. saveImage dismisses it on both success and
        // failure.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在保存");
        }
        titleLayout = findViewById(R.id.titleLayout);
        image_share = findViewById(R.id.image_share);
        tv_save = findViewById(R.id.tv_save);
        rg_type = findViewById(R.id.rg_type);
        imageQr = findViewById(R.id.imageQr);
        layoutContent = findViewById(R.id.layoutContent);
        Glide.with(this).load(getIntent().getStringExtra("URL"))
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square).into(imageQr);

        // The sheet is built once. tv_Friends shares with type 1 and tv_weixin with type 2, and
        // each click reads the "URL" extra again.
        bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        View customBottomSheetDialog = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_wx_share, null);
        customBottomSheetDialog.findViewById(R.id.tv_Friends).setOnClickListener(v -> toBitMap(getIntent().getStringExtra("URL"),1));
        customBottomSheetDialog.findViewById(R.id.tv_weixin).setOnClickListener(v -> toBitMap(getIntent().getStringExtra("URL"),2));
        bottomSheetDialog.setContentView(customBottomSheetDialog);

        // This name value removes the rb_A choice and its divider and forces share mode from the
        // start.
        if ("转增".equals(getIntent().getStringExtra("NAME"))) {
            findViewById(R.id.rb_A).setVisibility(View.GONE);
            findViewById(R.id.view).setVisibility(View.GONE);
            isSave = false;
            tv_save.setVisibility(View.GONE);
            image_share.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each call starts a new thread. The thread opens an HttpURLConnection to the url, decodes the
     * response into a bitmap, closes the stream and hands the bitmap to ShareUtils.shareImg2 from
     * that thread with an empty string and the given type. I/O errors are only printed, so the
     * user gets no feedback.
     */
    public void toBitMap(String url,int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;
                try {
                    imageUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();

                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // Every callback is empty, so a share result does not change this screen.
                    ShareUtils.shareImg2(QrActivity.this,"",bitmap,type, new ShareListener() {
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
                        public void aliSuccess() {

                        }

                        @Override
                        public void copyUrl() {

                        }

                        @Override
                        public void posterImg() {

                        }

                        @Override
                        public void zxingCreate() {

                        }
                    });



                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> {
            finish();
        });

        // Acts only in save mode and while the dialog is hidden. The snapshot leaves out the title
        // bar by passing its measured height. Returning true consumes the long press.
        layoutContent.setOnLongClickListener(view -> {
            if (isSave && !progressDialog.isShowing()) {
                progressDialog.show();
                saveImage(CapturePictureUtils.snapshotWithoutNoTitle(this, titleLayout.getHeight()));
            }
            return true;
        });

        // rb_A switches to save mode and rb_B to share mode. Any other id changes nothing.
        rg_type.setOnCheckedChangeListener((group, i) -> {
            if (i == R.id.rb_A) {
                isSave = true;
                tv_save.setVisibility(View.VISIBLE);
                image_share.setVisibility(View.GONE);
            }
            if (i == R.id.rb_B) {
                isSave = false;
                tv_save.setVisibility(View.GONE);
                image_share.setVisibility(View.VISIBLE);
            }
        });

        image_share.setOnClickListener(view -> {
            if(!bottomSheetDialog.isShowing()){
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Writes into a dwcx folder at the root of external storage; mkdir creates only that one
     * level. The file is named after the current time in milliseconds plus ".PNG". The media-scan
     * broadcast and SingleMediaScanner make the new file visible to the gallery. The method
     * returns the folder, and the long-press caller ignores the result.
     */
    private File saveImage(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath()+"/dwcx");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");
            //发送广播通知系统图库更新
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            new SingleMediaScanner(this, file);
            progressDialog.dismiss();
        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败:"+e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败:"+e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        }
        return appDir;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen has no presenter-driven logic.
        return null;
    }

}
