/*
 * Shows the signed-in user's name, avatar and a QR image downloaded from the server, and lets the
 * user share that image or save a snapshot of the whole card to storage. getQr builds the request
 * URL from the stored user ID, and returnBitMap fetches and decodes it on a worker thread. The
 * worker stores the result in the shared bitmap field and posts a message, and mHandler then puts
 * that field into imageQr. The save button and the share sheet both read the same field, so they
 * have an image only once that download has finished.
 */
package com.fenvitec.dwxc.mine.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.SingleMediaScanner;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop2;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyQrCodeActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private TextView tv_name;
    private ImageView userImage;
    private ImageView imageQr;
    private Bitmap bitmap;
    /**
     * Created during construction on the main thread, so handleMessage runs there. This lets the
     * worker thread in returnBitMap hand over the decoded bitmap without touching the view itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one sent, by returnBitMap after a successful read. It
            // shows whatever the bitmap field holds at that moment.
            if (msg.what == 1) {
                //通知UI要改变了
                imageQr.setImageBitmap(bitmap);
            }
        }
    };
    private LinearLayout llAll;

    @Override
    public void init() {
        // Sets a white status bar with dark icons and keeps content out from under the system
        // bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return com.fenvitec.dwxc.mine.R.layout.activity_my_qr_codo;
    }

    @Override
    public void initView() {
        // The dialog is built once with a "saving" message. saveImage dismisses it on every
        // outcome.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在保存");
        }
        tv_name = findViewById(com.fenvitec.dwxc.mine.R.id.tv_name);
        userImage = findViewById(com.fenvitec.dwxc.mine.R.id.userImage);
        imageQr = findViewById(com.fenvitec.dwxc.mine.R.id.imageQr);
        // Name and avatar come from locally stored preferences with empty defaults, not from a
        // network call.
        tv_name.setText(SharedPreUtils.getInstance().getString("UserName", ""));
        GlideUtil.setRoundGrid(this, SharedPreUtils.getInstance().getString("UserHeadImg", ""), userImage, 3);
        llAll = findViewById(com.fenvitec.dwxc.mine.R.id.ll_All);
    }

    @Override
    public void initData() {
        getQr();
    }

    private void getQr() {
        // The URL ends in the numeric user ID, so ID "42" gives EXPERIENCE_STORE_URL +
        // "v1/authorize/userQrCode/42". An ID of a single space is mapped to 0. Any other
        // non-numeric ID makes parseInt throw NumberFormatException.
        String mStringBuilder = ApiConfig.EXPERIENCE_STORE_URL +
                "v1/authorize/userQrCode/" +
                Integer.parseInt(" ".equals(Preferences.getUserID()) ?
                        "0" : Preferences.getUserID());
        bitmap = returnBitMap(mStringBuilder);
    }

    private Bitmap returnBitMap(final String url) {
        // The network read runs off the main thread. The bitmap field is filled in later by this
        // thread, not by the return statement below.
        new Thread(() -> {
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
                // decodeStream returns null for bytes it cannot decode, and the later message then
                // sets that null on imageQr.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // The display is deferred by 1000 ms through mHandler instead of being set from
                // this thread.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } catch (IOException e) {
                Log.d("ZJW_LOG", "异常：" + e.getMessage());
                e.printStackTrace();
            }
        }).start();
        return bitmap;
    }

    @Override
    public void initListener() {
        findViewById(com.fenvitec.dwxc.mine.R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(com.fenvitec.dwxc.mine.R.id.mShare).setOnClickListener(v -> showShareDialog());
        // Saving is allowed only once the QR download has filled the bitmap field. What gets saved
        // is a snapshot of the whole ll_All layout, not the raw QR bitmap.
        findViewById(com.fenvitec.dwxc.mine.R.id.mSave).setOnClickListener(v -> {
            if (bitmap != null) {
                saveImage(getBitMap());
            }
        });
    }

    private void showShareDialog() {
        // Shares the raw downloaded QR bitmap with the code and copy options hidden. Every share
        // callback is empty, so finishing a share has no effect on this screen.
        new ShareBottomPop2(this)
                .setContext(this)
                .setBitmapData(bitmap)
                .setHideCode(true)
                .setHideCopy(true)
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                    }

                    @Override
                    public void wxCircleSuccess() {

                    }

                    @Override
                    public void qqSuccess() {
                    }

                    @Override
                    public void wbSuccess() {
                    }

                    @Override
                    public void copyUrl() {

                    }

                    @Override
                    public void qqRoomSuccess() {
                    }

                    @Override
                    public void posterImg() {

                    }

                    @Override
                    public void zxingCreate() {

                    }

                    @Override
                    public void aliSuccess() {

                    }
                }).showDialog();
    }

    //生成一个Bitmap
    private Bitmap getBitMap() {
        // Renders llAll onto a white background so that transparent areas come out white in the
        // saved PNG.
        CapturePictureUtils cutils = new CapturePictureUtils();
        cutils.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = cutils.snapshotByLinearLayout(llAll);
        return bitmap;
    }

    //保存图片到本地或刷新图库
    private File saveImage(Bitmap bitmap) {
        // mkdir creates only the last folder, "dwcx", directly under the external storage root.
        String path = Environment.getExternalStorageDirectory().getPath() + "/dwcx";//要保存文件先建个文件路径
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file by epoch milliseconds, for example "1700000000000.PNG", so repeated saves
        // do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".PNG";//指定图片名称
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {//获得文件输出流（可以指向一个文件）
            /**
             * 压缩图片
             * 参数 1 压缩格式
             * 参数 2 压缩率：0-100
             * 参数 3 想要输出的文件保存地对象
             */
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");

            // Asks the media scanner, by broadcast and through SingleMediaScanner, to index the
            // new file so it shows up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            SingleMediaScanner singleMediaScanner = new SingleMediaScanner(MyQrCodeActivity.this, file);
            progressDialog.dismiss();
        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败" + ":" + e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败" + ":" + e.getMessage());
            progressDialog.dismiss();
            e.printStackTrace();
        }
        return appDir;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
