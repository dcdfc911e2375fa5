/*
 * Offers one method, initBBuriedPoint, whose body ignores its arguments.
 */
package com.fenvitec.dwxc.commonlibrary;

public class BuriedPoint {
    public void initBBuriedPoint(Integer id, Integer nId, String obj){
    }

}
