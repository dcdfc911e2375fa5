/*
 * Plain mutable holder for one call's DNS timing, response size, success flag and error text.
 */
package com.zenlezo.experience.net.base;

public class OkHttpEvent {

    // DNS解析开始时间
    public long dnsStartTime;

    // DNS解析结束时间
    public long dnsEndTime;

    // 响应数据大小
    public long responseBodySize;

    // 请求是否成功
    public boolean apiSuccess;

    // 失败原因及错误信息
    public String errorReason;
}
