/*
 * Describes one home module: its id, name and title, an activity end time kept as a string, and
 * the list of IndexProductListBean rows shown inside it.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;
import java.util.List;

public class ModuleTypeBean implements Serializable {
    private String activityEndTime;
    private int id;
    /**
     * getIndexProductList hands back this same list object, so edits made through it change the
     * bean. The field is null until setIndexProductList runs, so callers must check it before
     * iterating.
     */
    private List<IndexProductListBean> indexProductList;
    private String moduleName;
    private String moduleTitle;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<IndexProductListBean> getIndexProductList() {
        return indexProductList;
    }

    public void setIndexProductList(List<IndexProductListBean> indexProductList) {
        this.indexProductList = indexProductList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }
}
