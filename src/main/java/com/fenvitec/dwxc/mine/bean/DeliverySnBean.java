/*
 * Holds one shipment record: a long id, a deliverySn string and a deliveryName string, each read
 * and written directly.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class DeliverySnBean implements Serializable {
    /**
     * id is a long, so an instance whose id was never set reports 0.
     */
    private long id;
    private String deliverySn;
    private String deliveryName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }
}
