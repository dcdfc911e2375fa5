/*
 * Serializable envelope holding an int code, a String message and a two-level list of DataBean
 * entries, where each inner list is one group of entries. DataBean repeats the recipe fields of
 * QueryRecipesCollectionBean and adds an Integer id, a dateTime string and two boolean fields,
 * select and visibility, which sit beside the data fields and start false. Getters return stored
 * references, so editing an inner list or toggling select on an entry changes the bean itself.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;
import java.util.List;

public class QueryRecipesFootprintListBean implements Serializable {
    /**
     * A plain int, so a missing code reads 0; the class attaches no meaning to any value.
     */
    private int code;
    /**
     * An outer list of inner lists: data.get(i).get(j) reaches entry j of group i. Either level
     * may be null or empty, so iteration needs checks at both levels.
     */
    private List<List<DataBean>> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {
        private String browseCount;
        private String collectionCount;
        private String dateTime;
        private String headImg;
        /**
         * A boxed Integer, unlike the int paymentType. An unset id stays null, and unboxing it
         * into an int throws NullPointerException, while an unset paymentType reads 0.
         */
        private Integer id;
        private String ifThumbsUp;
        private String isExistVideo;
        private int paymentType;
        private String recipesId;
        private String recipesName;
        private String recipesPic;
        /**
         * select and visibility are booleans that start false. Their getters use the get prefix
         * rather than is (getSelect, for example), which JavaBeans introspection also accepts for
         * boolean properties.
         */
        private boolean select;
        private String userName;
        private boolean visibility;

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getIfThumbsUp() {
            return ifThumbsUp;
        }

        public void setIfThumbsUp(String ifThumbsUp) {
            this.ifThumbsUp = ifThumbsUp;
        }

        public String getIsExistVideo() {
            return isExistVideo;
        }

        public void setIsExistVideo(String isExistVideo) {
            this.isExistVideo = isExistVideo;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public String getRecipesId() {
            return recipesId;
        }

        public void setRecipesId(String recipesId) {
            this.recipesId = recipesId;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean getVisibility() {
            return visibility;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
    }
}
