package com.zenlezo.experience.bean;

import com.fenvitec.dwxc.mine.bean.InvoiceDeTailBean;

/**
 * 预约订单发票信息 (/invoice/getBookingInvoice/{invoiceId})，与订单发票同一结构
 */
public class NewInvoiceDeTailBean extends InvoiceDeTailBean {
}
