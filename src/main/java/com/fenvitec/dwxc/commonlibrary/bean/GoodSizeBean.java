/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class GoodSizeBean {

}
