/*
 * Holds one name, set only by the constructor; no method reads it.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class RecipesTypeQueryBean {

    public RecipesTypeQueryBean(String name) {
        this.name=name;
    }

    private String name;
}
