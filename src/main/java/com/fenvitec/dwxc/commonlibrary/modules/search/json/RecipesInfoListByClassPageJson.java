/*
 * Holds a recipe-list request for one class: class id, sort order, page and count, plus an
 * optional recipe name. Constructors are the only way to set these values.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

public class RecipesInfoListByClassPageJson {
    private String recipesClassId;//食谱分类id
    private int orderBy;//排序
    private int page;
    private int number;
    private String recipesName;

    public RecipesInfoListByClassPageJson(String recipesClassId, int order, int page, int number) {
        this.recipesClassId = recipesClassId;
        this.orderBy = order;
        this.page = page;
        this.number = number;
    }

    /**
     * The recipesClassName argument is stored in recipesName. The four-argument form leaves
     * recipesName null.
     */
    public RecipesInfoListByClassPageJson(String recipesClassId, int orderBy, int page, int number, String recipesClassName) {
        this.recipesClassId = recipesClassId;
        this.orderBy = orderBy;
        this.page = page;
        this.number = number;
        this.recipesName = recipesClassName;
    }
}
