package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * 私人定制订单详情 (/orderCombo/info/{orderId}); serviceTrackInfo is a JSON list of ServiceTrackInfoBean
 */
public class OrderComboInfoBean implements Serializable {

    private int id;
    private int orderType;
    private int receiveStatus;
    private int orderStatus;
    private String serviceTrackInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceTrackInfo() {
        return serviceTrackInfo;
    }

    public void setServiceTrackInfo(String serviceTrackInfo) {
        this.serviceTrackInfo = serviceTrackInfo;
    }

    public static class ServiceTrackInfoBean implements Serializable {
        private String name;
        private String date;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
