/*
 * Read-only serializable tree of group records: a count held as a string, then a list of records.
 * Each record carries an order id, a difference string, an invalid-time string and a list of
 * members, and each member exposes only a head string. Every field has a getter and none has a
 * setter, so the shown code never fills them; unset lists read as null and unset ints as 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.util.List;

public class GroupActivityBean implements Serializable {
    private String groupCount;
    private List<RecordDtoListBean> recordDtoList;

    public String getGroupCount() {
        return groupCount;
    }

    public List<RecordDtoListBean> getRecordDtoList() {
        return recordDtoList;
    }

    public static class RecordDtoListBean implements Serializable {
        private int orderId;
        private String difference;
        private List<RelateMemberDtosBean> relateMemberDtos;
        private String invalidTime;

        public int getOrderId() {
            return orderId;
        }

        public String getDifference() {
            return difference;
        }

        public List<RelateMemberDtosBean> getRelateMemberDtos() {
            return relateMemberDtos;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public static class RelateMemberDtosBean implements Serializable {
            private String memberHead;

            public String getMemberHead() {
                return memberHead;
            }

        }
    }
}
