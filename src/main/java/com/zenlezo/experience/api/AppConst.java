/*
 * Holds app-wide constants: page size, selectable month counts, a service phone number, and one
 * mutable login flag.
 */
package com.zenlezo.experience.api;

public class AppConst {
    //每页请求的数量
    public static final int PAGE_SIZE = 10;

    //是否登录
    public static boolean IS_AUTHENTICATION = false;


    //颜值卡月卡支持选择月份数量
    public static final int MONTH_SIZE = 5;
    //厨房月卡支持选择月份数量
    public static final int MONTH_SIZE_KITCHEN = 1;


    //客服电话
    public static final String CUSTOMER_SERVICE_TELEPHONE = "13000000000";
}
