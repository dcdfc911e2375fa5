/*
 * Opens the PictureSelector gallery in one of several fixed setups and hands each finished pick
 * back through SendList. Every public method first rebuilds the two shared style fields through
 * getDefaultStyle or getQQStyle, then chains builder options and registers a callback with
 * forResult. When a pick completes, the callback refills the shared nnList from the result. In the
 * four methods whose gallery offers all media, the callback also resolves each path and, for each
 * path ending in mp4, appends an entry that points at a generated thumbnail. The callback then
 * passes the result list as received, together with nnList, to SendList; a cancel is only logged.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideCacheEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so nnList and the two style fields are shared by every caller in the
 * process, and a call from one screen changes what the next call sees.
 */
public class ImgOrVideoSelectUtil {

    /**
     * Receives each completed pick. selectList is the picker's own result list. nnSelectList is
     * the shared nnList, which repeats the result in the same order and, for the media pickers,
     * may end with thumbnail entries for mp4 videos.
     */
    public interface SendList {
        public void sendList(List<LocalMedia> selectList, List<LocalMedia> nnSelectList);

    }

    /**
     * Shared across every method and every caller. Methods that clear it rebuild it as a copy of
     * the result, plus one thumbnail entry for each .mp4 video. Every picker method clears it
     * before passing it on.
     */
    private static List<LocalMedia> nnList = new ArrayList<>();

    /**
     * Read only by doSomething, as its image cap. It is public and static, so a value set by any
     * caller applies to every later doSomething call until it is set again.
     */
    public static int maxSelectNum = 9;//图片最大选择数量

    /**
     * Replaced by getDefaultStyle or getQQStyle at the start of every public picker method, so it
     * holds whichever style was built most recently. onlyPicOrVideo, onlyPic and doSomething pass
     * it to the builder through setPictureStyle.
     */
    public static PictureParameterStyle mPictureParameterStyle;

    /**
     * Crop-screen colours, built together with mPictureParameterStyle by the same two style
     * methods and passed through setPictureCropStyle by the same three pickers.
     */
    public static PictureCropParameterStyle mCropParameterStyle;

    /**
     * 适用于只选择图片或视频
     * @param mActivity
     * @param imgList
     */
    public static void onlyPicOrVideo(Activity mActivity ,List<LocalMedia> imgList,SendList sendList){
        // The style fields must be rebuilt before the chain below reads them. The Activity is
        // needed here because the colours are resolved from its resources through ContextCompat.
        getDefaultStyle(mActivity);
        // A single pick of one image or one video: maxSelectNum(1) and maxVideoSelectNum(1) with
        // isSingleDirectReturn, imgList shown as already selected, and compression on with
        // cropping off.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)  //同步或异步线程执行
                .selectionMedia(imgList)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Earlier callbacks were handed this same list object, so clearing it here
                        // also empties any reference a caller kept from a previous pick, made
                        // through any method of this class.
                        nnList.clear();
                        // Result entries go in first, so any thumbnail entries added by the loop
                        // below always come after all of them.
                        nnList.addAll(result);

                        for (LocalMedia localmedia : result) {
                            //视频地址处理
                            String localpathvideo = null;
                            if ("content".equals(localmedia.getPath().substring(0, 7))) {
                                localpathvideo = VideoThumbnail.getRealPathFromUri(mActivity, Uri.parse(localmedia.getPath()));
                            } else {
                                localpathvideo = localmedia.getPath();
                            }
                            // new File only wraps the path string for getPath and getName. Nothing
                            // is opened, and the file is not checked for existence here.
                            File file = new File(localpathvideo);
                            // 判断文件是不是mp4结尾
                            String endS = file.getPath().substring(file.getPath().length() - 3, file.getPath().length());
                            //获取视频缩略图
                            if (endS.equals("mp4")) {
                                // Reached when the last three characters are exactly mp4. The
                                // match is case-sensitive, so a.MP4 gets no thumbnail. The last
                                // argument is the file name minus its last four characters, so
                                // clip.mp4 becomes clip.
                                File f = VideoThumbnail.getVideoThumbnail(file.getPath(), 300, 300, file.getName().substring(0, file.getName().length() - 4));
                                // A null return means no thumbnail came back. The video itself
                                // stays in nnList from addAll, just without a thumbnail entry.
                                if (null != f) {
                                    // The thumbnail entry sets only path and file name. Every
                                    // other LocalMedia field keeps whatever the constructor gives
                                    // it.
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(f.getPath());
                                    localMedia.setFileName(f.getName());
                                    nnList.add(localMedia);
                                }
                            }
                        }

                        // With a null sendList the pick still refills nnList, but no caller is
                        // told about it.
                        if(sendList !=null){
                            sendList.sendList(result,nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves nnList as it was and does not call sendList; only this
                        // log line is written.
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }

    /**
     * 适用于只选择图片或视频
     * @param mActivity
     * @param sendList
     */
    public static void onlyNewPicOrVideo(Activity mActivity ,SendList sendList){
        // Builds the default style even though this chain hands neither style field to the
        // builder.
        getDefaultStyle(mActivity);
        // The same single image-or-video pick as onlyPicOrVideo, but with nothing preselected, no
        // compression option set, and cropping on with the crop toolbar shown.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .isWithVideoImage(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
               .enableCrop(true)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Same refill as in the other pickers: copy the result, then append
                        // thumbnails.
                        nnList.clear();
                        nnList.addAll(result);

                        for (LocalMedia localmedia : result) {
                            //视频地址处理
                            String localpathvideo = null;
                            // A content path is resolved to a file path first, because the
                            // extension test and the thumbnail call below work on a plain file
                            // path.
                            if ("content".equals(localmedia.getPath().substring(0, 7))) {
                                localpathvideo = VideoThumbnail.getRealPathFromUri(mActivity, Uri.parse(localmedia.getPath()));
                            } else {
                                localpathvideo = localmedia.getPath();
                            }
                            File file = new File(localpathvideo);
                            // 判断文件是不是mp4结尾
                            //获取视频缩略图
                            if (file.getPath().startsWith("mp4", file.getPath().length() - 3)) {
                                // The startsWith call with an offset of length minus three
                                // compares the last three characters. For /x/clip.mp4 it matches,
                                // and clip is passed as the name. For a path shorter than three
                                // characters the offset is negative and startsWith returns false.
                                File f = VideoThumbnail.getVideoThumbnail(file.getPath(), 300, 300, file.getName().substring(0, file.getName().length() - 4));
                                if (null != f) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(f.getPath());
                                    localMedia.setFileName(f.getName());
                                    nnList.add(localMedia);
                                }
                            }
                        }

                        // The callback is skipped when sendList is null; nnList is still refilled.
                        if(sendList !=null){
                            sendList.sendList(result,nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Only logged; the shared list keeps the previous pick's contents.
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }




    /**
     * 适用于只选择图片
     * @param mActivity
     * @param imgList
     */
    public static void onlyPic(Activity mActivity ,List<LocalMedia> imgList,SendList sendList){
        // getQQStyle turns on numbered check marks for this image-only gallery.
        getQQStyle(mActivity);
        // Images only, in selection mode 2 (the mode used by the methods documented as
        // multi-select), with imgList preselected and compression on. Unlike the other getQQStyle
        // callers, this chain also applies both style fields and the library's default UI style.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(false)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)  //同步或异步线程执行
                .selectionMedia(imgList)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // No thumbnail pass runs, because the gallery here offers only images, so
                        // nnList ends up with the same entries as the result.
                        nnList.clear();
                        nnList.addAll(result);
                        if(sendList !=null){
                            sendList.sendList(result,nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }


    /**
     * 只适用于选择图片，选择模式可选
     */
    public static void selectImage(Activity mActivity, int selectionMode, SendList sendList) {
        // Rebuilds the numbered-check style before opening the gallery.
        getQQStyle(mActivity);
        // selectionMode goes straight to the builder, so the caller chooses the mode (the other
        // methods here use 1 or 2). Cropping is always on and nothing is preselected.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(0)
                .isWithVideoImage(false)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(selectionMode)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // No null check here, so sendList must not be null. nnList is rebuilt as
                        // a copy of the result.
                        nnList.clear();
                        nnList.addAll(result);
                        sendList.sendList(result, nnList);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }


    /***
     * 适用于只选择图片,可选择多张图片
     */
    public static void selectImage(Activity mActivity, int maxNum, SendList sendList, Boolean enableCrop) {
        // Rebuilds the numbered-check style used by this multi-select gallery.
        getQQStyle(mActivity);
        // Multi-select images, capped at maxNum, with cropping switched by the caller and nothing
        // preselected.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(0)
                .isWithVideoImage(false)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .maxSelectNum(maxNum)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isZoomAnim(true)
                .enableCrop(enableCrop)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Images only, so nnList gets no thumbnail entries and ends up equal to
                        // the result.
                        nnList.clear();
                        nnList.addAll(result);
                        if (sendList != null) {
                            // nnList is rebuilt as a copy of the result.
                            sendList.sendList(result, nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }

    /***
     * 适用于只选择图片及视频,可选择多张
     */
    public static void selectImageAndVideo(Activity mActivity, int maxNum, SendList sendList, Boolean enableCrop) {
        // Rebuilds the numbered-check style for this mixed gallery.
        getQQStyle(mActivity);
        // Images and videos in mode 2, with at most one video, cropping switched by the caller,
        // and nothing preselected.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(0)
                .isWithVideoImage(false)
                .imageSpanCount(4)// 每行显示个数
                .maxSelectNum(6)// 最大图片选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .maxSelectNum(maxNum)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isZoomAnim(true)
                .enableCrop(enableCrop)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        nnList.clear();
                        nnList.addAll(result);

                        // Thumbnails are appended after every result entry rather than next to
                        // their video. Example: result [a.jpg, b.mp4, c.mp4] gives nnList [a.jpg,
                        // b.mp4, c.mp4, b-thumb, c-thumb].
                        for (LocalMedia localmedia : result) {
                            //视频地址处理
                            String localpathvideo = null;
                            // A content path is resolved to a file path so the extension test
                            // below sees a real file name.
                            if ("content".equals(localmedia.getPath().substring(0, 7))) {
                                localpathvideo = VideoThumbnail.getRealPathFromUri(mActivity, Uri.parse(localmedia.getPath()));
                            } else {
                                localpathvideo = localmedia.getPath();
                            }
                            File file = new File(localpathvideo);
                            // 判断文件是不是mp4结尾
                            //获取视频缩略图
                            if (file.getPath().startsWith("mp4", file.getPath().length() - 3)) {
                                // For a path ending in mp4, such as /x/clip.mp4, a thumbnail named
                                // clip is requested.
                                File f = VideoThumbnail.getVideoThumbnail(file.getPath(), 300, 300, file.getName().substring(0, file.getName().length() - 4));
                                if (null != f) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(f.getPath());
                                    localMedia.setFileName(f.getName());
                                    nnList.add(localMedia);
                                }
                            }
                        }

                        if (sendList != null) {
                            // nnList is rebuilt from the result, with thumbnails for videos
                            // picked in this call.
                            sendList.sendList(result, nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }

    /**
     * 只适用于选择图片，选择模式可选，可传入已选图片
     */
    public static void selectImage(Activity mActivity, int selectionMode, SendList sendList, List<LocalMedia> selectlist) {
        // Rebuilds the numbered-check style before opening the gallery.
        getQQStyle(mActivity);
        // Like the selectionMode overload of selectImage, but selectlist is shown as already
        // selected, so a caller can reopen the gallery with its earlier picks.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(0)
                .isWithVideoImage(false)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(selectionMode)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .selectionMedia(selectlist)// 已选图片
                .isZoomAnim(true)
                .synOrAsy(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Images only, so nnList simply mirrors the result.
                        nnList.clear();
                        nnList.addAll(result);
                        if (sendList != null) {
                            // nnList is rebuilt as a copy of the result.
                            sendList.sendList(result, nnList);
                        }

                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }

    /**
     * 适用于只选择图片，多选、可裁剪，可传入已选图片
     */
    public static void onlyPic2(Activity mActivity, List<LocalMedia> imgList, SendList sendList) {
        // Rebuilds the numbered-check style used by this multi-select gallery.
        getQQStyle(mActivity);
        // Multi-select images in mode 2, with cropping on and imgList preselected.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(0)
                .isWithVideoImage(false)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .selectionMedia(imgList)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .hideBottomControls(false)  // 是否显示uCrop工具栏
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picks replace whatever nnList held before; no thumbnails are added
                        // for images.
                        nnList.clear();
                        nnList.addAll(result);
                        if (sendList != null) {
                            sendList.sendList(result, nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }



    /**
     * 图片及视频多选，最多maxSelectNum张
     * */
    public static void doSomething(Activity mActivity ,List<LocalMedia> imgList, SendList sendList) {
        // Builds the default style, which this chain passes to the builder.
        getDefaultStyle(mActivity);
        // The widest picker: images and videos together, up to maxSelectNum images (9 unless a
        // caller changed it) and one video, with imgList preselected, compression on and cropping
        // off.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
                .synOrAsy(true)  //同步或异步线程执行
                .selectionMedia(imgList)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        nnList.clear();
                        nnList.addAll(result);
                        // Each picked item's flags, sizes and paths are logged at error level
                        // under the tag TAG before the thumbnail check. The logging reads fields
                        // only and changes neither the result nor nnList.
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
                            //视频地址处理
                            String localpathvideo = null;
                            // Uses media.getPath(), the picker's original path, even when
                            // compression produced a separate compress path.
                            if ("content".equals(media.getPath().substring(0, 7))) {
                                localpathvideo = VideoThumbnail.getRealPathFromUri(mActivity, Uri.parse(media.getPath()));
                            } else {
                                localpathvideo = media.getPath();
                            }
                            File file = new File(localpathvideo);
                            // 判断文件是不是mp4结尾
                            String endS = file.getPath().substring(file.getPath().length() - 3, file.getPath().length());
                            //获取视频缩略图
                            if (endS.equals("mp4")) {
                                // Same thumbnail step as in onlyPicOrVideo: a.mp4 gives a
                                // thumbnail requested under the name a.
                                File f = VideoThumbnail.getVideoThumbnail(file.getPath(), 300, 300, file.getName().substring(0, file.getName().length() - 4));
                                if (null != f) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(f.getPath());
                                    localMedia.setFileName(f.getName());
                                    nnList.add(localMedia);
                                }
                            }
                        }
                        // sendList may be null; in that case the pick only updates nnList.
                        if(sendList !=null){
                            sendList.sendList(result,nnList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancel leaves nnList unchanged.
                        Log.i("TAG", "PictureSelector Cancel");
                    }
                });
    }

    /**
     * 修改选择器颜色主题
     */
    private static void getDefaultStyle(Activity mActivity){
        // Assigns new style objects rather than editing the old ones, so this method does not
        // change a style object that an earlier picker call already received.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)字体颜色综合(黑白切换)
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似微信 图片选择勾选数字效果
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 设置相册Activity标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 标题栏箭头图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹已选标识
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 返回图标
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 取消按钮文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 设置相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 底部栏背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mActivity, R.color.picture_color_grey);
        // 勾选数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 设置相册列表底下选择和预览字体默认颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_fa632d);
        // 设置相册列表底下不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 设置相册列表标题栏右边完成按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_fa632d);
        // 设置相册列表标题栏右边不可完成状态文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mActivity, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mActivity, R.color.white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // Gives the navigation bar the same colour value as the status bar and the title bar. The
        // crop style below copies isChangeStatusBarFontColor from this object, so the crop screen
        // uses the same status-bar font setting as the gallery.
        mPictureParameterStyle.pictureNavBarColor =  Color.parseColor("#393a3e");

        //裁剪样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mActivity,R.color.text_gray),
                ContextCompat.getColor(mActivity,R.color.text_gray),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(mActivity,R.color.text_gray),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * QQ风格
     * 勾选时显示数字
     */
    private static void getQQStyle(Activity mActivity){
        // Builds the same values as getDefaultStyle except for two: isOpenCheckNumStyle is true,
        // and the checked style uses checkbox_num_selector2. The crop style is built the same way.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 设置相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector2;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mActivity, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 设置相册列表底下选择和预览字体默认颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_fa632d);
        // 设置相册列表底下不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        // 设置相册列表标题栏右边完成按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_fa632d);
        // 设置相册列表标题栏右边不可完成状态文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mActivity, R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mActivity, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mActivity, R.color.white);

        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor =  Color.parseColor("#393a3e");

        //裁剪样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mActivity,R.color.text_gray),
                ContextCompat.getColor(mActivity,R.color.text_gray),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(mActivity,R.color.text_gray),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

}
