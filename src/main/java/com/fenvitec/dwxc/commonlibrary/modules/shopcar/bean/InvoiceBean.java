/*
 * Holds a single invoice id, readable only; it reads 0 if never filled.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

}
