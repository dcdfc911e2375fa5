/*
 * Builds a request of a recipe id and name, a user id and a list of ContentList items. Each item
 * is a name, a type and a quantity given as a double count plus a unit name. Neither class has
 * getters or setters, so every value comes in through a constructor.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;
import java.util.List;

public class CreatePurchaseListJson implements Serializable {
    private List<ContentList> contentList;
    private int recipesId;
    private String recipesName;
    private String userId;

    public CreatePurchaseListJson() {
    }

    public CreatePurchaseListJson(int recipesId, String recipesName, String userId, List<ContentList> contentList) {
        this.recipesId = recipesId;
        this.recipesName = recipesName;
        this.userId = userId;
        this.contentList = contentList;
    }

    public static class ContentList implements Serializable {
        private String name;
        private String type;
        private double unitCount;
        private String unitName;

        public ContentList() {
        }

        /**
         * The parameter order (name, unitCount, unitName, type) differs from the field order, so
         * type is passed last.
         */
        public ContentList(String name, double unitCount, String unitName, String type) {
            this.name = name;
            this.unitCount = unitCount;
            this.unitName = unitName;
            this.type = type;
        }
    }
}
