/*
 * Serves as the element type of UnionApi.myChangeList and as the single result of changeDetail, so
 * list rows and the detail call share one shape. Every member is a private field with a plain
 * getter and setter and no checks.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.math.BigDecimal;

public class MyChange {

    /**
     * id is an int while changeDetail takes a long, so passing getId() widens without loss; for
     * example 42 is sent as id=42.
     */
    private int id;
    private int exchangeType;
    private int exchangeClass;
    private String exchangeSn;
    private int relationId;
    private String relationPic;
    private String relationName;
    /**
     * exchangePrice, exchangePoint and exchangeTotal are BigDecimal and null until set;
     * exchangeTotal is not computed from the other two here, so it holds only what was stored.
     */
    private BigDecimal exchangePrice;
    private BigDecimal exchangePoint;
    private BigDecimal exchangeTotal;
    /**
     * createTime is stored as text and never parsed here.
     */
    private String createTime;
    /**
     * deliveryCompany and deliverySn are null until set, so code that reads them must handle null
     * as well as empty strings.
     */
    private String deliveryCompany;
    private String deliverySn;
    private String exchangeNote;

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExchangeClass() {
        return exchangeClass;
    }

    public void setExchangeClass(int exchangeClass) {
        this.exchangeClass = exchangeClass;
    }

    public String getExchangeSn() {
        return exchangeSn;
    }

    public void setExchangeSn(String exchangeSn) {
        this.exchangeSn = exchangeSn;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRelationPic() {
        return relationPic;
    }

    public void setRelationPic(String relationPic) {
        this.relationPic = relationPic;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public BigDecimal getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(BigDecimal exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public BigDecimal getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(BigDecimal exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    /**
     * Returns the stored BigDecimal; since BigDecimal is immutable, a caller cannot alter the
     * bean's value through it.
     */
    public BigDecimal getExchangeTotal() {
        return exchangeTotal;
    }

    public void setExchangeTotal(BigDecimal exchangeTotal) {
        this.exchangeTotal = exchangeTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public String getExchangeNote() {
        return exchangeNote;
    }

    public void setExchangeNote(String exchangeNote) {
        this.exchangeNote = exchangeNote;
    }
}
