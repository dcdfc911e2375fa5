package com.fenvitec.dwxc.commonlibrary.network.base;

/**
 * The envelope without data, for calls that only report whether they succeeded.
 */
public class MyResponse {
    public int code;
    public String message;
}
