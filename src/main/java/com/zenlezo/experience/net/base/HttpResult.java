package com.zenlezo.experience.net.base;

/**
 * The envelope of every ServerAPI call: {"code", "message", "data"}, the same JSON as BaseResponse.
 * code 200 is success, 401 an invalid token.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
