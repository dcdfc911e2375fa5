package com.fenvitec.dwxc.mine.discern;

/**
 * Demo使用的一些参数配置的示例
 * appId 可以在申请的时候和webank确定
 */
public class BuildConfig
{
    //[必选] 依据应用的包名进行申请
    //webank会为每个请求商分配唯一的,出于安全考虑，此处值仅供示例，请使用自己应用的
    public final static String appId = "YOUR_APP_ID";

    //示例是用的环境
    //测试环境: https://ida.test.webank.com/
    //生产环境：https://ida.webank.com/
    public final static String hostUrl = "https://ida.webank.com/";
}
