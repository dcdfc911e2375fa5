package com.fenvitec.dwxc.commonlibrary.network.base;

/**
 * The envelope whose data is a plain value, for calls that only report a flag (makeUpGroupValidate: "1" = the group can be joined).
 */
public class MyResponse {
    public int code;
    public String message;
    public String data;
}
