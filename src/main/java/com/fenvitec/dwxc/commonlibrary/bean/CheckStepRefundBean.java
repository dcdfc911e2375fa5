/*
 * Holds the outcome of a step-order refund check, an int flag plus a message text; the sample in
 * the class comment pairs flag 1 with a message.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class CheckStepRefundBean {
    /**
     * stepRefundFlag : 1
     * message : 当前阶梯订单状态暂支持申请售后
     */

    private int stepRefundFlag;
    private String message;

    public int getStepRefundFlag() {
        return stepRefundFlag;
    }

    public void setStepRefundFlag(int stepRefundFlag) {
        this.stepRefundFlag = stepRefundFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
