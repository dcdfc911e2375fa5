/*
 * Read-only view of one stored-value card: balance, type, name, validity window, selection flag,
 * two pictures and usage data, exposed through getters with no setters.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class EnableCardList implements Serializable {
    /**
     * The balance is a String here, while WriteOrderBean's DisableCardList keeps cardBalance as a
     * double. Comparing or summing them needs a parse such as new BigDecimal(cardBalance), which
     * throws if the balance is null.
     */
    private String cardBalance;
    private int cardType;
    private String cardName;
    private String effectiveStartTime;
    private String effectiveEndTime;
    private int isSelect;
    private String picDark;
    private String picBright;
    private int cardUseType;
    private String cardUseNum;
    private int id;

    public String getCardBalance() {
        return cardBalance;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getPicDark() {
        return picDark;
    }

    public String getPicBright() {
        return picBright;
    }

    public int getCardUseType() {
        return cardUseType;
    }

    public String getCardUseNum() {
        return cardUseNum;
    }

    public int getId() {
        return id;
    }

}
