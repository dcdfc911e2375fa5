/*
 * Wraps a list of Integer ids for deletion; the setter stores the caller's list reference as
 * given.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteAddress implements Serializable {
    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

}
