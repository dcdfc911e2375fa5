/*
 * Serializable bean with six String fields describing a store, each read and written through a
 * getter and setter pair that performs no checks.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;

public class StoreInfoBean implements Serializable {
    private String address;
    /**
     * createTime is kept as text, unlike the long createTime in
     * CookingSkillsQueryBean.CookingSkillsListBean, so date handling must parse it in whatever
     * format the producer used.
     */
    private String createTime;
    private String introduction;
    private String name;
    private String phone;
    private String pic;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
