/*
 * Serializable bean describing one user entry: several int ids, a name, a head image and an
 * ifFollowed flag held as text. Getters and setters store and return values unchanged.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class QueryRecipesAttentionOrFansBean implements Serializable {
    /**
     * createBy, followedMember, member, updateBy and userId are plain ints, so an id absent from
     * the data reads 0, which the class cannot tell apart from a real id of 0.
     */
    private int createBy;
    private int followedMember;
    private String headImg;
    private int id;
    /**
     * Text rather than boolean, so callers must compare string contents, and null means the value
     * was never set.
     */
    private String ifFollowed;
    private int member;
    private int updateBy;
    private int userId;
    private String userName;

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getFollowedMember() {
        return followedMember;
    }

    public void setFollowedMember(int followedMember) {
        this.followedMember = followedMember;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIfFollowed() {
        return ifFollowed;
    }

    public void setIfFollowed(String ifFollowed) {
        this.ifFollowed = ifFollowed;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
