/*
 * Public code, message and Long data fields, used directly; data may be null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

public class Ids {

    public int code;
    public String message;
    public Long data;
}
