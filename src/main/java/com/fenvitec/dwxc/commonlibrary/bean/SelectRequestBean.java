/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class SelectRequestBean {
}
