/*
 * Holds one record as a flat set of private fields, each read and written only through its own
 * public getter and setter. No method touches any field but its own, so setters can be called in
 * any order and no call depends on another. Most fields are typed Object and start as null. The
 * int, long and boolean fields start at 0 or false, so a value never set looks the same as one set
 * to zero or false. Setters check nothing and store exactly the value or reference passed in.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and an instance gets
 * its values only through setters afterwards. equals, hashCode and toString are not overridden, so
 * two instances holding identical values are still unequal under equals and hash by identity.
 */
public class RecipesInfoListByClassPageBean {

    /**
     * String-typed, so unlike the many Object fields below its getter needs no cast; it is null
     * until setRecipesPic is called.
     */
    private String recipesPic;
    /**
     * Primitive int, so a fresh instance reports 0 and the field can never hold null; getId cannot
     * tell an unset value from a real 0.
     */
    private int id;
    /**
     * From here most fields are declared Object, so any value can be stored, whether a Number, a
     * String, a collection or null. A reader must test with instanceof before casting; a wrong
     * cast throws ClassCastException at the reader, not at the setter.
     */
    private Object recipesClassId;
    private Object recipesClassName;
    private Object cookTypeId;
    private Object cookTypeName;
    private String recipesName;
    private Object introductStatus;
    private Object introduction;
    private Object tags;
    private Object difficultyLevel;
    private Object estimateTime;
    private Object estimatePer;
    private Object relatedTopics;
    private Object releaseType;
    private Object isTimingRelease;
    private Object timingReleaseTime;
    /**
     * collectionCount is Object, while the three counters that follow are int. Code that sums or
     * compares these counts must unbox or cast this one and handle null, which the ints can never
     * be.
     */
    private Object collectionCount;
    /**
     * The int counters start at 0 and accept negative values. If a caller increments one and
     * writes it back past Integer.MAX_VALUE (2147483647), the result wraps to -2147483648, because
     * nothing here bounds the range.
     */
    private int giveTheThumbsup;
    private int browseCount;
    private int shareCount;
    private Object userId;
    private String userName;
    private String userPic;
    private Object commitStatus;
    private Object status;
    /**
     * createBy is an int while updateBy below is Object, so the two cannot be compared with == or
     * arithmetic without unboxing or casting updateBy first.
     */
    private int createBy;
    /**
     * createTime is the only long field. It starts at 0, and this class fixes no unit or epoch for
     * it, so callers must agree on one among themselves.
     */
    private long createTime;
    private Object updateBy;
    private Object updateTime;
    private Object step;
    private Object releaseContent;
    private Object packCommodity;
    private Object packIngredients;
    /**
     * paymentType is an int that defaults to 0, so an instance never given a payment type reports
     * 0 rather than null.
     */
    private int paymentType;
    private Object showStatus;
    private Object createName;
    private Object userLevelId;
    private Object userLevelName;
    private Object userPhone;
    private Object relatedTopicsName;
    private Object previewFlag;
    private Object classIdpath;
    private Object autoIncreaseBrowseCount;
    private Object autoIncreaseCollectionCount;
    private Object tableFlag;
    private Object pushIntegration;
    private Object foodPreparation;
    private Object graphicSteps;
    /**
     * videoSteps is a String while graphicSteps above is Object, so code handling both step kinds
     * must treat them differently.
     */
    private String videoSteps;
    private Object relatedFood;
    private Object flag;
    private Object approvalStatus;
    private Object approvalId;
    private Object approvalTime;
    private Object releaseId;
    private Object releaseName;
    private Object releaseDate;
    private Object type;
    private Object orderBy;
    private Object recipesEvaluateCount;
    /**
     * Both boolean flags start false. Their getters use the JavaBeans is-prefix, so any tool that
     * finds properties by accessor name sees them as giveTheThumbsupFlag and collectionFlag.
     */
    private boolean giveTheThumbsupFlag;
    private boolean collectionFlag;
    private Object rebateAmount;
    private Object viewFlag;
    private Object ids;
    private Object recipesRelatedIngredientsDtoList;
    private Object foodPreparationStepList;
    private Object videoStepDto;
    private Object graphicStepDto;
    private Object productTagDtoList;
    private Object recipesClassChuJuDtoList;
    private Object recipesClassDtoList;
    private Object cookTypeDtoList;
    private Object recipesRelatedProductDtoList;
    private Object recommendList;
    private Object recipesUserWorksDtoList;
    private Object memberDtoList;
    private Object memberDto;
    private Object recipesInfoList;
    private Object recipesEvaluateDtoList;
    private Object page;
    private Object number;
    private Object startTime;
    private Object endTime;
    /**
     * chefAuthStatus is declared last but its accessors come first in the class. As an int it
     * defaults to 0 and cannot be null.
     */
    private int chefAuthStatus;


    /**
     * Returns 0 when setChefAuthStatus has never been called on this instance.
     */
    public int getChefAuthStatus() {
        return chefAuthStatus;
    }

    /**
     * Takes any int, negatives included; no set of allowed status values is checked here.
     */
    public void setChefAuthStatus(int chefAuthStatus) {
        this.chefAuthStatus = chefAuthStatus;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    /**
     * Returns the primitive by value, so changing the result does not touch the stored field.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored reference itself. If that object is mutable, changes a caller makes
     * through it are visible to every later reader of this bean.
     */
    public Object getRecipesClassId() {
        return recipesClassId;
    }

    /**
     * Passing null clears the field. No copy is made, so the bean and the caller share the same
     * object from then on.
     */
    public void setRecipesClassId(Object recipesClassId) {
        this.recipesClassId = recipesClassId;
    }

    public Object getRecipesClassName() {
        return recipesClassName;
    }

    public void setRecipesClassName(Object recipesClassName) {
        this.recipesClassName = recipesClassName;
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

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public Object getIntroductStatus() {
        return introductStatus;
    }

    public void setIntroductStatus(Object introductStatus) {
        this.introductStatus = introductStatus;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public Object getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(Object difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public Object getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(Object estimateTime) {
        this.estimateTime = estimateTime;
    }

    public Object getEstimatePer() {
        return estimatePer;
    }

    public void setEstimatePer(Object estimatePer) {
        this.estimatePer = estimatePer;
    }

    public Object getRelatedTopics() {
        return relatedTopics;
    }

    public void setRelatedTopics(Object relatedTopics) {
        this.relatedTopics = relatedTopics;
    }

    public Object getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(Object releaseType) {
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

    public Object getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Object collectionCount) {
        this.collectionCount = collectionCount;
    }

    /**
     * Returns the int counter; 0 means either never set or explicitly set to zero.
     */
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

    /**
     * userId is Object while createBy is int, so comparing the two needs a cast or an unboxing
     * step chosen by the caller.
     */
    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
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

    public Object getCommitStatus() {
        return commitStatus;
    }

    public void setCommitStatus(Object commitStatus) {
        this.commitStatus = commitStatus;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    /**
     * Returns the raw long as stored. With no unit fixed here, 1000 could be seconds or
     * milliseconds depending on what the writer used.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Any long is accepted, negatives and 0 included; 0 is also the value reported before this
     * setter is ever called.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getStep() {
        return step;
    }

    public void setStep(Object step) {
        this.step = step;
    }

    public Object getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(Object releaseContent) {
        this.releaseContent = releaseContent;
    }

    public Object getPackCommodity() {
        return packCommodity;
    }

    public void setPackCommodity(Object packCommodity) {
        this.packCommodity = packCommodity;
    }

    public Object getPackIngredients() {
        return packIngredients;
    }

    public void setPackIngredients(Object packIngredients) {
        this.packIngredients = packIngredients;
    }

    /**
     * Returns 0 when unset, the same as an explicit 0, so callers cannot use 0 to mean "not given"
     * without a separate convention.
     */
    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public Object getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Object showStatus) {
        this.showStatus = showStatus;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getUserLevelId() {
        return userLevelId;
    }

    public void setUserLevelId(Object userLevelId) {
        this.userLevelId = userLevelId;
    }

    public Object getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(Object userLevelName) {
        this.userLevelName = userLevelName;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }

    public Object getRelatedTopicsName() {
        return relatedTopicsName;
    }

    public void setRelatedTopicsName(Object relatedTopicsName) {
        this.relatedTopicsName = relatedTopicsName;
    }

    public Object getPreviewFlag() {
        return previewFlag;
    }

    public void setPreviewFlag(Object previewFlag) {
        this.previewFlag = previewFlag;
    }

    public Object getClassIdpath() {
        return classIdpath;
    }

    public void setClassIdpath(Object classIdpath) {
        this.classIdpath = classIdpath;
    }

    public Object getAutoIncreaseBrowseCount() {
        return autoIncreaseBrowseCount;
    }

    public void setAutoIncreaseBrowseCount(Object autoIncreaseBrowseCount) {
        this.autoIncreaseBrowseCount = autoIncreaseBrowseCount;
    }

    public Object getAutoIncreaseCollectionCount() {
        return autoIncreaseCollectionCount;
    }

    public void setAutoIncreaseCollectionCount(Object autoIncreaseCollectionCount) {
        this.autoIncreaseCollectionCount = autoIncreaseCollectionCount;
    }

    public Object getTableFlag() {
        return tableFlag;
    }

    public void setTableFlag(Object tableFlag) {
        this.tableFlag = tableFlag;
    }

    public Object getPushIntegration() {
        return pushIntegration;
    }

    public void setPushIntegration(Object pushIntegration) {
        this.pushIntegration = pushIntegration;
    }

    public Object getFoodPreparation() {
        return foodPreparation;
    }

    public void setFoodPreparation(Object foodPreparation) {
        this.foodPreparation = foodPreparation;
    }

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

    public Object getRelatedFood() {
        return relatedFood;
    }

    public void setRelatedFood(Object relatedFood) {
        this.relatedFood = relatedFood;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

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

    public Object getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(Object releaseName) {
        this.releaseName = releaseName;
    }

    public Object getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Object releaseDate) {
        this.releaseDate = releaseDate;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Object orderBy) {
        this.orderBy = orderBy;
    }

    public Object getRecipesEvaluateCount() {
        return recipesEvaluateCount;
    }

    public void setRecipesEvaluateCount(Object recipesEvaluateCount) {
        this.recipesEvaluateCount = recipesEvaluateCount;
    }

    /**
     * Uses the is-prefix because the field is a primitive boolean. It reports false both when
     * unset and when set to false.
     */
    public boolean isGiveTheThumbsupFlag() {
        return giveTheThumbsupFlag;
    }

    public void setGiveTheThumbsupFlag(boolean giveTheThumbsupFlag) {
        this.giveTheThumbsupFlag = giveTheThumbsupFlag;
    }

    /**
     * Like isGiveTheThumbsupFlag, this is kept independently; setting one flag never changes the
     * other.
     */
    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public Object getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(Object rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public Object getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(Object viewFlag) {
        this.viewFlag = viewFlag;
    }

    /**
     * ids is typed Object, so nothing here says whether it holds one value, an array or a list. A
     * caller must inspect its runtime type before iterating.
     */
    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    /**
     * Although the name ends in List, the declared type is Object. The getter promises no List, so
     * a caller must check with instanceof List before casting, and must also handle null.
     */
    public Object getRecipesRelatedIngredientsDtoList() {
        return recipesRelatedIngredientsDtoList;
    }

    /**
     * Stores whatever object is passed, list or not, with no copy. Later changes to a passed-in
     * list show up through the getter.
     */
    public void setRecipesRelatedIngredientsDtoList(Object recipesRelatedIngredientsDtoList) {
        this.recipesRelatedIngredientsDtoList = recipesRelatedIngredientsDtoList;
    }

    public Object getFoodPreparationStepList() {
        return foodPreparationStepList;
    }

    public void setFoodPreparationStepList(Object foodPreparationStepList) {
        this.foodPreparationStepList = foodPreparationStepList;
    }

    /**
     * Returns a single Object rather than a list, unlike most of the neighbouring fields whose
     * names end in List.
     */
    public Object getVideoStepDto() {
        return videoStepDto;
    }

    public void setVideoStepDto(Object videoStepDto) {
        this.videoStepDto = videoStepDto;
    }

    public Object getGraphicStepDto() {
        return graphicStepDto;
    }

    public void setGraphicStepDto(Object graphicStepDto) {
        this.graphicStepDto = graphicStepDto;
    }

    public Object getProductTagDtoList() {
        return productTagDtoList;
    }

    public void setProductTagDtoList(Object productTagDtoList) {
        this.productTagDtoList = productTagDtoList;
    }

    public Object getRecipesClassChuJuDtoList() {
        return recipesClassChuJuDtoList;
    }

    public void setRecipesClassChuJuDtoList(Object recipesClassChuJuDtoList) {
        this.recipesClassChuJuDtoList = recipesClassChuJuDtoList;
    }

    public Object getRecipesClassDtoList() {
        return recipesClassDtoList;
    }

    public void setRecipesClassDtoList(Object recipesClassDtoList) {
        this.recipesClassDtoList = recipesClassDtoList;
    }

    public Object getCookTypeDtoList() {
        return cookTypeDtoList;
    }

    public void setCookTypeDtoList(Object cookTypeDtoList) {
        this.cookTypeDtoList = cookTypeDtoList;
    }

    public Object getRecipesRelatedProductDtoList() {
        return recipesRelatedProductDtoList;
    }

    public void setRecipesRelatedProductDtoList(Object recipesRelatedProductDtoList) {
        this.recipesRelatedProductDtoList = recipesRelatedProductDtoList;
    }

    public Object getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(Object recommendList) {
        this.recommendList = recommendList;
    }

    public Object getRecipesUserWorksDtoList() {
        return recipesUserWorksDtoList;
    }

    public void setRecipesUserWorksDtoList(Object recipesUserWorksDtoList) {
        this.recipesUserWorksDtoList = recipesUserWorksDtoList;
    }

    /**
     * memberDtoList and memberDto below are separate fields; setting one leaves the other
     * unchanged, so they can disagree.
     */
    public Object getMemberDtoList() {
        return memberDtoList;
    }

    public void setMemberDtoList(Object memberDtoList) {
        this.memberDtoList = memberDtoList;
    }

    public Object getMemberDto() {
        return memberDto;
    }

    public void setMemberDto(Object memberDto) {
        this.memberDto = memberDto;
    }

    /**
     * Returns the stored reference unchanged; null if never set.
     */
    public Object getRecipesInfoList() {
        return recipesInfoList;
    }

    public void setRecipesInfoList(Object recipesInfoList) {
        this.recipesInfoList = recipesInfoList;
    }

    public Object getRecipesEvaluateDtoList() {
        return recipesEvaluateDtoList;
    }

    public void setRecipesEvaluateDtoList(Object recipesEvaluateDtoList) {
        this.recipesEvaluateDtoList = recipesEvaluateDtoList;
    }

    /**
     * page and number are Object, not int, so a caller reading them as counts must cast or parse
     * and decide what null means.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Returns exactly what setNumber stored, or null before any call.
     */
    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    /**
     * startTime and endTime are stored independently, and no ordering between them is enforced in
     * this class.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns null until setEndTime is called; no default is derived from startTime.
     */
    public Object getEndTime() {
        return endTime;
    }

    /**
     * Accepts any Object, including a value earlier than startTime, because the setter compares it
     * with nothing.
     */
    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }
}
