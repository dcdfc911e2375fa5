/*
 * Describes one row of a sectioned list through the adapter library's JSectionEntity base: a row
 * is either a header or an item, can carry a list of LocalMedia images, and has edit and showAdd
 * flags plus a uuid and a name.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.LocalMedia;
import java.io.Serializable;
import java.util.List;

public class NewSectionStepBean extends JSectionEntity implements Serializable {
    private boolean edit;
    private boolean showAdd;
    private List<LocalMedia> imgList;
    /**
     * header is what isHeader reports to the section-entity base, which section adapters read to
     * choose between the header layout and the item layout.
     */
    private boolean header;
    private String uuid;
    private String name;

    public NewSectionStepBean() {
    }

    /**
     * Takes the six fields in declaration order; the image list is stored as given, not copied.
     */
    public NewSectionStepBean(boolean edit, boolean showAdd, List<LocalMedia> imgList, boolean header, String uuid, String name) {
        this.edit = edit;
        this.showAdd = showAdd;
        this.imgList = imgList;
        this.header = header;
        this.uuid = uuid;
        this.name = name;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public List<LocalMedia> getImgList() {
        return imgList;
    }

    public void setImgList(List<LocalMedia> imgList) {
        this.imgList = imgList;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
