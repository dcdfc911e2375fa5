package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class QueryRmsRecipesTempNameBean implements Serializable {
    private String recipesName;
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

    public static class IngredientsListBean implements Serializable {
        private String name;
        private int unitCount;
        private String unitName;
        private String type;
        private String sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(int unitCount) {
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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    public static class AccessoriesListBean implements Serializable {
        private String name;
        private String unitName;
        private String type;
        private int unitCount;
        private String sort;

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

        public int getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(int unitCount) {
            this.unitCount = unitCount;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    public static class SeasoningListBean implements Serializable {
        private String name;
        private int unitCount;
        private String unitName;
        private String type;
        private String sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(int unitCount) {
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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
