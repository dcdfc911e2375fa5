/*
 * Serializable wrapper around a list of nested content items, each with a tag, an int id, an
 * introduction, a name and a picture. The outer bean only holds the list; the nested type also
 * implements Serializable, which Java serialization of the list needs, or writing it would throw
 * NotSerializableException.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class SixSevenEightMoreBean implements Serializable {
    /**
     * Null until set; callers that iterate it should check for null first.
     */
    private List<ModuleMoreContentListBean> moduleMoreContentList;

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this bean.
     */
    public List<ModuleMoreContentListBean> getModuleMoreContentList() {
        return moduleMoreContentList;
    }

    public void setModuleMoreContentList(List<ModuleMoreContentListBean> moduleMoreContentList) {
        this.moduleMoreContentList = moduleMoreContentList;
    }

    public static class ModuleMoreContentListBean implements Serializable {
        private String activityTag;
        private int id;
        private String introduction;
        private String name;
        private String pic;

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
