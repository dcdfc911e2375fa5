/*
 * Shared code and msg fields, starting at 0 and empty; CityPickerBean extends it.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class BaseBean {
    public int code = 0;
    public String msg = "";

}
