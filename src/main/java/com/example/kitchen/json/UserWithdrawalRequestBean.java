/*
 * Holds the fields of a withdrawal request, all set once by the constructor in the order they are
 * declared.
 */
package com.example.kitchen.json;

/**
 * 用户提现请求
 */
public class UserWithdrawalRequestBean {


    /**
     * userId : 0
     * withdrawalAmount : 0
     * withdrawType : 0
     * withdrawAccount : string
     * withdrawName : string
     * withdrawalChannel : string
     */

    private Integer userId;
    /**
     * The amount is a string, so its decimal text is kept exactly as the caller gives it.
     */
    private String withdrawalAmount;
    /**
     * An Integer, so a null passed to the constructor stays null instead of becoming 0.
     */
    private Integer withdrawType;
    private String withdrawAccount;
    private String withdrawName;
    private String withdrawalChannel;

    public UserWithdrawalRequestBean(Integer userId, String withdrawalAmount, Integer withdrawType, String withdrawAccount, String withdrawName, String withdrawalChannel) {
        this.userId = userId;
        this.withdrawalAmount = withdrawalAmount;
        this.withdrawType = withdrawType;
        this.withdrawAccount = withdrawAccount;
        this.withdrawName = withdrawName;
        this.withdrawalChannel = withdrawalChannel;
    }
}
