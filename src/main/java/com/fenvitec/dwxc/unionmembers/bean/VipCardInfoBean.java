/*
 * Bundles a user's name, head image, int vip flag, level id, growth and integration values with
 * two lists: cards and gray equity entries. Every field has a getter and a setter and nothing is
 * derived, so both lists stay null until assigned.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡信息（/memberUnion/memberShipCardInfo）：用户概况和各等级的卡
 */
public class VipCardInfoBean implements Serializable {
    private String userName;
    private String headImg;
    /**
     * An int flag rather than a boolean; it is 0 until set.
     */
    private int vipFlag;
    private int memberLevelId;
    /**
     * growth and integration are plain ints with no bounds.
     */
    private int growth;
    private int integration;
    private List<CardListBean> cardList;
    /**
     * Each entry carries only a name and an icon, with no flag, unlike EquityListBean, which adds
     * enjoyFlag.
     */
    private List<GrayEquityListBean> grayEquityList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    public List<GrayEquityListBean> getGrayEquityList() {
        return grayEquityList;
    }

    public void setGrayEquityList(List<GrayEquityListBean> grayEquityList) {
        this.grayEquityList = grayEquityList;
    }

    /**
     * Name and icon strings only, both null until set.
     */
    public static class GrayEquityListBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
