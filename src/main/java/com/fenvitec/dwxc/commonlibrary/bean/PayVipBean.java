/*
 * Wraps one nested payment response that holds six signing strings and an aliPayRes string, each
 * passed through its setter and getter unchanged.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class PayVipBean implements Serializable {
    /**
     * Null until set; readers must check it before calling its getters, or they get a
     * NullPointerException.
     */
    private PayResponseBean payResponse;

    public PayResponseBean getPayResponse() {
        return payResponse;
    }

    public void setPayResponse(PayResponseBean payResponse) {
        this.payResponse = payResponse;
    }

    /**
     * It has the same seven fields as PayExchangeBean.PayResponseBean but is a separate class, so
     * moving values between the two means copying each field.
     */
    public static class PayResponseBean implements Serializable {
        private String partnerid;
        private String prepayid;
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String paySign;
        /**
         * aliPayRes sits next to the six signing strings with nothing linking them; any of them
         * may be filled or left null independently.
         */
        private String aliPayRes;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public String getAliPayRes() {
            return aliPayRes;
        }

        public void setAliPayRes(String aliPayRes) {
            this.aliPayRes = aliPayRes;
        }
    }
}
