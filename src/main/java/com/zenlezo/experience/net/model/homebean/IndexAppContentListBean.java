/*
 * Holds one entry of a mixed content list, with display strings such as name, prices and pictures
 * alongside an int item type. Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper
 * multi-type adapter call getItemType to choose which layout renders each entry. Most values are
 * kept as strings, so prices and counts are stored exactly as supplied and never parsed here.
 */
package com.zenlezo.experience.net.model.homebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class IndexAppContentListBean implements Serializable, MultiItemEntity {
    private String activityTag;
    private String beltPic;
    private String browseCount;
    private String giveTheThumbsupStatus;
    private int id;
    private String isVideo;
    /**
     * This is the layout selector returned by getItemType. It stays 0 unless the two-argument
     * constructor or setItemType sets it, so an entry built with the no-arg constructor reports
     * type 0.
     */
    private int itemType;
    private int memberLevelPic;
    private String name;
    private String originalPrice;
    private String pic;
    private String price;
    private String skuId;
    private String userName;
    private String userPic;

    /**
     * The no-arg constructor leaves every String field null and every int field 0, including
     * itemType.
     */
    public IndexAppContentListBean() {
    }

    /**
     * Builds a picture-only entry by setting just pic and itemType; for example, new
     * IndexAppContentListBean(url, 2) reports item type 2, with name, prices and id left null or
     * 0.
     */
    public IndexAppContentListBean(String pic, int itemType) {
        this.pic = pic;
        this.itemType = itemType;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getBeltPic() {
        return beltPic;
    }

    public void setBeltPic(String beltPic) {
        this.beltPic = beltPic;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getGiveTheThumbsupStatus() {
        return giveTheThumbsupStatus;
    }

    public void setGiveTheThumbsupStatus(String giveTheThumbsupStatus) {
        this.giveTheThumbsupStatus = giveTheThumbsupStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMemberLevelPic() {
        return memberLevelPic;
    }

    public void setMemberLevelPic(int memberLevelPic) {
        this.memberLevelPic = memberLevelPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * MultiItemEntity requires this method. It returns the stored itemType unchanged, so the
     * adapter sees whatever the constructor or setItemType last wrote.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
