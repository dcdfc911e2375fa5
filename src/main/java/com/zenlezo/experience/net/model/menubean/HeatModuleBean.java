/*
 * Models one module entry as a ModuleBean of settings, a list of RmsRecipesBean entries and a sort
 * value for the pair. Every member is a plain getter or setter with no checks, so lists and
 * objects are shared by reference, unset objects stay null and unset ints stay 0. Many nested
 * fields are typed Object, so callers must test or cast what they read. RmsRecipesBean also holds
 * a Drawable, which reaches it only through setRankingPic.
 */
package com.zenlezo.experience.net.model.menubean;

import android.graphics.drawable.Drawable;

import java.util.List;

public class HeatModuleBean {

    private ModuleBean module;
    /**
     * This sort belongs to the outer entry and is separate from ModuleBean's own sort; nothing
     * here keeps the two equal.
     */
    private int sort;
    /**
     * Null until setRmsRecipes is called; getRmsRecipes returns this same list object, so a caller
     * that adds or removes entries changes this bean's list too.
     */
    private List<RmsRecipesBean> rmsRecipes;

    public ModuleBean getModule() {
        return module;
    }

    public void setModule(ModuleBean module) {
        this.module = module;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<RmsRecipesBean> getRmsRecipes() {
        return rmsRecipes;
    }

    public void setRmsRecipes(List<RmsRecipesBean> rmsRecipes) {
        this.rmsRecipes = rmsRecipes;
    }

    /**
     * Settings of one module: the int fields read 0 when never set, and the Object fields read
     * null when never set and may hold any type, so a cast on them can throw ClassCastException.
     */
    public static class ModuleBean {

        private int id;
        private int sort;
        /**
         * Typed Object and distinct from the outer class's module field, which is a ModuleBean.
         */
        private Object module;
        private String moduleTitle;
        private String moduleTitleIcon;
        private int contentType;
        private Object contentMore;
        /**
         * A plain int with no link to rmsRecipes; nothing here limits the list to this many
         * entries.
         */
        private int contentMaxQuantity;
        private int showStatus;
        private Object createTime;
        private Object modifyTime;
        private Object isDelete;
        private Object supId;
        private Object nextId;
        /**
         * Defaults to 0 when never set, so a missing value reads the same as a real type 0.
         */
        private int moduleType;
        /**
         * Typed Object and separate from the outer rmsRecipes list; setting one does not touch the
         * other.
         */
        private Object recipes;
        private Object content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public Object getModule() {
            return module;
        }

        public void setModule(Object module) {
            this.module = module;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getModuleTitleIcon() {
            return moduleTitleIcon;
        }

        public void setModuleTitleIcon(String moduleTitleIcon) {
            this.moduleTitleIcon = moduleTitleIcon;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public Object getContentMore() {
            return contentMore;
        }

        public void setContentMore(Object contentMore) {
            this.contentMore = contentMore;
        }

        public int getContentMaxQuantity() {
            return contentMaxQuantity;
        }

        public void setContentMaxQuantity(int contentMaxQuantity) {
            this.contentMaxQuantity = contentMaxQuantity;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Object isDelete) {
            this.isDelete = isDelete;
        }

        public Object getSupId() {
            return supId;
        }

        public void setSupId(Object supId) {
            this.supId = supId;
        }

        public Object getNextId() {
            return nextId;
        }

        public void setNextId(Object nextId) {
            this.nextId = nextId;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public Object getRecipes() {
            return recipes;
        }

        public void setRecipes(Object recipes) {
            this.recipes = recipes;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }
    }

    /**
     * One entry of rmsRecipes; only id, recipesName and recipesPic have concrete types, and the
     * other data fields are Object and may be null.
     */
    public static class RmsRecipesBean {
        /**
         * A Drawable that is not marked transient, unlike rankingPic in HeatMoreContentBean; it is
         * null until setRankingPic is called.
         */
        private Drawable rankingPic;

        public Drawable getRankingPic() {
            return rankingPic;
        }

        public void setRankingPic(Drawable rankingPic) {
            this.rankingPic = rankingPic;
        }

        /**
         * Defaults to 0, so an entry whose id was never set reads as id 0.
         */
        private int id;
        private String recipesName;
        private Object recipesClassName;
        private Object recipesClassId;
        private Object cookTypeId;
        private Object cookTypeName;
        private String recipesPic;
        /**
         * Typed Object here, while HeatMoreContentBean types userName as String; a caller that
         * reads it as text must convert it.
         */
        private Object userName;
        private Object releaseType;
        private Object paymentType;
        private Object createName;
        /**
         * Typed Object here but String in HeatMoreContentBean, so the same value is read
         * differently from the two classes.
         */
        private Object createTime;
        private Object showStatus;
        private Object type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public Object getRecipesClassName() {
            return recipesClassName;
        }

        public void setRecipesClassName(Object recipesClassName) {
            this.recipesClassName = recipesClassName;
        }

        public Object getRecipesClassId() {
            return recipesClassId;
        }

        public void setRecipesClassId(Object recipesClassId) {
            this.recipesClassId = recipesClassId;
        }

        public Object getCookTypeId() {
            return cookTypeId;
        }

        public void setCookTypeId(Object cookTypeId) {
            this.cookTypeId = cookTypeId;
        }

        public Object getCookTypeName() {
            return cookTypeName;
        }

        public void setCookTypeName(Object cookTypeName) {
            this.cookTypeName = cookTypeName;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getReleaseType() {
            return releaseType;
        }

        public void setReleaseType(Object releaseType) {
            this.releaseType = releaseType;
        }

        public Object getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(Object paymentType) {
            this.paymentType = paymentType;
        }

        public Object getCreateName() {
            return createName;
        }

        public void setCreateName(Object createName) {
            this.createName = createName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(Object showStatus) {
            this.showStatus = showStatus;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
