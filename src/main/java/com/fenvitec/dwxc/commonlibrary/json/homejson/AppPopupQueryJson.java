/*
 * A data holder for a popup query that carries a single integer type.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

public class AppPopupQueryJson {
    private int type;

    public AppPopupQueryJson(int type) {
        this.type = type;
    }
}
