package com.calravia.overdiscount.bean;

/**
 * Request body posted by OverApi.applyTrial. The ids are held as Strings here, while the
 * applyDetail query takes long ids. purposeList is a single String, not a collection. sign is an
 * int, so it is sent as 0 when never set.
 */
public class TrialBean {

        private String onTrialRelateId;
        private String onTrialRelateProductId;
        private String onTrialRelateSkuId;
        private String other;
        private String purposeList;
        private int sign;

        public String getOnTrialRelateId() {
            return onTrialRelateId;
        }

        public void setOnTrialRelateId(String onTrialRelateId) {
            this.onTrialRelateId = onTrialRelateId;
        }

        public String getOnTrialRelateProductId() {
            return onTrialRelateProductId;
        }

        public void setOnTrialRelateProductId(String onTrialRelateProductId) {
            this.onTrialRelateProductId = onTrialRelateProductId;
        }

        public String getOnTrialRelateSkuId() {
            return onTrialRelateSkuId;
        }

        public void setOnTrialRelateSkuId(String onTrialRelateSkuId) {
            this.onTrialRelateSkuId = onTrialRelateSkuId;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getPurposeList() {
            return purposeList;
        }

        public void setPurposeList(String purposeList) {
            this.purposeList = purposeList;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
}
