/*
 * One card option: an int id, a type name, tips text, a BigDecimal issuing amount, an int
 * integration value and a local select flag.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员卡的一种开卡方式（月卡、年卡……），价格和可抵积分
 */
public class TypeListBean implements Serializable {
    private int id;
    private String typeName;
    private String tips;
    /**
     * Null until set; callers that format the amount must handle that.
     */
    private BigDecimal cardIssuingAmount;
    private int integration;
    /**
     * UI selection state, false by default and independent of the option data.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public BigDecimal getCardIssuingAmount() {
        return cardIssuingAmount;
    }

    public void setCardIssuingAmount(BigDecimal cardIssuingAmount) {
        this.cardIssuingAmount = cardIssuingAmount;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
