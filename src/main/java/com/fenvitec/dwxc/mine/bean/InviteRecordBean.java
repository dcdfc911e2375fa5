/*
 * Wraps a list of ListBean entries, each holding a String id, a nickName and an inviteTime string,
 * all exposed through plain accessors.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class InviteRecordBean implements Serializable {
    /**
     * The list is held and returned by reference, and it is null until setList is called.
     */
    private List<InviteRecordBean.ListBean> list;

    public List<InviteRecordBean.ListBean> getList() {
        return list;
    }

    public void setList(List<InviteRecordBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * id is a String here, so an entry whose id was never set reads null rather than 0.
         */
        private String id;
        private String nickName;
        private String inviteTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }
    }
}
