/*
 * Wraps one int id in a Serializable object; an id that is never set reads 0.
 */
package com.fenvitec.dwxc.commonlibrary.json;

import java.io.Serializable;

public class QueryByIdJson implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
