/*
 * Describes one withdrawal record: the withdrawal type and account, the amount, a status, the
 * application time and remarks, all as strings.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class WithdrawalsRecordQueryBean implements Serializable {
    private String withdrawType;
    private String withdrawAccount;
    /**
     * withdrawalAmount and applicationTime stay as text, so summing amounts or sorting by time
     * needs parsing first; WithdrawalsRecordBean keeps its totalAmount as a Double, so the two are
     * in different forms.
     */
    private String withdrawalAmount;
    /**
     * status and withdrawType are free strings, not enums, so any comparison against expected
     * values must match the exact text the data carries.
     */
    private String status;
    private String applicationTime;
    private String remarks;

    public String getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
