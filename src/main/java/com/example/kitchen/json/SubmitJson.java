/*
 * Holds the ids and names of an order's combo, chef, store and store field, set and read through
 * one setter and getter per field. The three numeric fields use Integer, so an unset value stays
 * null rather than becoming 0. toString prints them bare and prints the string fields in single
 * quotes.
 */
package com.example.kitchen.json;

public class SubmitJson {

    /**
     * orderType :
     * comboId :
     * comboGradeId :
     * chefId :
     * chefName :
     * storeId :
     * storeName :
     * storeFieldId :
     * storeFieldName :
     */

    private Integer orderType;
    private Integer comboId;
    private Integer comboGradeId;
    /**
     * Each id string has a matching name string; nothing here keeps the two consistent.
     */
    private String chefId;
    private String chefName;
    private String storeId;
    private String storeName;
    private String storeFieldId;
    private String storeFieldName;

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public Integer getComboGradeId() {
        return comboGradeId;
    }

    /**
     * Accepts null, which clears an id set earlier.
     */
    public void setComboGradeId(Integer comboGradeId) {
        this.comboGradeId = comboGradeId;
    }

    public String getChefId() {
        return chefId;
    }

    public void setChefId(String chefId) {
        this.chefId = chefId;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFieldId() {
        return storeFieldId;
    }

    public void setStoreFieldId(String storeFieldId) {
        this.storeFieldId = storeFieldId;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    /**
     * A null Integer prints as null, and a null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SubmitJson{" +
                "orderType=" + orderType +
                ", comboId=" + comboId +
                ", comboGradeId=" + comboGradeId +
                ", chefId='" + chefId + '\'' +
                ", chefName='" + chefName + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeFieldId='" + storeFieldId + '\'' +
                ", storeFieldName='" + storeFieldName + '\'' +
                '}';
    }
}
