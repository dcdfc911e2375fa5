/*
 * Centered popup that renders a product share poster. It shows the product image, prices and name
 * given to the constructor, the user's stored name and avatar, and a QR code image fetched from
 * the server. onCreate fills the views, then goodsInfoQuery posts the user id, product id and two
 * type values as JSON and shows the returned image bytes as the QR code. The buttons snapshot the
 * poster layout to save it under external storage or share it as a bitmap, or they share a link
 * built from the same ids. A second path (getQr, returnBitMap, getUploadInformation) uses raw
 * HttpURLConnection threads and passes its bitmap to the UI through mHandler, and parsePic reads a
 * QR code back out of a bitmap with ZXing.
 */
package com.fenvitec.dwxc.mine.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop2;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.json.ShareGoodsQrCodeJson;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SharePosterPop extends CenterPopupView {

    /**
     * Product image address. A null value skips loading the image, and preferentialPrice, price
     * and name are optional in the same way.
     */
    private String url;
    private String preferentialPrice;
    private String price;
    private String name;
    /**
     * Product id sent in the QR request and in the shared link, where type and type2 travel with
     * it as goodsType and type.
     */
    private int id_2;
    private ImageView iv_qr_code;
    /**
     * Filled by the returnBitMap worker thread and shown by mHandler. bitmap1 holds the image from
     * goodsInfoQuery instead.
     */
    private Bitmap bitmap;
    private Bitmap bitmap1;
    private LinearLayout llAll;
    private int type, type2;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * popup, normally the main thread. That lets the returnBitMap worker update iv_qr_code on that
     * thread. Only message 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    iv_qr_code.setImageBitmap(bitmap);
                    break;

            }
        }
    };

    public SharePosterPop(Context context) {
        super(context);
    }

    /**
     * Values are only stored here. The views are filled from them in onCreate.
     */
    public SharePosterPop(Context context, String url, String preferentialPrice,
                          String price, String name, int id_2, int type, int type2) {
        super(context);
        this.url = url;
        this.preferentialPrice = preferentialPrice;
        this.price = price;
        this.name = name;
        this.id_2 = id_2;
        this.type = type;
        this.type2 = type2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_poster;
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                }).asCustom(this).show();
    }

    @Override
    protected void onCreate() {
        llAll = findViewById(R.id.ll_all);

        // Each poster field is set only when its value was given, so a null leaves the layout's
        // own content in place.
        if (url != null) {
            ImageView imageView1 = findViewById(R.id.imageView2);
            imageView1.setBackgroundColor(Color.WHITE);
            GlideUtil.setGrid(getContext(), url, imageView1);
        }

        if (preferentialPrice != null) {
            TextView textView = findViewById(R.id.textView3);
            textView.setText("¥" + preferentialPrice);
        }

        if (price != null) {
            TextView textView9 = findViewById(R.id.textView9);
            // setPaintFlags adds strike-through to the existing paint flags. The
            // original price is struck through next to the preferential one.
            textView9.setPaintFlags(textView9.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView9.setText("¥" + price);
        }

        if (name != null) {
            TextView textView4 = findViewById(R.id.textView4);
            textView4.setText(name);
        }

        TextView textView5 = findViewById(R.id.textView5);
        textView5.setText(SharedPreUtils.getInstance().getString("UserName", ""));

        ImageView imageView1 = findViewById(R.id.imageView3);
        GlideUtil.setCircleGrid(getContext(), SharedPreUtils.getInstance().getString("UserHeadImg", ""), imageView1);

        iv_qr_code = findViewById(R.id.iv_QR_code);
        // goodsInfoQuery writes into iv_qr_code, so it has to run after that view is looked up.
        goodsInfoQuery();
        initListener();
    }

    private void goodsInfoQuery() {

        // A user id of a single space is mapped to 0 before parsing: " " gives 0 and "42" gives
        // 42. Any other non-numeric id makes Integer.parseInt throw NumberFormatException here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(
                        new ShareGoodsQrCodeJson(Integer.parseInt(" ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()), id_2, type, type2)));

        NetUtils.getInstance().shareGoodsQrCode(requestBody).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The response body is raw image bytes. BitmapFactory returns null when they do
                // not decode, which leaves the QR view without an image.
                bitmap1 = BitmapFactory.decodeStream(responseBody.byteStream());
                // Closing the body releases the underlying connection once the stream has been
                // read.
                responseBody.close();
                iv_qr_code.setImageBitmap(bitmap1);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and the user is told. The QR view stays empty.
                Log.e("SHARE_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline("二维码加载失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * Builds a JSON map with the stored user id, a fixed produceId of 1 and a fixed goodsType of
     * 1. It sends that map as a body through getUploadInformation and separately URL-encodes the
     * same JSON into a query string for returnBitMap. Both requests run on their own threads, and
     * nothing is returned to the caller.
     */
    private void getQr() { // Get请求


        try {
            Map<String, Object> keyValuePairs = new HashMap<>();
            keyValuePairs.put("userId", Preferences.getUserID());
            keyValuePairs.put("produceId", 1);
            keyValuePairs.put("goodsType", 1);
            JSONObject json = new JSONObject(keyValuePairs);

            getUploadInformation(ApiConfig.EXPERIENCE_STORE_URL + "v1/goods/promotion/shareGoodsQrCode", json.toString());
            // URLEncoder encodes the whole JSON text, so the query string is the encoded object
            // itself rather than key=value pairs; for example {"goodsType":1} becomes
            // %7B%22goodsType%22%3A1%7D.
            String result = URLEncoder.encode(json.toString(), "UTF-8");
            returnBitMap(ApiConfig.EXPERIENCE_STORE_URL + "v1/goods/promotion/shareGoodsQrCode?" + result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



    }

    /**
     * Starts a worker thread that downloads and decodes the image into the bitmap field, then
     * returns at once. The returned value is whatever bitmap held at call time, not the new
     * download, which reaches the screen only through mHandler.
     */
    private Bitmap returnBitMap(final String url) {
        new Thread(() -> {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // Message 1 is posted after a one-second delay. mHandler then puts bitmap into
                // iv_qr_code on the handler's thread.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } catch (IOException e) {
                Log.d("SHARE_LOG", "异常：" + e.getMessage());
                e.printStackTrace();
            }
        }).start();
        return bitmap;
    }

    /**
     * Runs a request on a new thread: it writes posJson to the connection's output and, on status
     * 200, reads the response line by line into a local buffer. Nothing is returned or stored, so
     * callers get only the side effect of the request, and failures are only printed or logged.
     */
    public static void getUploadInformation(final String url, final String posJson) {

        new Thread(() -> {

            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {

                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                //设置当前实例使用的请求方式
                conn.setRequestMethod("GET");
                //设置请求属性
                conn.setRequestProperty("Content-Type", " application/json");
                conn.setRequestProperty("Accept-Charset", "utf-8");
                //设置从主机读取数据超时
                conn.setReadTimeout(10000);
                //设置连接主机器超时
                conn.setConnectTimeout(10000);
                //建立连接
                conn.connect();
                //创建输出流，用于往连接里面输出携带的参数，输出内容为json格式的字符串数据
                OutputStream outputStream = conn.getOutputStream();
                // getBytes() with no argument uses the platform default charset, which on Android
                // is UTF-8.
                outputStream.write(posJson.toString().getBytes());
                //用完关闭
                outputStream.flush();
                outputStream.close();

                //获取返回状态码，正常是200
                int code = conn.getResponseCode();

                if (code == 200) {
                    //从连接中读取响应信息
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line is re-encoded with the default charset and decoded as UTF-8.
                        // The line separators are dropped by readLine.
                        buffer.append(new String(line.getBytes(), "utf-8"));
                    }

                    reader.close();
                } else {//如果返回状态码不是200，说明请求失败
                    Log.d("TAG", "请求失败" + conn.getResponseCode());
                }

                conn.disconnect();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * The save and poster-share buttons both snapshot llAll at click time, so the QR code appears
     * in the image only if it has already arrived.
     */
    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(v -> SharePosterPop.this.dismiss());
        findViewById(R.id.tv_save_album).setOnClickListener(v -> {
            //保存图片
            Bitmap bitmap = getBitMap();
            saveImage(bitmap);
        });
        findViewById(R.id.tv_share_poster).setOnClickListener(v -> {
            //图片分享
            Bitmap bitmap = getBitMap();
            sharePopu(bitmap);
        });
        findViewById(R.id.tv_share_link).setOnClickListener(v -> {
            //链接分享
            int userId = Integer.parseInt(" ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID());
            // The link carries userId, productId from id_2, goodsType from type and type from
            // type2. For example, user 0, id_2 7, type 1 and type2 2 give
            // userId=0&productId=7&goodsType=1&type=2.
            sharePopu(name, "   ", "http://h5.shop.example//receiveCoupon/index.html?userId=" + userId + "&productId=" + id_2 + "&goodsType=" + type + "&type=" + type2 + "");
        });
    }

    /**
     * 将布局View转换为图片
     */
    private Bitmap getBitMap() {
        // 绘制图片
        CapturePictureUtils util = new CapturePictureUtils();
        util.setBackgroundColor(Color.WHITE);
        // The image reflects the layout's content at the moment of the click, on a white
        // background set just above.
        Bitmap mBitmap = util.snapshotByLinearLayout(llAll);
        return mBitmap;
    }

    /**
     * Writes the bitmap as a PNG into a folder under the external storage root, then asks the
     * media scanner to index it. It returns the folder, not the file, whether or not the write
     * succeeded.
     */
    private File saveImage(Bitmap mBitmap) {//保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getPath()+ "/dwcx");
        if (!appDir.exists()) {
            // mkdir creates only this one folder level. If the folder still does not exist,
            // opening the stream below throws FileNotFoundException, which the first catch
            // reports.
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would share a name.
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");
            //通知系统相册刷新
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            e.printStackTrace();
        }
        return appDir;
    }

    /**
     * Opens ShareBottomPop2 with title, description and URL. getContext() must be an Activity or
     * the cast throws ClassCastException, and every callback is empty.
     */
    private void sharePopu(String productName, String depict, String shareUrl) {//分享
        new ShareBottomPop2(getContext())
                .setContext((Activity) getContext())
                .sharePopu(productName, depict, shareUrl)
                .setData(new ShareDetailBean())
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        //微信好友
                    }

                    @Override
                    public void wxCircleSuccess() {
                        //微信朋友圈
                    }

                    @Override
                    public void posterImg() {
                    }

                    @Override
                    public void copyUrl() {
                        //复制链接
                    }

                    @Override
                    public void wbSuccess() {
                        //微博
                    }

                    @Override
                    public void zxingCreate() {
                        //二维码
                    }

                    @Override
                    public void aliSuccess() {
                        //ali

                    }

                    @Override
                    public void qqSuccess() {
                        //QQ

                    }

                    @Override
                    public void qqRoomSuccess() {
                        //QQ 空间
                    }
                }).showDialog();
    }

    /**
     * Bitmap variant of the share sheet, with the same Activity-context requirement and the same
     * empty callbacks.
     */
    private void sharePopu(Bitmap mBitmap) {//分享
        new ShareBottomPop2(getContext())
                .setContext((Activity) getContext())
                .setBitmapData(mBitmap)
                .setData(new ShareDetailBean())
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        //微信好友
                    }

                    @Override
                    public void wxCircleSuccess() {
                        //微信朋友圈
                    }

                    @Override
                    public void posterImg() {
                    }

                    @Override
                    public void copyUrl() {
                        //复制链接
                    }

                    @Override
                    public void wbSuccess() {
                        //微博
                    }

                    @Override
                    public void zxingCreate() {
                        //二维码
                    }

                    @Override
                    public void aliSuccess() {
                        //ali

                    }

                    @Override
                    public void qqSuccess() {
                        //QQ

                    }

                    @Override
                    public void qqRoomSuccess() {
                        //QQ 空间
                    }
                }).showDialog();
    }

    /**
     * Decodes a QR code from a bitmap with ZXing. The pixels are copied into an ARGB int array of
     * width times height entries (22500 for 150 by 150), turned into a luminance source, binarized
     * and read with a UTF-8 character-set hint. Any decode failure, including finding no QR code,
     * is caught and yields null.
     */
    public Result parsePic(Bitmap targetBitmap) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");   //设置二维码内容的编码
        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        int[] pixels = new int[width * height];
        targetBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
