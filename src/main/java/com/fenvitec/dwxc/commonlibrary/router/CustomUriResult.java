package com.fenvitec.dwxc.commonlibrary.router;

/**
 * 登录弹层CODE码说明
 */
public interface CustomUriResult {

    /**
     * 取消登录
     */
    int CODE_LOGIN_CANCEL = -100;
    /**
     * 登录失败
     */
    int CODE_LOGIN_FAILURE = -101;
    /**
     * 定位失败
     */
    int CODE_LOCATION_FAILURE = -200;
}
