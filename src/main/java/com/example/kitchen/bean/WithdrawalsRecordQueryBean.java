package com.example.kitchen.bean;

/**
 * 提现记录的一项，与我的提现记录同一结构; status 1 审核中, 2 提现成功, 其它失败; applicationTime is epoch milliseconds in text
 */
public class WithdrawalsRecordQueryBean extends com.fenvitec.dwxc.mine.bean.WithdrawalsRecordQueryBean {
}
