/*
 * Shared constants for paging and month counts and a service phone string, plus IS_AUTHENTICATION,
 * a non-final static flag that any class can reassign.
 */
package com.fenvitec.dwxc.commonlibrary.api;

public class AppConst {

    /**
     * 客服电话
     */
    public static final String CUSTOMER_SERVICE_TELEPHONE="10000000000";

    /**
     * 分页列表每页限制数
     */
    public static final int PAGE_SIZE = 10;

    public static final int MONTH_SIZE = 5;

    public static final int MONTH_SIZE_KITCHEN = 1;


    /**
     * 是否认证过
     */
    public static boolean IS_AUTHENTICATION = false;
}
