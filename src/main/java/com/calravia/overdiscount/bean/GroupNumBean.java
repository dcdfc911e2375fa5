/*
 * Holds a count plus a list of member entries, each carrying one memberHead string. groupCount and
 * the list are set separately, so groupCount need not equal the list size.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团中（/makeUpGroup/grouppingList）：参与人数和参与人头像
 */
public class GroupNumBean implements Serializable {
    private int groupCount;
    /**
     * Null until set, so check for null before iterating.
     */
    private List<RelateMemberDtosBean> relateMemberDtos;

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public List<RelateMemberDtosBean> getRelateMemberDtos() {
        return relateMemberDtos;
    }

    public void setRelateMemberDtos(List<RelateMemberDtosBean> relateMemberDtos) {
        this.relateMemberDtos = relateMemberDtos;
    }

    /**
     * One member entry; getMemberHead returns null if memberHead was never set.
     */
    public static class RelateMemberDtosBean implements Serializable {
        private String memberHead;

        public String getMemberHead() {
            return memberHead;
        }

        public void setMemberHead(String memberHead) {
            this.memberHead = memberHead;
        }
    }
}
