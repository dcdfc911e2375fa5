/*
 * Media-file helpers. getVideoThumbnail takes a frame from a video, scales it to the requested
 * size, and has bitmap2File write it as a JPEG in a dwxc folder on external storage, named with
 * the given time suffix. getRealPathFromUri asks the content resolver for a media row's DATA path.
 * stringToBitmap decodes the Base64 part of a comma-separated string into a Bitmap. Checked
 * failures come back as null or an empty string.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoThumbnail {

    public static File getVideoThumbnail(String videoPath, int width, int height, String time) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        File file = null;
        Log.e("TAG", "获取缩略图Bitmap");
        if (bitmap != null) {
            Log.e("TAG", "获取缩略图Bitmap不为空");
            // extractThumbnail scales and center-crops to width by height, and
            // OPTIONS_RECYCLE_INPUT recycles the first bitmap, so only the returned one may be
            // used after this.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            file = bitmap2File(bitmap, time);
        }
        return file;
    }

    public static File bitmap2File(Bitmap bitmap, String time) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/dwxc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the time suffix tells files apart, so calling again with the same time deletes the
        // earlier file and writes a new one in its place.
        File file = new File(Environment.getExternalStorageDirectory() + "/dwxc/dwxcVedioThumb" + time + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // A failed write removes the partial file and returns null, which getVideoThumbnail
            // passes straight to its caller.
            file.delete();
            return null;
        }
        Log.e("TAG", "当前文件路径：" + file.getPath());
        return file;
    }

    /**
     * Returns "" when the query gives no cursor or no rows. The cursor is closed on every path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            // If the provider has no DATA column this throws IllegalArgumentException, and the
            // finally block still closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return "";
            }
            String realPath = cursor.getString(column_index);
            return realPath;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Expects a "header,payload" string such as a data URI and decodes only the second
            // comma-separated part. With no comma, split[1] throws and the catch returns null;
            // null also comes back when the decoded bytes are not an image BitmapFactory can read.
            String[] split = string.split(",");
            byte[] bitmapArray = Base64.decode(split[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
