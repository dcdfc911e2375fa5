/*
 * Shows a bottom sheet of share targets and runs the chosen share, with the caller configuring it
 * through chained setters before calling showDialog. onCreate binds the buttons, reveals the
 * snapshot row and applies the hide flags; onClick then picks a share path, reports the kind of
 * share and always dismisses the sheet. The platform buttons share mBitmap as an image when one is
 * set, otherwise a web link built from the ShareDetailBean. The snapshot buttons share or save
 * menuBitmap instead. A share result reported by ShareUtils also closes the MsgCommonCenterPop
 * passed in, if any.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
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

public class ShareBottomPopMenu extends BottomPopupView implements View.OnClickListener {
    private Activity              activity;
    private TextView              wx_tv, wx_circle_tv, wb_tv, qq_tv, qq_room_tv, ali_tv,
            copy_tv, picture_tv, code_tv, cancle_tv, wx_circle_long, wx_long,code_tv_long;

    private ShareDetailBean       shareDetailBean;
    private boolean               isHideCode,isHideCopy;
    private ShareListener         shareListener;
    /**
     * mBitmap is the content picture sent by the ordinary platform buttons. menuBitmap is the
     * snapshot used only by the two snapshot share buttons and the save button.
     */
    private Bitmap                mBitmap, menuBitmap;

    public ShareBottomPopMenu(Context context) {
        super(context);
    }

    /**
     * The pop given here is dismissed once ShareUtils reports a share result; with the plain
     * constructor nothing else is closed.
     */
    public ShareBottomPopMenu(Context context, MsgCommonCenterPop msgCommonCenterPop) {
        super(context);
        this.msgCommonCenterPop = msgCommonCenterPop;
    }

    private ProgressDialog                         progressDialog;
    private ProgressDialog                         progressDialog1;
    private MsgCommonCenterPop                     msgCommonCenterPop;

    /**
     * name only ends up in the tracking label written when the snapshot is saved.
     */
    public ShareBottomPopMenu(Context context, MsgCommonCenterPop msgCommonCenterPop, String name) {
        super(context);
        this.msgCommonCenterPop = msgCommonCenterPop;
        this.name = name;

    }

    /**
     * Wraps this view in an XPopup with a dimmed background. The setters must run before this,
     * because onCreate reads the hide flags when the popup is built.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_share_botttom;
    }
    private String name;
    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers with ShareUtils a callback that closes msgCommonCenterPop on a share result.
        // When no pop was given, the callback does nothing.
        ShareUtils.setIOnResultListener(new ShareUtils.onResultListener() {
            @Override
            public void onResult() {
                if(msgCommonCenterPop != null){
                    msgCommonCenterPop.dismiss();
                }
            }
        });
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
        // The snapshot row starts hidden in the layout this sheet shares with ShareBottomPop and
        // ShareImgBottomPop, which never listen on it.
        ((View) wx_long.getParent()).setVisibility(View.VISIBLE);

        wx_tv.setOnClickListener(this);
        wx_circle_tv.setOnClickListener(this);
        wb_tv.setOnClickListener(this);
        qq_tv.setOnClickListener(this);
        qq_room_tv.setOnClickListener(this);
        ali_tv.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        picture_tv.setOnClickListener(this);
        code_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
        wx_circle_long.setOnClickListener(this);
        wx_long.setOnClickListener(this);
        code_tv_long.setOnClickListener(this);

        // These flags are read only here, so setHideCode and setHideCopy must be called before the
        // popup is shown. Passing true hides the button.
        if (isHideCode) {
            code_tv.setVisibility(View.GONE);
        }
        if(isHideCopy){
            copy_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Writes bmp as a full-quality PNG into a dwcx folder under external storage, creates the
     * folder if needed, and shows a success or failure toast. On failure the exception message is
     * appended to the toast and nothing is thrown, so the caller cannot tell the outcome.
     */
    private  File saveImage(Bitmap bmp) {
        String dwcx_path = Environment.getExternalStorageDirectory().getPath()+"/dwcx";

        File appDir = new File(dwcx_path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current millisecond count plus ".PNG", so two saves in the same
        // millisecond would write to the same file.
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToastOnline("保存成功");
            // The broadcast and SingleMediaScanner both ask the system to index the new file so it
            // shows up in the gallery.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            SingleMediaScanner singleMediaScanner=new SingleMediaScanner(getContext(),file);

        } catch (FileNotFoundException e) {
            ToastUtils.showToastOnline("保存失败:"+e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToastOnline("保存失败:"+e.getMessage());
            e.printStackTrace();
        }
        // Returns the folder, not the written file, and returns it even when the write failed.
        return appDir;
    }


    public interface onWeiXinKuaiZhao {
         Bitmap setKuaiZhao();
    }


    private onWeiXinKuaiZhao IonWeiXinKuaiZhao;


    @Override
    public void onClick(View view) {
        //点击事件后关闭弹窗
        if (view.getId() == R.id.wx_long) {
            // The wx_long button sends menuBitmap to WEIXIN_CIRCLE and wx_circle_long sends it to
            // WEIXIN. Both share calls do nothing when setMenuBitmap was not called, yet the
            // report with true is still sent.
            toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE,menuBitmap);
            // Without setIRecipesInfoShare the report goes to a listener that does nothing.
            IRecipesInfoShare.recipesInfoShare(true);
        }else if (view.getId() == R.id.wx_circle_long) {
            Log.d("RYQ_LOG","menuBitmap = "+menuBitmap);
            toShareBitmap(SHARE_MEDIA.WEIXIN,menuBitmap);
            IRecipesInfoShare.recipesInfoShare(true);
        } else if (view.getId() == R.id.wx_tv) {
            // Setting a bitmap switches all six platform buttons from link sharing to image
            // sharing. Each of them reports false afterwards.
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN);
            } else {
                // This path reads shareDetailBean with no null check, so setData must have been
                // called whenever setBitmapData was not. The caller's shareListener receives the
                // result.
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.WEIXIN, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.wx_circle_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.wb_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.SINA);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.SINA, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.qq_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QQ);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.QQ, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.qq_room_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.QZONE);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.QZONE, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.ali_tv) {
            if (mBitmap != null) {
                toShareBitmap(SHARE_MEDIA.ALIPAY);
            } else {
                ShareUtils.shareWeb(activity, shareDetailBean.getShareWebUrl(), shareDetailBean
                        .getShareTitle(), shareDetailBean.getShareDescription(), shareDetailBean
                        .getShareImgUrl(), SHARE_MEDIA.ALIPAY, shareListener);
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.cancle_tv) {

        } else if (view.getId() == R.id.code_tv) {
            if (shareListener != null) {
                shareListener.zxingCreate();
            }
            IRecipesInfoShare.recipesInfoShare(false);
        } else if (view.getId() == R.id.copy_tv) {
            if (shareListener != null) {
                shareListener.copyUrl();
            }
        }else if (view.getId() == R.id.picture_tv){
            if (shareListener != null) {
                shareListener.posterImg();
            }
            IRecipesInfoShare.recipesInfoShare(false);
        }else if(view.getId() == R.id.code_tv_long){
            if(menuBitmap != null){
                saveImage(menuBitmap);
            }
            new BuriedPoint().initBBuriedPoint(2,3,"截屏保存："+name);
        }
        dismiss();

    }

    /**
     * Gets true for snapshot shares and false for platform, code and poster actions. Cancel, copy
     * and save send nothing.
     */
    private RecipesInfoShare IRecipesInfoShare = ishare -> { };

    public void setIRecipesInfoShare(RecipesInfoShare IRecipesInfoShare) {
        this.IRecipesInfoShare = IRecipesInfoShare;
    }

    public interface RecipesInfoShare{
       void recipesInfoShare(Boolean ishare);
    }

    /**
     * Shares mBitmap with an empty title. The listener passed here only logs, so the caller's
     * shareListener hears nothing about image shares.
     */
    private void toShareBitmap(SHARE_MEDIA platform) {
        if (mBitmap != null) {
            ShareUtils.shareImg(activity, "", mBitmap, platform, new ShareListener() {
                @Override
                public void wxSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void wxCircleSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void wbSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void qqSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void qqRoomSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void aliSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void zxingCreate() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void copyUrl() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void posterImg() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }
            });
        }
    }

    public ShareBottomPopMenu setContext(Activity context) {
        this.activity = context;
        return this;
    }

    /**
     * Supplies the link, title, description and image URL used when no bitmap is set.
     */
    public ShareBottomPopMenu setData(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
        return this;
    }

    public ShareBottomPopMenu setBitmapData(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    /**
     * True hides the code button.
     */
    public ShareBottomPopMenu setHideCode(boolean isHideCode) {
        this.isHideCode = isHideCode;
        return this;
    }

    /**
     * True hides the copy button.
     */
    public ShareBottomPopMenu setHideCopy(boolean isHideCopy){
        this.isHideCopy = isHideCopy;
        return this;
    }

    /**
     * Only needed for the snapshot row: without it the snapshot share and save buttons do nothing.
     */
    public ShareBottomPopMenu setMenuBitmap(Bitmap bitmap){
        this.menuBitmap = bitmap;
        return this;
    }

    /**
     * Receives web-link share results and the code, copy and poster actions.
     */
    public ShareBottomPopMenu setDialogListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * Same as the one-argument version, but shares the given bitmap instead of mBitmap. Skips
     * silently when it is null.
     */
    private void toShareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {
        if (bitmap != null) {
            ShareUtils.shareImg(activity, "", bitmap, platform, new ShareListener() {
                @Override
                public void wxSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void wxCircleSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void wbSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void qqSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void qqRoomSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void aliSuccess() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void zxingCreate() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void copyUrl() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }

                @Override
                public void posterImg() {
                    Logger.d("RYQ_LOG 分享 = %s", "wxSuccess");
                }
            });
        }
    }

    public void setIonWeiXinKuaiZhao(onWeiXinKuaiZhao IonWeiXinKuaiZhao) {
        this.IonWeiXinKuaiZhao = IonWeiXinKuaiZhao;
    }
}
