/*
 * Serializable bean with seven String fields describing one user's work entry: text content,
 * creation time, head image, a follow flag, a picture value and the user's id and name. It also
 * nests PicBean, a one-field serializable type holding a single picture String.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class RecipesUserWorksInfoBean implements Serializable {
    private String contentDes;
    private String createTime;
    private String headImg;
    /**
     * The follow flag is kept as text, so checks compare string contents; null means it was never
     * set.
     */
    private String ifFollowed;
    private String returnPic;
    /**
     * userId is a String here, while QueryRecipesAttentionOrFansBean keeps userId as an int, so
     * matching users across the two needs a conversion.
     */
    private String userId;
    private String userName;

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIfFollowed() {
        return ifFollowed;
    }

    public void setIfFollowed(String ifFollowed) {
        this.ifFollowed = ifFollowed;
    }

    public String getReturnPic() {
        return returnPic;
    }

    public void setReturnPic(String returnPic) {
        this.returnPic = returnPic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static class PicBean implements Serializable {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
