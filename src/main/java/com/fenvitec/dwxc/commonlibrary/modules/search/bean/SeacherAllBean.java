/*
 * Holds one combined search result split into three lists: recipe rows, product rows and food
 * rows. Each row type is a static nested class of plain fields with a getter and setter per field,
 * and no accessor computes or checks anything. Gson's SerializedName annotation is used here, so
 * with Gson each field is filled from the JSON key that matches its own name. That means the keys
 * are recipesList, productList and foodList, even though the accessors are called getTwoRecipes,
 * getTwoProduct and getTwoFood. All three row types share the same sixteen base fields, and
 * product and food rows add originalPrice, memberLevelPic and storeId.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeacherAllBean {

    /**
     * The JSON key is the field name, so renaming this field changes what Gson reads. Renaming the
     * getTwoRecipes/setTwoRecipes pair does not change the key.
     */
    private List<TwoRecipesBean> recipesList;

    /**
     * Filled from the "productList" key. A response without that key leaves it null, not an empty
     * list.
     */
    private List<TwoProductBean> productList;
    /**
     * Filled from the "foodList" key, with the same null-when-absent rule as the other two lists.
     */
    private List<TwoFoodBean> foodList;

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this result
     * object too. Check for null before iterating.
     */
    public List<TwoFoodBean> getTwoFood() {
        return foodList;
    }

    /**
     * Keeps the reference as given, so later changes to the caller's list show through getTwoFood.
     */
    public void setTwoFood(List<TwoFoodBean> foodList) {
        this.foodList = foodList;
    }

    public List<TwoProductBean> getTwoProduct() {
        return productList;
    }

    /**
     * Stores the reference without a copy, and null is accepted.
     */
    public void setTwoProduct(List<TwoProductBean> productList) {
        this.productList = productList;
    }

    /**
     * Returns null when the recipe list was never set or was missing from the JSON.
     */
    public List<TwoRecipesBean> getTwoRecipes() {
        return recipesList;
    }

    public void setTwoRecipes(List<TwoRecipesBean> recipesList) {
        this.recipesList = recipesList;
    }

    /**
     * One recipe row. Fields typed Object take whatever JSON value arrives, and Gson's default
     * handling turns a string into String, a number into Double and an object into a map. For
     * example, "like": 3 comes back as Double 3.0, so casting getLike() to Integer throws
     * ClassCastException.
     */
    public static class TwoRecipesBean {

        /**
         * A primitive int, so a row without an id reads as 0, which looks the same as a real id of
         * 0.
         */
        private int id;
        private String pic;
        private String name;
        private Object tag;
        /**
         * Kept as text rather than a number, so "12.50" stays "12.50". Parse it before doing
         * arithmetic or comparisons.
         */
        private String price;
        /**
         * Also text, and it can be null while price is set, so show or compare the two separately.
         */
        private String vipPrice;
        private Object introduction;
        private Object headPic;
        private Object userName;
        /**
         * Both like and isLike are untyped, so a flag may come back as Boolean, Double or String
         * depending on the JSON. Check the type before using it.
         */
        private Object like;
        private Object isLike;
        private Object browse;
        private Object resourcesType;
        private Object resourcesId;
        private Object contentUrl;
        /**
         * The last of the sixteen base fields that recur in the same order in TwoProductBean and
         * TwoFoodBean.
         */
        private Object colorValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getHeadPic() {
            return headPic;
        }

        public void setHeadPic(Object headPic) {
            this.headPic = headPic;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getLike() {
            return like;
        }

        public void setLike(Object like) {
            this.like = like;
        }

        public Object getIsLike() {
            return isLike;
        }

        public void setIsLike(Object isLike) {
            this.isLike = isLike;
        }

        public Object getBrowse() {
            return browse;
        }

        public void setBrowse(Object browse) {
            this.browse = browse;
        }

        public Object getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(Object resourcesType) {
            this.resourcesType = resourcesType;
        }

        public Object getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(Object resourcesId) {
            this.resourcesId = resourcesId;
        }

        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Object getColorValue() {
            return colorValue;
        }

        public void setColorValue(Object colorValue) {
            this.colorValue = colorValue;
        }
    }

    /**
     * One product row. It has two separate price fields: price, read from the "price" key, and
     * priceText, read only from the key named in its annotation.
     */
    public static class TwoProductBean {

        private int id;
        private String pic;
        private String name;
        private Object tag;
        /**
         * Gson reads and writes priceText only under this exact key string, not under "price". A
         * row that has just a "price" key fills the price field further down and leaves priceText
         * null.
         */
        @SerializedName("price 2022-04-08 13:48:35.437 22138-22412/com.fenvitec.dwxc.android D/HttpLogger: ")
        private String priceText;
        private String vipPrice;
        private Object introduction;
        private Object headPic;
        private Object userName;
        private Object like;
        private Object isLike;
        private Object browse;
        private Object resourcesType;
        private Object resourcesId;
        private Object contentUrl;
        private Object colorValue;
        /**
         * Filled from the plain "price" key. It is independent of priceText, so setting one never
         * changes the other.
         */
        private String price;
        /**
         * Text like price, so parse it before comparing it with price or vipPrice.
         */
        private String originalPrice;
        /**
         * An int, unlike pic which is a String. It reads 0 when the key is missing.
         */
        private int memberLevelPic;
        /**
         * An int here, while the query classes in the json package carry storeId as a String.
         * Convert with String.valueOf when passing it into a query.
         */
        private int storeId;

        /**
         * Returns 0 for rows whose JSON has no storeId.
         */
        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Holds a value only when the JSON contains the annotated key. Otherwise it stays null
         * even if getPrice returns text.
         */
        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getHeadPic() {
            return headPic;
        }

        public void setHeadPic(Object headPic) {
            this.headPic = headPic;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getLike() {
            return like;
        }

        public void setLike(Object like) {
            this.like = like;
        }

        public Object getIsLike() {
            return isLike;
        }

        public void setIsLike(Object isLike) {
            this.isLike = isLike;
        }

        public Object getBrowse() {
            return browse;
        }

        public void setBrowse(Object browse) {
            this.browse = browse;
        }

        public Object getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(Object resourcesType) {
            this.resourcesType = resourcesType;
        }

        public Object getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(Object resourcesId) {
            this.resourcesId = resourcesId;
        }

        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Object getColorValue() {
            return colorValue;
        }

        public void setColorValue(Object colorValue) {
            this.colorValue = colorValue;
        }

        /**
         * Returns the "price" text, or null if the row had no such key.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }
    }

    /**
     * One food row. It has the same fields as a recipe row plus originalPrice, memberLevelPic and
     * storeId.
     */
    public static class TwoFoodBean {

        private int id;
        private String pic;
        private String name;
        private Object tag;
        /**
         * Food rows have a single price field read from "price" and no priceText.
         */
        private String price;
        private String vipPrice;
        private Object introduction;
        private Object headPic;
        private Object userName;
        private Object like;
        private Object isLike;
        private Object browse;
        private Object resourcesType;
        private Object resourcesId;
        private Object contentUrl;
        private Object colorValue;
        /**
         * Text, like price. It is null when the row has no original price.
         */
        private String originalPrice;
        private int memberLevelPic;
        /**
         * An int that reads 0 when missing, as in TwoProductBean.
         */
        private int storeId;

        /**
         * Returns the primitive storeId, so absent and zero look the same.
         */
        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getHeadPic() {
            return headPic;
        }

        public void setHeadPic(Object headPic) {
            this.headPic = headPic;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getLike() {
            return like;
        }

        public void setLike(Object like) {
            this.like = like;
        }

        public Object getIsLike() {
            return isLike;
        }

        public void setIsLike(Object isLike) {
            this.isLike = isLike;
        }

        public Object getBrowse() {
            return browse;
        }

        public void setBrowse(Object browse) {
            this.browse = browse;
        }

        public Object getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(Object resourcesType) {
            this.resourcesType = resourcesType;
        }

        public Object getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(Object resourcesId) {
            this.resourcesId = resourcesId;
        }

        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Object getColorValue() {
            return colorValue;
        }

        public void setColorValue(Object colorValue) {
            this.colorValue = colorValue;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }
    }
}
