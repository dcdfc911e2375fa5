/*
 * Carries a login result as plain fields with getters and setters and no validation; the profile
 * sits in the nested UserBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.bean;

import java.io.Serializable;

/**
 * What every login call returns: the token pair for the HTTP header, the user id, the NIM account
 * (accid, imToken) and the user's profile. newPeopleReceivingStatus 0 means the new-user coupon
 * has not been taken yet.
 */
public class LoginBean implements Serializable {
    private String token;
    private String tokenHead;
    private String userId;
    private String accid;
    private String imToken;
    /**
     * A primitive int, so it is 0 when never set, which the class comment reads as the coupon not
     * yet taken.
     */
    private int newPeopleReceivingStatus;
    /**
     * Null when no profile was set, so callers must check it before reading user fields.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public int getNewPeopleReceivingStatus() {
        return newPeopleReceivingStatus;
    }

    public void setNewPeopleReceivingStatus(int newPeopleReceivingStatus) {
        this.newPeopleReceivingStatus = newPeopleReceivingStatus;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A static nested class, so it holds no reference to a LoginBean. It must be Serializable
     * itself, or serializing a LoginBean that has a user would throw NotSerializableException.
     */
    public static class UserBean implements Serializable {
        private String username;
        private String phone;
        /**
         * 0 when unset, like every int field here; the level name is a separate string and is not
         * derived from this id.
         */
        private int memberLevelId;
        private String memberLevelName;
        /**
         * Kept as text; nothing here parses or checks its format.
         */
        private String birthday;
        private String city;
        private String hometownCity;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getMemberLevelId() {
            return memberLevelId;
        }

        public void setMemberLevelId(int memberLevelId) {
            this.memberLevelId = memberLevelId;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getHometownCity() {
            return hometownCity;
        }

        public void setHometownCity(String hometownCity) {
            this.hometownCity = hometownCity;
        }
    }
}
