package com.example.kitchen.bean;

/**
 * 厨房订单发票信息 (/invoice/getComboInvoice/{id})，与订单发票 (/invoice/getInvoice) 同一结构
 */
public class InvoiceDeTailBean extends com.fenvitec.dwxc.mine.bean.InvoiceDeTailBean {
}
