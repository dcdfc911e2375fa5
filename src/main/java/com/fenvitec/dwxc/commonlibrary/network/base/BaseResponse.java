package com.fenvitec.dwxc.commonlibrary.network.base;

/**
 * The envelope of every NetWorkManager/NewNetWorkManager call: {"code", "message", "data"}.
 * code 200 is success, 401 an invalid or expired token; on failure message says why.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
