/*
 * A data holder for a coupon request that carries a list of coupon ids.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

import java.util.List;

public class GetCouponJson {

    /**
     * The list reference is kept exactly as the caller passed it.
     */
    private List<Long> couponId;

    public GetCouponJson(List<Long> couponId) {
        this.couponId = couponId;
    }
}
