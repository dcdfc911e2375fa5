/*
 * Pairs BaseBean's code and msg with a data list of AreasBean trees.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;

public class CityPickerBean extends BaseBean{
    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }

}
