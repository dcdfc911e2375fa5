/*
 * Has the same shape as DeleteAddress but holds Long ids, so the two id lists are not
 * interchangeable.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteBean implements Serializable {
    private List<Long> ids;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

}
