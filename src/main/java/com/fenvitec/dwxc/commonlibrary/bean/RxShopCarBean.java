/*
 * Holds a private int index that no method reads or writes, so it stays 0.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class RxShopCarBean {
    private int index;
}
