/*
 * Carries sub-user counts (a total, plus day, week and month figures) together with a list of
 * sub-users, each exposed through a plain getter and setter. The list holds
 * UserOrderQueryBean.SubUserListBean entries, not the nested SubUserListBean declared here, which
 * has the same fields but is a separate type. Numeric fields default to 0 and the list to null
 * until they are set.
 */
package com.fenvitec.dwxc.mine.modules.distribution.bean;

import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean;

import java.util.List;

public class ConsumeRankBean {

    private int totalSubUser;
    private int total;
    private int weekSubUser;
    private int daySubUser;
    private int monthSubUser;
    /**
     * The element type comes from UserOrderQueryBean, so values set here share that class's type
     * and not the nested one below.
     */
    private List<UserOrderQueryBean.SubUserListBean> subUserList;

    public int getTotalSubUser() {
        return totalSubUser;
    }

    public void setTotalSubUser(int totalSubUser) {
        this.totalSubUser = totalSubUser;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWeekSubUser() {
        return weekSubUser;
    }

    public void setWeekSubUser(int weekSubUser) {
        this.weekSubUser = weekSubUser;
    }

    public int getDaySubUser() {
        return daySubUser;
    }

    public void setDaySubUser(int daySubUser) {
        this.daySubUser = daySubUser;
    }

    public int getMonthSubUser() {
        return monthSubUser;
    }

    public void setMonthSubUser(int monthSubUser) {
        this.monthSubUser = monthSubUser;
    }

    public List<UserOrderQueryBean.SubUserListBean> getSubUserList() {
        return subUserList;
    }

    public void setSubUserList(List<UserOrderQueryBean.SubUserListBean> subUserList) {
        this.subUserList = subUserList;
    }

    @Override
    public String toString() {
        // The printed prefix is "UserOrderQueryBean", so log lines from this bean carry that name.
        return "UserOrderQueryBean{" +
            "totalSubUser=" + totalSubUser +
            ", total=" + total +
            ", weekSubUser=" + weekSubUser +
            ", daySubUser=" + daySubUser +
            ", monthSubUser=" + monthSubUser +
            ", subUserList=" + subUserList +
            '}';
    }

    /**
     * Holds one sub-user's id, phone, creation time as a long, name and picture URL.
     */
    public static class SubUserListBean {

        private int id;
        private String phone;
        private long createTime;
        private String userName;
        private String headPic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }
}
