/*
 * Renders a string as a black-and-white QR code bitmap the size of a given ImageView and shows it
 * there; one overload also paints a logo over the centre. Both overloads follow the same path:
 * ZXing encodes the text into a BitMatrix at the view's current pixel size, each module becomes
 * one opaque black or white ARGB pixel, and the finished bitmap is set on the view. The view must
 * already be laid out, because before layout getWidth() and getHeight() return 0 and a zero-size
 * bitmap cannot be created. addLogo works only on the bitmaps it is given and keeps no state.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 生成二维码
     *
     * @param url       二维码信息
     * @param imageView ImageView控件
     */
    public static void createQRcodeImage(String url, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // A null or empty string leaves the view unchanged. Only WriterException is caught, so
        // when encoding fails the trace is printed and the view also keeps its old image.
        if (null != url && !"".equals(url) && url.length() >= 1) {
            try {
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                // 设置字符转码
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix encode = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
                // Pixels are packed row by row at index row * width + col. With a width of 300,
                // the module at row 2, column 5 lands at 605. BitMatrix.get takes x before y,
                // which is why col comes first.
                int[] pixels = new int[width * height];
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        if (encode.get(col, row)) {
                            pixels[row * width + col] = 0xFF000000;
                        } else {
                            pixels[row * width + col] = 0xFFFFFFFF;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride passed here equals width, matching the row-by-row packing above.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                imageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * @param url       二维码信息
     * @param imageView ImageView控件
     */
    public static void createQRcodeImage(final Context context, String url, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (url != null && !"".equals(url) && url.length() >= 1) {
            try {
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                // 设置字符转码
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix encode = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
                int[] pixels = new int[width * height];
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        if (encode.get(col, row)) {
                            pixels[row * width + col] = 0xFF000000;
                        } else {
                            pixels[row * width + col] = 0xFFFFFFFF;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                // The launcher background drawable from this library's resources is decoded as the
                // logo. If addLogo returns null, the view is cleared.
                Bitmap sourceLogo = BitmapFactory.decodeResource(context.getResources(), com.fenvitec.dwxc.commonlibrary.R.drawable.ic_launcher_background);
                Bitmap newBitmap = addLogo(bitmap, sourceLogo);
                imageView.setImageBitmap(newBitmap);

            } catch (WriterException e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Returns null when srcBitmap is null, has zero width or height, or drawing throws. Returns
     * srcBitmap itself when the logo is null or empty. Otherwise it returns a new bitmap of the
     * same size with the logo drawn over its centre.
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        if (srcBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }

        // logo 占二维码宽度的 1/5
        float scaleFactor = srcWidth * 1.0f / 5f / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            // The QR code is copied first so that the logo covers it.
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the bitmap centre keeps that point fixed, and the logo below is drawn
            // with its own centre there, so it stays centred while its width becomes one fifth of
            // the code's. For example, a 500-pixel code with a 250-pixel logo gives a factor of
            // 0.4 and a 100-pixel logo.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.getStackTrace();
        }

        return newBitmap;
    }


}
