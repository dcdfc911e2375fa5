/*
 * Serializable wrapper around one list of nested CookingSkillsListBean entries. Each entry has a
 * numeric creation time and text fields for cover picture, length, title and video address, and
 * the getters and setters pass references straight through.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;
import java.util.List;

public class CookingSkillsQueryBean implements Serializable {
    private List<CookingSkillsListBean> cookingSkillsList;

    public List<CookingSkillsListBean> getCookingSkillsList() {
        return cookingSkillsList;
    }

    public void setCookingSkillsList(List<CookingSkillsListBean> cookingSkillsList) {
        this.cookingSkillsList = cookingSkillsList;
    }

    public static class CookingSkillsListBean implements Serializable {
        /**
         * Stored as a long, so an entry whose time was never set reads 0 rather than null; this
         * class does not fix the time unit.
         */
        private long createTime;
        private String frontCoverPic;
        /**
         * timeLength is a String, so summing or comparing lengths requires parsing first.
         */
        private String timeLength;
        private String title;
        private String videoUrl;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFrontCoverPic() {
            return frontCoverPic;
        }

        public void setFrontCoverPic(String frontCoverPic) {
            this.frontCoverPic = frontCoverPic;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
