/*
 * Pairs one recipe record with a per-item int flag in an outer holder, and keeps the recipe's many
 * attributes in a static nested bean. A caller reads the record through getRecipesInfos() and then
 * the nested getters. Neither class checks or links its fields, so each setter only overwrites its
 * own field. Because the nested class is static, it can be built with new
 * RecipesListBean.RecipesInfosBean() on its own, with no outer instance, and then passed to
 * setRecipesInfos.
 */
package com.zenlezo.experience.net.model.menubean;

public class RecipesListBean {

    /**
     * Null until setRecipesInfos runs, so calling getRecipesInfos() and then any nested getter on
     * a fresh holder throws NullPointerException.
     */
    private RecipesInfosBean recipesInfos;
    private int ifThumbsUp;

    /**
     * Returns 0 on a fresh holder, since nothing here gives the field another starting value.
     */
    public int getIfThumbsUp() {
        return ifThumbsUp;
    }

    public void setIfThumbsUp(int ifThumbsUp) {
        this.ifThumbsUp = ifThumbsUp;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned nested bean show
     * up in this holder too.
     */
    public RecipesInfosBean getRecipesInfos() {
        return recipesInfos;
    }

    /**
     * Keeps the passed reference without copying it and accepts null, which empties the holder
     * again.
     */
    public void setRecipesInfos(RecipesInfosBean recipesInfos) {
        this.recipesInfos = recipesInfos;
    }

    /**
     * Every getter in this class returns its field unchanged and every setter assigns it with no
     * range, null or format check, so a half-filled bean keeps 0, 0L or null in the rest.
     */
    public static class RecipesInfosBean {
        private int id;
        /**
         * recipesClassId and cookTypeId are Strings, not ints, so any text or null is accepted;
         * turning one into a number with Integer.parseInt throws NumberFormatException for null or
         * non-digit text.
         */
        private String recipesClassId;
        private String recipesClassName;
        private String cookTypeId;
        private String cookTypeName;
        private String recipesName;
        /**
         * The status, type and level ints below have no allowed range written in this class, so
         * any int given to a setter is stored, and unset ones read 0.
         */
        private int introductStatus;
        private String introduction;
        private int chefAuthStatus;
        private int pushIntegration;
        private int releaseType;
        private int paymentType;
        private int difficultyLevel;
        /**
         * estimateTime and estimatePer are independent ints; no unit or bound is applied here.
         */
        private int estimateTime;
        private int estimatePer;
        private String tags;
        /**
         * relatedFood and relatedTopics are Object, so their shape is set only by whatever value a
         * caller stores; check with instanceof before casting.
         */
        private Object relatedFood;
        private Object relatedTopics;
        private int step;
        private int releaseContent;
        private String packCommodity;
        private int giveTheThumbsup;
        private int commitStatus;
        private int status;
        /**
         * createTime and updateTime are long rather than int, so they keep values past 2147483647
         * that an int would wrap; for example, 3000000000 forced into an int becomes -1294967296.
         * Both default to 0L.
         */
        private long createTime;
        private long updateTime;
        /**
         * Object fields such as isTimingRelease and timingReleaseTime default to null; a stored
         * number arrives boxed, and assigning a null one to an int after a cast to Integer throws
         * NullPointerException.
         */
        private Object isTimingRelease;
        private Object timingReleaseTime;
        /**
         * browseCount, collectionCount and shareCount default to 0 and may be set to negatives,
         * since the setters do not check.
         */
        private int browseCount;
        private int collectionCount;
        private int shareCount;
        private int userId;
        private String userName;
        /**
         * userPic, userPhone and recipesPic are plain Strings, so both empty text and null are
         * possible and stay distinct.
         */
        private String userPic;
        private String userPhone;
        private String recipesPic;
        private String videoSteps;
        private int flag;
        private Object approvalStatus;
        private Object approvalId;
        private Object approvalTime;
        private Object releaseId;
        private Object releaseTime;
        private Object packIngredients;
        private String foodPreparation;
        private Object graphicSteps;
        private String classIdpath;
        private int autoIncreaseBrowseCount;
        private int autoIncreaseCollectionCount;
        private int tableFlag;
        private int previewFlag;
        private int showStatus;
        private String createName;
        private int userLevelId;
        private String userLevelName;
        /**
         * Kept apart from relatedTopics; setting one leaves the other untouched.
         */
        private Object relatedTopicsName;

        /**
         * These accessors come first although chefAuthStatus is declared mid-list; member order in
         * a Java class body has no effect on behaviour.
         */
        public int getChefAuthStatus() {
            return chefAuthStatus;
        }

        public void setChefAuthStatus(int chefAuthStatus) {
            this.chefAuthStatus = chefAuthStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecipesClassId() {
            return recipesClassId;
        }

        public void setRecipesClassId(String recipesClassId) {
            this.recipesClassId = recipesClassId;
        }

        public String getRecipesClassName() {
            return recipesClassName;
        }

        public void setRecipesClassName(String recipesClassName) {
            this.recipesClassName = recipesClassName;
        }

        public String getCookTypeId() {
            return cookTypeId;
        }

        public void setCookTypeId(String cookTypeId) {
            this.cookTypeId = cookTypeId;
        }

        public String getCookTypeName() {
            return cookTypeName;
        }

        public void setCookTypeName(String cookTypeName) {
            this.cookTypeName = cookTypeName;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public int getIntroductStatus() {
            return introductStatus;
        }

        public void setIntroductStatus(int introductStatus) {
            this.introductStatus = introductStatus;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getDifficultyLevel() {
            return difficultyLevel;
        }

        public void setDifficultyLevel(int difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public int getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(int estimateTime) {
            this.estimateTime = estimateTime;
        }

        public int getEstimatePer() {
            return estimatePer;
        }

        public void setEstimatePer(int estimatePer) {
            this.estimatePer = estimatePer;
        }

        public Object getRelatedTopics() {
            return relatedTopics;
        }

        public void setRelatedTopics(Object relatedTopics) {
            this.relatedTopics = relatedTopics;
        }

        public int getReleaseType() {
            return releaseType;
        }

        public void setReleaseType(int releaseType) {
            this.releaseType = releaseType;
        }

        public Object getIsTimingRelease() {
            return isTimingRelease;
        }

        public void setIsTimingRelease(Object isTimingRelease) {
            this.isTimingRelease = isTimingRelease;
        }

        public Object getTimingReleaseTime() {
            return timingReleaseTime;
        }

        public void setTimingReleaseTime(Object timingReleaseTime) {
            this.timingReleaseTime = timingReleaseTime;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getGiveTheThumbsup() {
            return giveTheThumbsup;
        }

        public void setGiveTheThumbsup(int giveTheThumbsup) {
            this.giveTheThumbsup = giveTheThumbsup;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public int getCommitStatus() {
            return commitStatus;
        }

        public void setCommitStatus(int commitStatus) {
            this.commitStatus = commitStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * createBy is declared below its accessors; Java allows a field to be declared anywhere in
         * the class body, so this getter compiles and works like the others.
         */
        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        /**
         * Defaults to 0 until setCreateBy is called.
         */
        private int createBy;

        /**
         * Returns the long as stored; no conversion to a date or time zone happens here.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Like createBy, an int defaulting to 0 and declared after the accessors that use it.
         */
        private int updateBy;

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getReleaseContent() {
            return releaseContent;
        }

        public void setReleaseContent(int releaseContent) {
            this.releaseContent = releaseContent;
        }

        /**
         * packCommodity is a String while packIngredients below is an Object, so callers read the
         * two pack fields in different ways.
         */
        public String getPackCommodity() {
            return packCommodity;
        }

        public void setPackCommodity(String packCommodity) {
            this.packCommodity = packCommodity;
        }

        public Object getPackIngredients() {
            return packIngredients;
        }

        public void setPackIngredients(Object packIngredients) {
            this.packIngredients = packIngredients;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * showStatus is an int here, so a missing value reads as 0 and never as null.
         */
        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public int getUserLevelId() {
            return userLevelId;
        }

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public String getUserLevelName() {
            return userLevelName;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public Object getRelatedTopicsName() {
            return relatedTopicsName;
        }

        public void setRelatedTopicsName(Object relatedTopicsName) {
            this.relatedTopicsName = relatedTopicsName;
        }

        public int getPreviewFlag() {
            return previewFlag;
        }

        public void setPreviewFlag(int previewFlag) {
            this.previewFlag = previewFlag;
        }

        public String getClassIdpath() {
            return classIdpath;
        }

        public void setClassIdpath(String classIdpath) {
            this.classIdpath = classIdpath;
        }

        /**
         * The autoIncrease counts are stored apart from browseCount and collectionCount; a
         * combined figure has to be summed by the caller, and int addition wraps, for example
         * 2147483647 + 1 gives -2147483648.
         */
        public int getAutoIncreaseBrowseCount() {
            return autoIncreaseBrowseCount;
        }

        public void setAutoIncreaseBrowseCount(int autoIncreaseBrowseCount) {
            this.autoIncreaseBrowseCount = autoIncreaseBrowseCount;
        }

        public int getAutoIncreaseCollectionCount() {
            return autoIncreaseCollectionCount;
        }

        public void setAutoIncreaseCollectionCount(int autoIncreaseCollectionCount) {
            this.autoIncreaseCollectionCount = autoIncreaseCollectionCount;
        }

        public int getTableFlag() {
            return tableFlag;
        }

        public void setTableFlag(int tableFlag) {
            this.tableFlag = tableFlag;
        }

        public int getPushIntegration() {
            return pushIntegration;
        }

        public void setPushIntegration(int pushIntegration) {
            this.pushIntegration = pushIntegration;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public String getFoodPreparation() {
            return foodPreparation;
        }

        public void setFoodPreparation(String foodPreparation) {
            this.foodPreparation = foodPreparation;
        }

        /**
         * graphicSteps is an Object while videoSteps is a String, so the two step fields need
         * different handling.
         */
        public Object getGraphicSteps() {
            return graphicSteps;
        }

        public void setGraphicSteps(Object graphicSteps) {
            this.graphicSteps = graphicSteps;
        }

        public String getVideoSteps() {
            return videoSteps;
        }

        public void setVideoSteps(String videoSteps) {
            this.videoSteps = videoSteps;
        }

        /**
         * Returns whatever Object was last stored, or null.
         */
        public Object getRelatedFood() {
            return relatedFood;
        }

        public void setRelatedFood(Object relatedFood) {
            this.relatedFood = relatedFood;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * The approval and release fields are Objects set one by one, so approvalStatus can be
         * filled while approvalId and approvalTime stay null.
         */
        public Object getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(Object approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public Object getApprovalId() {
            return approvalId;
        }

        public void setApprovalId(Object approvalId) {
            this.approvalId = approvalId;
        }

        public Object getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(Object approvalTime) {
            this.approvalTime = approvalTime;
        }

        public Object getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(Object releaseId) {
            this.releaseId = releaseId;
        }

        public Object getReleaseTime() {
            return releaseTime;
        }

        /**
         * Like the other setters, keeps whatever Object it is given, including null, with no type
         * check.
         */
        public void setReleaseTime(Object releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
