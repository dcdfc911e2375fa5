/*
 * Request body rating one repair application, identified by applyId, with a satisfaction code.
 */
package com.fenvitec.dwxc.android.bean.body;

public class BodyRepairEstimate {

    private long applyId;
    /**
     1：满意   2：不满意
     */
    private int estimate;

    /**
     * Leaves estimate at 0, outside the 1/2 scale, until setEstimate or the two-arg constructor
     * sets it.
     */
    public BodyRepairEstimate() {
    }

    public BodyRepairEstimate(long applyId, int estimate) {
        this.applyId = applyId;
        this.estimate = estimate;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public int getEstimate() {
        return estimate;
    }

    public void setEstimate(int estimate) {
        this.estimate = estimate;
    }
}
