/*
 * Exposes one int memberLevelId through a getter only; it reads 0 when never set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class CardInfoBean implements Serializable {
    private int memberLevelId;

    public int getMemberLevelId() {
        return memberLevelId;
    }

}
