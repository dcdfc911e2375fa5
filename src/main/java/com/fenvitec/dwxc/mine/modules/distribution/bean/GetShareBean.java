/*
 * Declares an empty bean with no fields or methods.
 */
package com.fenvitec.dwxc.mine.modules.distribution.bean;

public class GetShareBean {
}
