/*
 * Plain holder of six values (a user id, city and operation details as text, plus three Integer
 * codes), with a getter and setter per field and no other logic.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

public class BuriedPointBean {
    private String userId;
    /**
     * Integer wrappers rather than int, so each of these three stays null until set instead of
     * defaulting to 0.
     */
    private Integer userSource;
    private Integer sectorIdentification;
    private Integer pageType;
    /**
     * Free text; no length or format is enforced here.
     */
    private String operationDetails;
    private String city;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getUserSource() {
        return userSource;
    }

    public void setUserSource(Integer userSource) {
        this.userSource = userSource;
    }

    public Integer getSectorIdentification() {
        return sectorIdentification;
    }

    public void setSectorIdentification(Integer sectorIdentification) {
        this.sectorIdentification = sectorIdentification;
    }

    public Integer getPageType() {
        return pageType;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public String getOperationDetails() {
        return operationDetails;
    }

    public void setOperationDetails(String operationDetails) {
        this.operationDetails = operationDetails;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
