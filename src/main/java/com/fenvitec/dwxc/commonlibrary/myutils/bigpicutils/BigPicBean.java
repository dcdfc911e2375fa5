/*
 * Serializable holder whose setters store the given lists and index without copying or checking
 * them.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图页（BigPictureActivity）的数据：图片地址、标题、说明和先显示第几张（从 1 开始）
 */
public class BigPicBean implements Serializable {
    /**
     * The index the viewer opens on; 0 when never set.
     */
    private int show;
    /**
     * Image addresses; the title and description lists are separate objects, and nothing here
     * checks that all three have matching lengths.
     */
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    private ArrayList<String> list_decs;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public ArrayList<String> getList_path() {
        return list_path;
    }

    public void setList_path(ArrayList<String> list_path) {
        this.list_path = list_path;
    }

    public ArrayList<String> getList_title() {
        return list_title;
    }

    public void setList_title(ArrayList<String> list_title) {
        this.list_title = list_title;
    }

    public ArrayList<String> getList_decs() {
        return list_decs;
    }

    public void setList_decs(ArrayList<String> list_decs) {
        this.list_decs = list_decs;
    }
}
