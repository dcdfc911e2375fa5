/*
 * Renders a string as a square QR-code bitmap using ZXing, with set modules painted opaque black
 * and all other pixels opaque white. The logo variant uses the highest error-correction level. It
 * scales the given bitmap to a square a fifth of the code's side and draws it over the center.
 * Both builders print any WriterException and return null. The static IMAGE_HALFWIDTH is shared
 * state that each logo call overwrites before it reads it.
 */
package com.fenvitec.dwxc.commonlibrary.zxing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCode {

    /**
     * Half the side of the central logo square, in pixels; createQRCodeWithLogo replaces it with
     * size / 10 on every call.
     */
    private static int IMAGE_HALFWIDTH = 50;// 默认二维码中间图片的一半宽度

    public static Bitmap createQRCode() {
        return null;
    }

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, 500);
    }

    public static Bitmap createQRCode(String content, int size) {

        try {

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The character-set hint makes ZXing encode the content as UTF-8, so Chinese and other
            // non-ASCII text survives.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size,
                    size, hst);
            // Row-major buffer: pixel (x, y) sits at y * size + x, which matches the stride of
            // size passed to setPixels below.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Bitmap createQRCodeWithLogo(String content, Bitmap bm) {
        return createQRCodeWithLogo(content, 500, bm);
    }

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap bm) {
        try {
            // For size 500 this gives 50, so the logo fills a 100×100 square.
            IMAGE_HALFWIDTH = size / 10;
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//二维码的纠错级别(排错率),4个级别：
            /*
            L (7%)、
            M (15%)、
            Q (25%)、
            H (30%)   4个级别容错率

            如果二维码中间添加了图片，建议选择较高的纠错级别
            */
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size,
                    size, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            // The float cast avoids integer division: a 200-pixel-wide logo at size 500 gives 100
            // / 200 = 0.5, where int math would give 0.
            float sx = (float) 2 * IMAGE_HALFWIDTH / bm.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / bm.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, false);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The bounds are strict. With a 500-wide matrix, halfW is 250 and the
                    // half-width is 50, so x runs from 201 to 299 and maps to logo column x - 200,
                    // that is 1 to 99.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                        pixels[y * width + x] = bm.getPixel(x - halfW
                                + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * size + x] = 0xff000000;
                        } else {
                            pixels[y * size + x] = 0xffffffff;
                        }
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;

    }

}
