/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.fenvitec.dwxc.android.bean;

public class PayInfo {
}
