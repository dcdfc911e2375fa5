/*
 * Request object holding a recipe class name, page and number, set once through the constructor.
 */
package com.fenvitec.dwxc.menushare.json;

public class RecipesByCookTypeJson {
    private String recipesClassName;
    private int page;
    private int number;

    public RecipesByCookTypeJson(String recipesClassName, int page, int number) {
        this.recipesClassName = recipesClassName;
        this.page = page;
        this.number = number;
    }
}
