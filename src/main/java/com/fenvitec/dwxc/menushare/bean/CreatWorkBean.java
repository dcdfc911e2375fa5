/*
 * A Serializable holder for the data of a new work. It stores the recipe id as an int, unlike the
 * long ids in BuyListBean and WorkDetailBean. The media list is kept as the same object the setter
 * received. PicBean is also the media type of WorkDetailBean and WorkListBean.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A work sent for a recipe: its text and its pictures/videos.
 */
public class CreatWorkBean implements Serializable {
    private int recipesId;
    private String contentDes;
    /**
     * Null until setPic is called, so a reader must check it before iterating.
     */
    private List<PicBean> pic;

    public int getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    /**
     * Shared by three beans, so adding or renaming a field here changes the media of
     * WorkDetailBean and WorkListBean too. It is Serializable so the lists holding it can be
     * serialized.
     */
    public static class PicBean implements Serializable {
        // type 1 is a picture (pic), type 2 a video (url, pic is its cover).
        private int type;
        private String pic;
        private String url;
        /**
         * A long that defaults to 0 when the item never had it set.
         */
        private long length;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }
}
