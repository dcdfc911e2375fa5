/*
 * Data for one row of the article collect list, adding a view count, a follow count, a
 * description, a picture and viewed and followed flags to the inherited checked flag. Both counts
 * are held as strings, so nothing here parses or checks them as numbers.
 */
package com.fenvitec.dwxc.mine.bean;

import com.fenvitec.dwxc.mine.base.BaseCollectBean;

public class ArticleBean extends BaseCollectBean {
    private String see_count;//浏览量
    private String follow_count;//关注量
    private String des;
    private String pic;
    private boolean isSee;//是否查看过
    private boolean isFollow;//是否关注

    public String getSee_count() {
        return see_count;
    }

    public void setSee_count(String see_count) {
        this.see_count = see_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isSee() {
        return isSee;
    }

    public void setSee(boolean see) {
        isSee = see;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
