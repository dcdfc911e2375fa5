/*
 * Opens the PictureSelector gallery for a mixed pick of images and at most one video. It hands the
 * caller both the raw picks and an extended list that also holds a thumbnail entry for each picked
 * .mp4. doSomething first calls getDefaultStyle, which rebuilds the two static style objects that
 * the builder chain then reads, so that call must stay ahead of the chain. The result callback
 * refills the static nnList, appends thumbnails made through VideoThumbnail and passes both lists
 * to the SendList callback; a cancel only logs.
 */
package com.fenvitec.dwxc.mine.utils;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideCacheEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.mine.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片-or-视频选择
 */

public class ImgOrVideoSelectUtil {


    /**
     * Public and mutable, so any caller can change it; the selector below reads maxSelectNumSix
     * for its limit, not this field.
     */
    public static int maxSelectNum = 9;//支持最大数
    /**
     * Passed to maxSelectNum on every doSomething call, so the gallery allows six items; as a
     * non-final static, a change here applies to all later pickers.
     */
    public static int maxSelectNumSix = 6;//支持最大数
    /**
     * Shared by every call and cleared at the start of each result, so SendList always receives
     * the same list object and the next pick replaces its contents; a caller that keeps the
     * reference sees those later changes.
     */
    private static List<LocalMedia> nnList = new ArrayList<>();
    /**
     * Rebuilt by getDefaultStyle on each doSomething call; being public static, the last built
     * instance stays visible to other code.
     */
    public static PictureParameterStyle mPictureParameterStyle;
    public static PictureCropParameterStyle mCropParameterStyle;

    /**
     * selectResult goes to selectionMedia so earlier picks show as already chosen; sendList may be
     * null, in which case the result is still processed but not delivered.
     */
    public static void doSomething(Activity activity, List<LocalMedia> selectResult, SendList sendList) {
        //获取选取图片显示样式
        getDefaultStyle(activity);
        // Mixed images and videos may be picked together, capped at maxSelectNumSix items with at
        // most one video; compression is on, and images under 100 KB are left uncompressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)// 主题样式
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setLanguage(0)// 设置语言
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .maxSelectNum(maxSelectNumSix)// 最大图片选择数量
                .maxVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择时是否可返回
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步/异步 解压缩 true||false
                .selectionMedia(selectResult)// 已选中的图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于该值(kb)的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Clearing before addAll makes nnList start as an exact copy of this
                        // result, so entries from an earlier pick do not carry over.
                        nnList.clear();
                        nnList.addAll(result);
                        for (LocalMedia media : result) {
                            Log.e("TAG", "是否开启原图:" + media.isOriginal());
                            Log.e("TAG", "原图路径:" + media.getOriginalPath());
                            Log.e("TAG", "Android  Q特有Path:" + media.getAndroidQToPath());
                            Log.e("TAG", "宽高: " + media.getWidth() + "x" + media.getHeight());
                            Log.e("TAG", "Size: " + media.getSize());
                            Log.e("TAG", "图片名称:" + media.getFileName());
                            Log.e("TAG", "是否压缩:" + media.isCompressed());
                            Log.e("TAG", "压缩:" + media.getCompressPath());
                            Log.e("TAG", "原图:" + media.getPath());
                            Log.e("TAG", "是否裁剪:" + media.isCut());
                            Log.e("TAG", "裁剪:" + media.getCutPath());
                            String videoUri = "";
                            //获取视频缩略图，方便适用通用播放插件播放视频
                            if ("content".equals(media.getPath().substring(0, 7))) {
                                videoUri = VideoThumbnail.getRealPathFromUri(activity, Uri.parse(media.getPath()));
                            } else {
                                videoUri = media.getPath();
                            }
                            File file = new File(videoUri);
                            String videoName = file.getPath();
                            // Only the last three characters are tested: "/sdcard/DCIM/clip.mp4"
                            // yields "mp4" and gets a thumbnail, while "photo.jpg" yields "jpg"
                            // and is skipped; the match is case sensitive, so "CLIP.MP4" is
                            // skipped too.
                            String videoFormatName = videoName.substring(videoName.length() - 3, videoName.length());
                            if (videoFormatName.equals("mp4")) {
                                // Asks for a 300x300 thumbnail named after the video file minus
                                // its last four characters, so clip.mp4 gives "clip"; a null
                                // return adds nothing.
                                File bitmap = VideoThumbnail.getVideoThumbnail(file.getPath(), 300, 300, file.getName().substring(0, file.getName().length() - 4));
                                if (bitmap != null) {
                                    // The thumbnail entry carries only a path and file name, and
                                    // it is appended after the copied result items.
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(bitmap.getPath());
                                    localMedia.setFileName(bitmap.getName());
                                    nnList.add(localMedia);
                                }

                            }
                        }
                        if (sendList != null) {
                            // The first argument is the selector's own result list, unchanged; the
                            // second is nnList. Picking a.jpg and b.mp4 gives [a.jpg, b.mp4] and
                            // [a.jpg, b.mp4, b thumbnail].
                            sendList.sendList(result, nnList);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // On cancel, SendList is not called and nnList keeps the previous pick.
                        Log.i("TAG", "PictureSelector Cancel");

                    }
                });
    }

    //默认样式
    private static void getDefaultStyle(Activity activity) {
        // A fresh style object is built on every call, so edits to the previous instance are
        // dropped. Status bar, title bar and navigation bar use the fixed #393a3e; the other
        // colours are resources resolved through ContextCompat against the given activity.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        // 选择框勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_fa632d);
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_fa632d);
        // 相册列表底下完成文字色值(完成按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //   系统导航栏颜色，与状态栏颜色保持一致
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // Built after the picture style because its last argument copies that style's
        // isChangeStatusBarFontColor (false), keeping the crop screen's status bar font setting
        // the same as the gallery's.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(activity, R.color.text_gray),
                ContextCompat.getColor(activity, R.color.text_gray),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(activity, R.color.text_gray),
                mPictureParameterStyle.isChangeStatusBarFontColor

        );
    }

    /**
     * Receives the two lists described at doSomething on each completed pick; it is not called on
     * cancel.
     */
    public interface SendList {
        void sendList(List<LocalMedia> selectResult, List<LocalMedia> nnList);
    }

}
