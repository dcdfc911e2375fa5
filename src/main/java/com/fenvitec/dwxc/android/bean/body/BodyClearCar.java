/*
 * Request body holding two int flags for a clear-cars call: the vehicle type and the clear scope.
 */
package com.fenvitec.dwxc.android.bean.body;

public class BodyClearCar {
    /**
     * 车辆类型：1搬家车 0货拉拉车
     */
    private int type;
    /**
     * 1清掉所有车 0清掉一种车
     */
    private int transType;

    public BodyClearCar(int type, int transType) {
        this.type = type;
        this.transType = transType;
    }

    /**
     * Leaves both flags at 0, which by the field notes means type 0 and clearing a single kind.
     */
    public BodyClearCar() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }
}
