/*
 * Empty bean with no fields or methods, so instances carry no data.
 */
package com.fenvitec.dwxc.newmenushare.menushare.bean;

public class FansBean {
}
