/*
 * Fixed account IDs of the built-in notification sessions, kept as constants.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim;

public interface SessionId {
    String system = "admin";//系统消息
    String account = "accountNotification";//账号提醒
    String logistics = "logistics";//物流消息
}
