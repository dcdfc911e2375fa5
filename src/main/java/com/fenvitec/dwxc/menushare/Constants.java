/*
 * Keeps one menu detail object in a static, app-wide mutable field.
 */
package com.fenvitec.dwxc.menushare;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;

public class Constants {
    public static MenuDetailBean detailBean;
}
