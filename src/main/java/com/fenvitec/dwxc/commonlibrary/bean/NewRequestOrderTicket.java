/*
 * Bundles a userId with a list of Integer product ids into one serializable request object.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NewRequestOrderTicket implements Serializable {
    private String userId;
    private List<Integer> productIdList;

    public NewRequestOrderTicket() {
    }

    public NewRequestOrderTicket(String userId, List<Integer> productIdList) {
        this.userId = userId;
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this ticket.
        this.productIdList = productIdList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Integer> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Integer> productIdList) {
        this.productIdList = productIdList;
    }
}
