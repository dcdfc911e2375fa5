/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

public class ReadyBean {
}
