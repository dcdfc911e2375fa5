/*
 * Holds one list entry as seven fields with getters and setters and no other logic. It matches
 * CrowdDetailBean.VmsCrowdFundingDtoListBean field for field but is a distinct type.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 众筹列表（/CrowdFunding/list）的一项
 */
public class CrowdListBean implements Serializable {
    /**
     * An int, while CrowdDetailBean's own id is a long, so passing a detail id into this field
     * needs a narrowing cast.
     */
    private int id;
    private String name;
    private String pic;
    /**
     * A double, so compare with a tolerance rather than ==.
     */
    private double percent;
    private int memberCount;
    /**
     * BigDecimal keeps exact decimals. Both stay null until set, and equals also compares scale
     * (2.0 and 2.00 differ), so use compareTo for value checks.
     */
    private BigDecimal amount;
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
