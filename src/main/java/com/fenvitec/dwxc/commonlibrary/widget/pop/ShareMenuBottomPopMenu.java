/*
 * Shows a bottom sheet of share targets that can share either a captured bitmap or a web link. It
 * also offers buttons for a long image, a QR code, copying a link, a poster, and saving the long
 * image to storage. Callers chain setContext, setData or setBitmapData, setMenuBitmap, the hide
 * flags and setDialogListener, then call showDialog. In onClick, the platform buttons share
 * mBitmap through toShareBitmap when it is set and otherwise build a web share from
 * shareDetailBean. The long-image buttons use menuBitmap, the code, copy and poster buttons hand
 * off to ShareListener, and every tap ends by dismissing the sheet.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.fenvitec.dwxc.commonlibrary.util.SingleMediaScanner;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享列表
 */

public class ShareMenuBottomPopMenu extends BottomPopupView implements View.OnClickListener {

    /**
     * Views bound in onCreate; the three *_long views are the long-image actions that work on
     * menuBitmap.
     */
    private TextView wx_tv, wx_long, wx_circle_tv, wx_circle_long, wb_tv, qq_tv, qq_room_tv, ali_tv, copy_tv, picture_tv,
            code_tv, cancle_tv, code_tv_long;

    // data
    private Activity activity;

    private ShareDetailBean shareDetailBean;
    /**
     * Set by setBitmapData; when non-null, every platform button shares this image instead of a
     * web link.
     */
    private Bitmap mBitmap;
    private ProgressDialog progressDialog, progressDialog1;


    private ShareListener shareListener;
    /**
     * Both flags are applied only in onCreate, so they must be set before showDialog.
     */
    private boolean isHideCode, isHideCopy;
    /**
     * Long image used by wx_circle_long, wx_long and code_tv_long; when it is null, each of those
     * buttons only closes the sheet.
     */
    private Bitmap menuBitmap;
    private onWeiXinKuaiZhao IonWeiXinKuaiZhao;

    public ShareMenuBottomPopMenu(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wx_tv = findViewById(R.id.wx_tv);
        wx_circle_tv = findViewById(R.id.wx_circle_tv);
        wb_tv = findViewById(R.id.wb_tv);
        qq_tv = findViewById(R.id.qq_tv);
        qq_room_tv = findViewById(R.id.qq_room_tv);
        ali_tv = findViewById(R.id.ali_tv);
        copy_tv = findViewById(R.id.copy_tv);
        picture_tv = findViewById(R.id.picture_tv);
        code_tv = findViewById(R.id.code_tv);
        cancle_tv = findViewById(R.id.cancle_tv);

        wx_circle_long = findViewById(R.id.wx_circle_long);
        wx_long = findViewById(R.id.wx_long);
        code_tv_long = findViewById(R.id.code_tv_long);

        wx_tv.setOnClickListener(this::onClick);
        wx_circle_tv.setOnClickListener(this::onClick);
        wb_tv.setOnClickListener(this::onClick);
        qq_tv.setOnClickListener(this::onClick);
        qq_room_tv.setOnClickListener(this::onClick);
        ali_tv.setOnClickListener(this::onClick);
        copy_tv.setOnClickListener(this::onClick);
        picture_tv.setOnClickListener(this::onClick);
        code_tv.setOnClickListener(this::onClick);
        cancle_tv.setOnClickListener(this::onClick);
        wx_circle_long.setOnClickListener(this::onClick);
        wx_long.setOnClickListener(this::onClick);
        code_tv_long.setOnClickListener(this::onClick);

        // Unlike ShareImgBottomPop2, the code and copy buttons stay visible unless these flags
        // hide them.
        if (isHideCode) {
            code_tv.setVisibility(View.GONE);
        }
        if (isHideCopy) {
            copy_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Both long-image ids call the two-argument toShareBitmap with menuBitmap, each with a
        // fixed SHARE_MEDIA value.
        if (view.getId() == R.id.wx_circle_long) {
            toShareBitmap(SHARE_MEDIA.WEIXIN,menuBitmap);
        } else if (view.getId() == R.id.wx_long) {
            toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE,menuBitmap);
        } else if (view.getId() == R.id.wx_tv) {
            // The bitmap check comes first: the web share is used only when no bitmap was given,
            // and then shareDetailBean must be non-null because its getters are called directly.
            // The same pattern repeats for the other five platforms.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN, shareListener);
            }
        } else if (view.getId() == R.id.wx_circle_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            }
        } else if (view.getId() == R.id.wb_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.SINA);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.SINA, shareListener);
            }

        } else if (view.getId() == R.id.qq_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QQ);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QQ, shareListener);
            }
        } else if (view.getId() == R.id.qq_room_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QZONE);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.QZONE, shareListener);
            }

        } else if (view.getId() == R.id.ali_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean.getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean.getShareImgUrl(), SHARE_MEDIA.ALIPAY, shareListener);
            }

        } else if (view.getId() == R.id.cancle_tv) {

        } else if (view.getId() == R.id.code_tv) {
            if (shareListener != null) {
                shareListener.zxingCreate();
            }
        } else if (view.getId() == R.id.copy_tv) {
            if (shareListener != null) {
                shareListener.copyUrl();
            }
        } else if (view.getId() == R.id.picture_tv) {
            if (shareListener != null) {
                shareListener.posterImg();
            }
        } else if (view.getId() == R.id.code_tv_long) {
            // Saving is only tried when a long image was supplied; the sheet still closes either
            // way.
            if (menuBitmap != null) {
                saveImage(menuBitmap);
            }
        }
        // Runs after every branch, so cancel, whose branch is empty, simply closes the sheet.
        dismiss();
    }

    /**
     * Writes the bitmap as a PNG into a dwcx folder at the external storage root, then shows a
     * toast and asks the media scanner to index the file. Errors are caught and shown as a failure
     * toast with the exception message; nothing is thrown to the caller.
     */
    private File saveImage(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/dwcx");
        if (!appDir.exists()) {
            // mkdir creates just this one folder; if it can't, opening the stream below throws
            // FileNotFoundException and the failure toast is shown.
            appDir.mkdir();
        }
        // The file is named after the current time in milliseconds, so a value of 123456789 gives
        // 123456789.PNG.
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");
            // After writing, both a scan broadcast for the file's URI and a SingleMediaScanner are
            // started so that the media store picks up the new image.
            getContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            new SingleMediaScanner(getContext(), file);
        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败:" + e.getMessage());
            e.printStackTrace();
        }
        return appDir;
    }

    public ShareMenuBottomPopMenu setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Needed whenever no bitmap is set, because the platform buttons then read the web URL, title,
     * description and image URL from it.
     */
    public ShareMenuBottomPopMenu setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    public ShareMenuBottomPopMenu setBitmapData(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    public ShareMenuBottomPopMenu setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    public ShareMenuBottomPopMenu setHideCopy(boolean isHideCopy) {
        this.isHideCopy = isHideCopy;
        return this;
    }

    public ShareMenuBottomPopMenu setMenuBitmap(Bitmap menuBitmap) {
        this.menuBitmap = menuBitmap;
        return this;
    }

    public ShareMenuBottomPopMenu setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Unlike ShareImgBottomPop2, no dismiss callback is registered here.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    public void setIonWeiXinKuaiZhao(onWeiXinKuaiZhao ionWeiXinKuaiZhao) {
        IonWeiXinKuaiZhao = ionWeiXinKuaiZhao;
    }

    public interface onWeiXinKuaiZhao {
        Bitmap setKuaiZhao();
    }

    /**
     * Shares the given bitmap with an empty title, and skips the share when the bitmap is null.
     * The anonymous ShareListener has empty bodies, so the popup's own shareListener gets no
     * callbacks for these shares.
     */
    private void toShareBitmap(SHARE_MEDIA media, Bitmap bitmap) {
        if (bitmap != null) {
            ShareUtils.shareImg(activity, "", bitmap, media, new ShareListener() {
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
                public void zxingCreate() {

                }

                @Override
                public void copyUrl() {

                }

                @Override
                public void posterImg() {

                }
            });
        }

    }

    /**
     * Same as the two-argument overload but always uses mBitmap, the image from setBitmapData.
     */
    private void toShareBitmap(SHARE_MEDIA media) {
        if (mBitmap != null) {
            ShareUtils.shareImg(activity, "", mBitmap, media, new ShareListener() {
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
                public void zxingCreate() {

                }

                @Override
                public void copyUrl() {

                }

                @Override
                public void posterImg() {

                }
            });
        }


    }
}
