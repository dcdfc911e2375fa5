/*
 * Empty Serializable class with no fields or methods; it carries only its type.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class RequestShopCarTicket implements Serializable {
}
