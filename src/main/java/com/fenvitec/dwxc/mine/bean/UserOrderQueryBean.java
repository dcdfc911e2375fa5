/*
 * Reports a list of sub-users together with four counts: a total plus per-day, per-week and
 * per-month figures. The counts are separate fields, so nothing here ties them to the size of
 * subUserList, which may also be null.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class UserOrderQueryBean implements Serializable {
    private List<SubUserListBean> subUserList;
    /**
     * All four counts default to 0 when unset, so a missing count reads the same as a real zero.
     */
    private int totalSubUser;
    private int daySubUser;
    private int weekSubUser;
    private int monthSubUser;

    public List<SubUserListBean> getSubUserList() {
        return subUserList;
    }

    public void setSubUserList(List<SubUserListBean> subUserList) {
        this.subUserList = subUserList;
    }

    public int getTotalSubUser() {
        return totalSubUser;
    }

    public void setTotalSubUser(int totalSubUser) {
        this.totalSubUser = totalSubUser;
    }

    public int getDaySubUser() {
        return daySubUser;
    }

    public void setDaySubUser(int daySubUser) {
        this.daySubUser = daySubUser;
    }

    public int getWeekSubUser() {
        return weekSubUser;
    }

    public void setWeekSubUser(int weekSubUser) {
        this.weekSubUser = weekSubUser;
    }

    public int getMonthSubUser() {
        return monthSubUser;
    }

    public void setMonthSubUser(int monthSubUser) {
        this.monthSubUser = monthSubUser;
    }

    /**
     * Each entry carries a head picture, a user name and a phone as strings, plus createTime as a
     * long.
     */
    public static class SubUserListBean {
        private String headPic;
        private String userName;
        private String phone;
        /**
         * createTime is a long, unlike the String createTime in OrderInfoQueryBean.OrderBean, so
         * it needs converting before display; this code does not fix its unit.
         */
        private long createTime;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
