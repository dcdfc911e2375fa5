/*
 * A Serializable holder for one work as a list item: its id, text, author, browse count, follow
 * flag and media. The fields it shares with WorkDetailBean have the same types there. It also has
 * the work's own id, which WorkDetailBean does not have. Every member is a plain getter or setter.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class WorkListBean implements Serializable {
    private long id;
    private String contentDes;
    private long memberId;
    private String memberIcon;
    private String memberName;
    /**
     * Text, not a number; the same value is called workBrowseCount in WorkDetailBean.
     */
    private String browseCount;
    /**
     * An int flag whose values are not defined here, matching isFollowWorker in WorkDetailBean.
     */
    private int isFollowWorker;
    /**
     * Media items of CreatWorkBean.PicBean, where type 1 is a picture and type 2 a video; null
     * until set.
     */
    private List<CreatWorkBean.PicBean> pic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public int getIsFollowWorker() {
        return isFollowWorker;
    }

    public void setIsFollowWorker(int isFollowWorker) {
        this.isFollowWorker = isFollowWorker;
    }

    public List<CreatWorkBean.PicBean> getPic() {
        return pic;
    }

    public void setPic(List<CreatWorkBean.PicBean> pic) {
        this.pic = pic;
    }
}
