package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class QueryRecipesAttentionOrFansBean implements Serializable {
    private String createBy;
    private String followedMember;
    private String headImg;
    private String id;
    private String ifFollowed;
    private String member;
    private String updateBy;
    private String userId;
    private String userName;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getFollowedMember() {
        return followedMember;
    }

    public void setFollowedMember(String followedMember) {
        this.followedMember = followedMember;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfFollowed() {
        return ifFollowed;
    }

    public void setIfFollowed(String ifFollowed) {
        this.ifFollowed = ifFollowed;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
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
}
