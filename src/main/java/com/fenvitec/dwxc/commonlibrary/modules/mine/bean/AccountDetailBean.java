/*
 * Holds balance totals and a list of entries as plain fields with accessors and no checks.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Balance detail: income and spending totals and the single entries (subDtos).
 */
public class AccountDetailBean implements Serializable {
    /**
     * Totals are text, not numbers, so any arithmetic on them needs parsing first.
     */
    private String income;
    private String expenditure;
    /**
     * Null until set. A List field serializes only if the concrete list object is itself
     * Serializable, as ArrayList is.
     */
    private List<SubDtosBean> subDtos;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public List<SubDtosBean> getSubDtos() {
        return subDtos;
    }

    public void setSubDtos(List<SubDtosBean> subDtos) {
        this.subDtos = subDtos;
    }

    /**
     * Static nested and Serializable, so the entries can be serialized along with the parent
     * object.
     */
    public static class SubDtosBean implements Serializable {
        private String des;
        /**
         * Card balance and transaction amount are text as well, passed on exactly as set.
         */
        private String cardBalance;
        private String createTime;
        /**
         * 0 when unset; this class gives the values no meaning.
         */
        private int type;
        private String transactionAmount;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }
}
