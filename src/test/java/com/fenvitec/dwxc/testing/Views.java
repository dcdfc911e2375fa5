/*
 * Helpers that read what a Robolectric test screen shows. Most of them walk the view tree
 * depth-first. shown(Activity, String) polls through BackEnd.waitFor: each round advances the main
 * looper, gathers every TextView's text and lays out lists so their rows exist. qrText reads back
 * a QR image. pickPicture writes files and hands them to the picture selector's result listener,
 * as if a user had picked them.
 */
package com.fenvitec.dwxc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows. */
public final class Views {

    private Views() {
    }

    /** Whether a shown TextView in the tree holds the text. */
    public static boolean shows(View v, String text) {
        // This is a substring match, and isShown also needs every ancestor to be visible; the
        // first hit in pre-order ends the walk.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the answers arrive and be shown, then lays the lists out so their rows exist. */
    public static String shown(Activity activity, String expected) {
        // The builder is declared outside the lambda so that the last round's text is still there
        // for the error message.
        StringBuilder text = new StringBuilder();
        try {
            BackEnd.waitFor(() -> {
                // Each poll moves the main looper's clock on by 100 ms, so work posted with a
                // delay gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Cleared each round, so the text reflects the screen now, not earlier rounds
                // appended together.
                text.setLength(0);
                collect(activity.getWindow().getDecorView(), text);
                return text.toString().contains(expected);
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + expected + "\" not shown; the screen shows: " + text, e);
        }
        return text.toString();
    }

    /** The shown view of that id in the tree, else null. */
    public static View shown(View v, int id) {
        // The first shown match in pre-order wins; a hidden view with the id is skipped and the
        // walk goes on into its children.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof RecyclerView) {
            // The fixed 1080x3000 exact size makes the list bind rows for that area, so rows of
            // 200 px give at most 15.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 3000);
        }
        if (v instanceof TextView) {
            // The '|' separator lets tests match neighbouring texts such as "月卡|首月特惠|¥19.9", where
            // an empty text yields "||". Unlike shows, hidden TextViews are collected too.
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text of the QR code an image view shows. */
    public static String qrText(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable, or the cast throws; ZXing's decode throws when it
        // finds no code.
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** Picks the pictures of those file names in the gallery the app opened. */
    public static void pickPicture(String... names) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each named file is written as 2048 bytes in the app's cache dir, so its path exists.
            Files.write(picture.toPath(), new byte[2048]);
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setAndroidQToPath(picture.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        // The list goes straight to the selection config's static listener, with no gallery UI
        // involved.
        PictureSelectionConfig.listener.onResult(picked);
    }
}
