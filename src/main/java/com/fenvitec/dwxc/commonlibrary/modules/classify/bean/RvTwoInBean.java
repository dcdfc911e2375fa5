/*
 * An empty class with no fields or methods.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.bean;

public class RvTwoInBean {
}
