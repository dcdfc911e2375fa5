/*
 * Integer codes used in the "type" key of custom message JSON. CustomAttachParser maps each one to
 * its attachment class.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

public interface CustomAttachmentType {
    /**
     * ***************************自定义消息*******************************
     */
    //系统消息
    int SystemMsgNormal = 1;
    int SystemMsgComplex = 2;
    //物流消息
    int Logistics = 3;
    //账号提醒
    int AccountIntegral = 4;
    int AccountCoupon = 5;
    int AccountBean = 6;
    int AccountCard = 7;

    int Menu = 8;//菜单
    int SendItem = 9;//发送商品
    int LowPrice = 10;//低价
    int SignIn = 11;//签到
    int TimeActivities = 12;//时间活动
    /**
     * The code 13 is not assigned, so an incoming type 13 goes to the parser's default branch.
     */
    int Product = 14;//我的，商品
    int MultiRetweet = 15;//转发卡片
}
