/*
 * Holds one recipe template: a recipesName and three lists of ingredient, accessory and seasoning
 * entries. The three nested entry classes carry the same five values, name, unitCount, unitName,
 * type and sort, each with a no-arg and a five-argument constructor. They are distinct types, so a
 * list of one cannot hold the others. Values are stored exactly as given; nothing here converts
 * units, drops duplicates or orders entries by sort.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class QueryRmsRecipesTempNameBean implements Serializable {
    private String recipesName;
    /**
     * Each list is null until its setter runs. The getter hands back that same list object, so
     * adding to it changes this bean's contents.
     */
    private List<IngredientsListBean> ingredientsList;
    private List<AccessoriesListBean> accessoriesList;
    private List<SeasoningListBean> seasoningList;

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public List<IngredientsListBean> getIngredientsList() {
        return ingredientsList;
    }

    public void setIngredientsList(List<IngredientsListBean> ingredientsList) {
        this.ingredientsList = ingredientsList;
    }

    public List<AccessoriesListBean> getAccessoriesList() {
        return accessoriesList;
    }

    public void setAccessoriesList(List<AccessoriesListBean> accessoriesList) {
        this.accessoriesList = accessoriesList;
    }

    public List<SeasoningListBean> getSeasoningList() {
        return seasoningList;
    }

    public void setSeasoningList(List<SeasoningListBean> seasoningList) {
        this.seasoningList = seasoningList;
    }

    /**
     * unitCount is a double and sort an int, so unset values read as 0.0 and 0. A quantity like
     * 0.1 is held only as the nearest binary double.
     */
    public static class IngredientsListBean implements Serializable {
        private String name;
        private double unitCount;
        private String unitName;
        private String type;
        private int sort;

        public IngredientsListBean() {
        }

        /**
         * Arguments come in the order type, name, unitCount, unitName, sort, which differs from
         * the field order. For example, new IngredientsListBean(t, "flour", 200.0, "g", 1) stores
         * name "flour", unitCount 200.0, unitName "g" and sort 1.
         */
        public IngredientsListBean(String type, String name, double unitCount, String unitName, int sort) {
            this.type = type;
            this.name = name;
            this.unitCount = unitCount;
            this.unitName = unitName;
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(double unitCount) {
            this.unitCount = unitCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Has the same five values as IngredientsListBean, with the fields declared in another order.
     * That order changes neither the accessors nor the constructor.
     */
    public static class AccessoriesListBean implements Serializable {
        private String name;
        private String unitName;
        private String type;
        private double unitCount;
        private int sort;

        public AccessoriesListBean() {
        }

        /**
         * Uses the same argument order as the ingredient constructor: type first, then name,
         * unitCount, unitName and sort. Swapping name and type still compiles, since both are
         * Strings, and silently stores them reversed.
         */
        public AccessoriesListBean(String type, String name, double unitCount, String unitName, int sort) {
            this.type = type;
            this.name = name;
            this.unitCount = unitCount;
            this.unitName = unitName;
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(double unitCount) {
            this.unitCount = unitCount;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Identical in shape to IngredientsListBean, but a separate type, so seasoning entries cannot
     * be mixed into the other two lists.
     */
    public static class SeasoningListBean implements Serializable {
        private String name;
        private double unitCount;
        private String unitName;
        private String type;
        private int sort;

        public SeasoningListBean() {
        }

        /**
         * Takes type, name, unitCount, unitName and sort. A unitCount of 1.5 and a sort of 2 are
         * stored exactly as passed, with no rounding or checks.
         */
        public SeasoningListBean(String type, String name, double unitCount, String unitName, int sort) {
            this.type = type;
            this.name = name;
            this.unitCount = unitCount;
            this.unitName = unitName;
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(double unitCount) {
            this.unitCount = unitCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
