/*
 * Wraps one list of strings, which is null until setList is called and is returned as stored, not
 * copied.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotBean implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
