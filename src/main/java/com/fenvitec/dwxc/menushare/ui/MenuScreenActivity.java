/*
 * Shows a recipe's title, author avatar and name, and an ingredient list scaled by a count and an
 * estimate, and saves the whole scrolling page as a JPEG in the gallery when the save button is
 * tapped. The data comes only from intent extras written by start and read back in onBindView. A
 * save draws the NestedScrollView into a bitmap. On API 29 and above, saveSignImage writes that
 * bitmap through a MediaStore row under DCIM/ and reports back through signImageSaved. Below API
 * 29, saveBitmap writes a file under DCIM itself, registers it with MediaStore and asks the media
 * scanner to pick it up.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.IngredientsFoodAdapter;
import com.fenvitec.dwxc.menushare.adapter.IngredientsScreenAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen whose layout is captured as an image; the views are bound in initView and filled in
 * onBindView, which needs them to be bound first.
 */
public class MenuScreenActivity extends BaseMVVMActivity {
    private static final String NUM = "num";
    private static final String ESTIMATE_PER = "estimate_per";
    /**
     * Passed unchanged to IngredientsScreenAdapter together with estimatePer; this class does no
     * scaling itself.
     */
    private int num;
    private int estimatePer;
    private TextView menu_title_tv;
    private TextView save_tv;
    private TextView author_name_tv;
    private ImageView author_iv;
    private ImageView code_iv;
    private RecyclerView food_rv;
    private IngredientsFoodAdapter foodAdapter;
    private NestedScrollView nsv;
    /**
     * Carries saveSignImage's result to saveBitmap, because saveSignImage returns void; it is
     * reset to false at the start of every call.
     */
    private boolean signImageSaved;

    /**
     * The ingredients travel as one Serializable ArrayList extra under "bean", and onBindView
     * casts it back to a List.
     */
    public static void start(Context context, int num, int estimatePer, String recipesName, String userPic, String userName, ArrayList<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> bean) {
        Intent intent = new Intent(context, MenuScreenActivity.class);
        intent.putExtra(NUM, num);
        intent.putExtra(ESTIMATE_PER, estimatePer);
        intent.putExtra("recipesName", recipesName);
        intent.putExtra("userPic", userPic);
        intent.putExtra("userName", userName);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Puts no name, avatar, user or "bean" extras, so onBindView reads null for all four and hands
     * a null list to the adapter.
     */
    public static void start(Context context, int num, int estimatePer) {
        Intent intent = new Intent(context, MenuScreenActivity.class);
        intent.putExtra(NUM, num);
        intent.putExtra(ESTIMATE_PER, estimatePer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_screen;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_9C1635)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        menu_title_tv = findViewById(R.id.menu_title_tv);
        save_tv = findViewById(R.id.save_tv);
        author_name_tv = findViewById(R.id.author_name_tv);
        author_iv = findViewById(R.id.author_iv);
        code_iv = findViewById(R.id.code_iv);
        food_rv = findViewById(R.id.food_rv);
        nsv = findViewById(R.id.nsv);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing extra yields 0.
        num = getIntent().getIntExtra(NUM, 0);
        estimatePer = getIntent().getIntExtra(ESTIMATE_PER, 0);
        menu_title_tv.setText(getIntent().getStringExtra("recipesName"));
        GlideUtil.setCircleGrid(MenuScreenActivity.this, getIntent().getStringExtra("userPic"), author_iv);
        author_name_tv.setText(getIntent().getStringExtra("userName"));
        // Unchecked cast; it holds because both start overloads either put an ArrayList under
        // "bean" or put nothing, which yields null.
        List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> bean = (List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean>) getIntent().getSerializableExtra("bean");
        IngredientsScreenAdapter foodScreenAdapter = new IngredientsScreenAdapter(bean, num, estimatePer);
        food_rv.setAdapter(foodScreenAdapter);
        // The save runs on the UI thread. The button is set to GONE first so it is left out when
        // the page is drawn into the bitmap, then made visible again whatever the result.
        save_tv.setOnClickListener(view -> {
            save_tv.setVisibility(View.GONE);
            if (saveBitmap()) {
                ToastUtils.showToast("已保存到相册");
            } else {
                ToastUtils.showToast("保存失败");
            }
            save_tv.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Writes the page as a PNG at quality 100 to the external storage root, named with the current
     * millis, and drops any exception without a message.
     */
    private void scrreen() {
        Bitmap mBitmap = getScrollViewBitmap(nsv);
        if (mBitmap != null) {
            try {
                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "screenshot" + System.currentTimeMillis() + ".png";
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                ToastUtils.showToast("已保存到相册");
                save_tv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Sums the heights of all children so the bitmap covers the full scrollable content and not
     * just the visible window. For example, one child 3000 px tall in a 1080 px wide view gives a
     * 1080×3000 ARGB_8888 bitmap, about 13 MB. It needs a laid-out view, because a zero width or
     * total height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    //保存截图到相册
    public boolean saveBitmap() {
        // On API 29 and above the result comes from saveSignImage through signImageSaved.
        boolean bool;
        Bitmap bitmap = getScrollViewBitmap(nsv);
        if (bitmap == null)
            return false;
        // The millis suffix makes each save's name distinct; no file extension is appended.
        String imgName = "dwxc" + System.currentTimeMillis();
        String brand = Build.BRAND;  //手机厂商

        String saveFilePath = "";
        // "xiaomi" is matched case-sensitively and "Huawei" case-insensitively; both go to
        // DCIM/Camera, and every other brand goes to DCIM directly.
        if (brand.equals("xiaomi")) {
            saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + imgName;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + imgName;
        } else {
            saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + imgName;
        }

        // From API 29 the path built above is not used; the MediaStore route decides the location
        // and the result.
        if (Build.VERSION.SDK_INT >= 29) {
            saveSignImage(imgName, bitmap);
            return signImageSaved;
        }


        Log.v("saveBitmap brand", "" + brand);
        File file = new File(saveFilePath);
        // Any older file at the same path is deleted so the stream starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A false result from compress makes the method return false without registering
            // anything.
            if (fos != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    // Copies the written file into the MediaStore images table with imgName as its
                    // title.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), imgName, null);
                }

            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            bool = false;
            return bool;
        } catch (IOException e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            bool = false;
            return bool;
        } catch (Exception e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFilePath));
        sendBroadcast(intent);
        return true;
    }


    /**
     * Inserts a MediaStore row first, then writes a JPEG at quality 90 into the returned Uri. A
     * null Uri or null stream skips the write, and exceptions are dropped; the outcome is left in
     * signImageSaved.
     */
    public void saveSignImage(String imgName, Bitmap bmp) {
        signImageSaved = false;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imgName);
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        signImageSaved = bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        // Closes the stream even if compress throws. A failure in flush or close
                        // lands in the outer catch, which resets the flag to false even when
                        // compress succeeded.
                        outputStream.close();
                    }
                }
            }
        }  catch (Exception e) {
            signImageSaved = false;
        }
    }
}
