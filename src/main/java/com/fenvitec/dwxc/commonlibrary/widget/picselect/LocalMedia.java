/*
 * Extends the picture selector's media entry with three extra fields. The copy constructor turns
 * an entry returned by the selector into this subclass, so the library data and the extra fields
 * travel together in one object.
 */
package com.fenvitec.dwxc.commonlibrary.widget.picselect;

/**
 * 发菜谱用的图片/视频：PictureSelector 的 LocalMedia，外加每张图的说明（boomEt）、
 * 上传后的地址（imageUrl）和是否显示说明框（showBoom）
 */
public class LocalMedia extends com.luck.picture.lib.entity.LocalMedia {

    private String boomEt;
    private String imageUrl;
    /**
     * false unless set.
     */
    private boolean showBoom;

    public LocalMedia() {
    }

    /**
     * Builds an entry from only a path, duration, choose model and mime type; every other library
     * field keeps its default.
     */
    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        setPath(path);
        setDuration(duration);
        setChooseModel(chooseModel);
        setMimeType(mimeType);
    }

    /**
     * 相册选回来的一项
     */
    public LocalMedia(com.luck.picture.lib.entity.LocalMedia media) {
        // Each library property is copied through its setter one at a time; any property not
        // listed here keeps its default in the new object, and the three extra fields start unset.
        setId(media.getId());
        setPath(media.getPath());
        setRealPath(media.getRealPath());
        setCutPath(media.getCutPath());
        setCut(media.isCut());
        setCompressPath(media.getCompressPath());
        setCompressed(media.isCompressed());
        setAndroidQToPath(media.getAndroidQToPath());
        setOriginalPath(media.getOriginalPath());
        setOriginal(media.isOriginal());
        setDuration(media.getDuration());
        setChooseModel(media.getChooseModel());
        setMimeType(media.getMimeType());
        setWidth(media.getWidth());
        setHeight(media.getHeight());
        setSize(media.getSize());
        setFileName(media.getFileName());
        setChecked(media.isChecked());
        setPosition(media.getPosition());
        setNum(media.getNum());
    }

    public String getBoomEt() {
        return boomEt;
    }

    public void setBoomEt(String boomEt) {
        this.boomEt = boomEt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShowBoom() {
        return showBoom;
    }

    public void setShowBoom(boolean showBoom) {
        this.showBoom = showBoom;
    }
}
