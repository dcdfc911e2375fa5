/*
 * Describes one image slot: an image URL, an in-memory Bitmap, the File behind it, and an int that
 * marks the slot as the add button or a picture.
 */
package com.fenvitec.dwxc.mine.bean;

import android.graphics.Bitmap;

import java.io.File;

public class UpImgBean {
    /**
     * The constructor takes every field at once, and each one can be replaced later through its
     * setter.
     */
    public UpImgBean(String imgUrl, Bitmap imgBit, File bitFile, int img) {
        this.imgUrl = imgUrl;
        this.imgBit = imgBit;
        this.bitFile = bitFile;
        this.img = img;
    }

    private String imgUrl;
    /**
     * The Bitmap reference is kept as given, so the bitmap stays reachable for as long as this
     * bean is.
     */
    private Bitmap imgBit;
    private File bitFile;

    private int img; //加号0  图片1

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Bitmap getImgBit() {
        return imgBit;
    }

    public void setImgBit(Bitmap imgBit) {
        this.imgBit = imgBit;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public File getBitFile() {
        return bitFile;
    }

    public void setBitFile(File bitFile) {
        this.bitFile = bitFile;
    }
}
