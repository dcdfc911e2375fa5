/*
 * Holds a recipe menu query made of a name, a recipe class name and a cook type name, plus page,
 * count and sort. All of these are set once by the single constructor.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

public class appMenuQueryJson {

    private String name;
    private String recipesClassName;

    private String cookTypeName;

    private int page;
    private int number;
    private int sort;

    public appMenuQueryJson(String name, String recipesClassName, String cookTypeName, int page, int number, int sort) {
        this.name=name;
        this.recipesClassName=recipesClassName;
        this.cookTypeName=cookTypeName;
        this.page=page;
        this.number=number;
        this.sort=sort;


    }
}
