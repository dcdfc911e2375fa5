/*
 * Packs one withdrawal request: user id, amount, type, account, name, channel and source, all set
 * by the single constructor with no accessors.
 */
package com.fenvitec.dwxc.mine.bean;

public class UserWithdrawalRequestBean {

    private Integer userId;
    /**
     * The amount is a string, so its format and precision are left to whoever builds the request
     * and to the receiving side.
     */
    private String withdrawalAmount;
    private Integer withdrawType;
    private String withdrawAccount;
    private String withdrawName;
    private String withdrawalChannel;
    private String withdrawSource;

    public UserWithdrawalRequestBean(Integer userId, String withdrawalAmount, Integer withdrawType, String withdrawAccount, String withdrawName, String withdrawalChannel, String withdrawSource) {
        this.userId = userId;
        this.withdrawalAmount = withdrawalAmount;
        this.withdrawType = withdrawType;
        this.withdrawAccount = withdrawAccount;
        this.withdrawName = withdrawName;
        this.withdrawalChannel = withdrawalChannel;
        this.withdrawSource = withdrawSource;
    }

}
