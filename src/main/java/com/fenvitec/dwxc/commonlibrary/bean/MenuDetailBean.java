/*
 * Large mutable detail record. It has top-level scalars for names, pictures, counts and flags. It
 * also has lists and objects built from the static nested types below, which group ingredients,
 * video steps, preparation steps, reviews, user works, tags and product or recipe recommendations.
 * Every nested type implements Serializable, so an instance serializes as a whole as long as each
 * List implementation does. No class declares serialVersionUID, so the JVM derives one from each
 * class's structure. Adding or removing a field changes that value and stops older serialized data
 * from loading. All accessors are plain, with no validation or copying.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MenuDetailBean implements Serializable {
    /**
     * Kept as one raw String, not a List; this class never parses it.
     */
    private String advertisementList;
    /**
     * videoSteps is also a raw String, held alongside the structured videoStepList; nothing links
     * the two.
     */
    private String videoSteps;
    private String errorInfo;
    /**
     * An int code that is 0 by default; its values are not defined in this class, and it is
     * independent of errorInfo.
     */
    private int previewFlag;
    /**
     * vedio, recipesPic and pic are three separate strings, and none is derived from another.
     */
    private String vedio;
    private String recipesPic;
    private String pic;
    private String recipesName;
    /**
     * Holds VideoStepListBean steps in the order the list gives them; no index or sorting is
     * applied here.
     */
    private List<VideoStepListBean> videoStepList;
    /**
     * browseCount, collectionCount and shareCount are Strings, so arithmetic or sorting needs
     * parsing and a null check; a missing count reads as null, not 0.
     */
    private String browseCount;
    private String collectionCount;
    private String shareCount;
    private String userPic;
    /**
     * userLevelName is text, not a number.
     */
    private String userLevelName;
    private String userName;
    private String createTime;
    /**
     * isFollow is an int, not a boolean, so checks on it compare ints; it starts at 0.
     */
    private int isFollow;
    private String introduction;
    /**
     * Each list field below is null until set and stored by reference, so an empty list and a null
     * list are distinct states.
     */
    private List<TagListBean> tagList;
    /**
     * These rows carry productId and storeId; the relatedFoodList rows next to them carry only a
     * picture.
     */
    private List<RelatedPruductListBean> relatedPruductList;
    private List<RelatedFoodListBean> relatedFoodList;
    private List<RecommendListBean> recommendList;
    /**
     * Author rows repeat the top-level fields userPic, userName, userLevelName and isFollow once
     * per entry.
     */
    private List<RelationAuthorListBean> relationAuthorList;
    /**
     * userWorks and evaluates are single objects that each wrap a list plus a totalCount; both are
     * null until set.
     */
    private UserWorksBean userWorks;
    private EvaluatesBean evaluates;
    /**
     * difficultyLevel and estimatePer are ints that start at 0, while estimateTime between them is
     * a String.
     */
    private int difficultyLevel;
    /**
     * Kept as text; nothing here converts it to a number.
     */
    private String estimateTime;
    private int estimatePer;
    /**
     * Ingredient groups, each with its own inner list, so the full line count is the sum over
     * groups; for example, groups of 3 and 2 lines give 5.
     */
    private List<ReqIngredientsDtoListBean> reqIngredientsDtoList;
    /**
     * A single object, not a list; its steps sit in its stepList, and it is null until set.
     */
    private ReqFoodPreparationDtoBean reqFoodPreparationDto;
    /**
     * userId is a primitive long and id a primitive int, so neither can be null; an unset id reads
     * as 0.
     */
    private long userId;
    private int id;
    /**
     * The two recommendation lists use different row types: only CookRecommendListBean has
     * productId, and only FoodRecommendListBean has productDescription.
     */
    private List<CookRecommendListBean> cookRecommendList;
    private List<FoodRecommendListBean> foodRecommendList;

    /**
     * Accessor order here differs from field order, since getVideoSteps and setVideoSteps sit
     * between the advertisementList getter and setter; this has no effect on behavior.
     */
    public String getAdvertisementList() {
        return advertisementList;
    }

    public String getVideoSteps() {
        return videoSteps;
    }

    public void setVideoSteps(String videoSteps) {
        this.videoSteps = videoSteps;
    }

    public void setAdvertisementList(String advertisementList) {
        this.advertisementList = advertisementList;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getPreviewFlag() {
        return previewFlag;
    }

    public void setPreviewFlag(int previewFlag) {
        this.previewFlag = previewFlag;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<VideoStepListBean> getVideoStepList() {
        return videoStepList;
    }

    public void setVideoStepList(List<VideoStepListBean> videoStepList) {
        this.videoStepList = videoStepList;
    }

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

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw int; this class only stores and returns the value and gives it no meaning.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public List<RelatedPruductListBean> getRelatedPruductList() {
        return relatedPruductList;
    }

    public void setRelatedPruductList(List<RelatedPruductListBean> relatedPruductList) {
        this.relatedPruductList = relatedPruductList;
    }

    public List<RelatedFoodListBean> getRelatedFoodList() {
        return relatedFoodList;
    }

    public void setRelatedFoodList(List<RelatedFoodListBean> relatedFoodList) {
        this.relatedFoodList = relatedFoodList;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<RelationAuthorListBean> getRelationAuthorList() {
        return relationAuthorList;
    }

    public void setRelationAuthorList(List<RelationAuthorListBean> relationAuthorList) {
        this.relationAuthorList = relationAuthorList;
    }

    public UserWorksBean getUserWorks() {
        return userWorks;
    }

    public void setUserWorks(UserWorksBean userWorks) {
        this.userWorks = userWorks;
    }

    public EvaluatesBean getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(EvaluatesBean evaluates) {
        this.evaluates = evaluates;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public int getEstimatePer() {
        return estimatePer;
    }

    public void setEstimatePer(int estimatePer) {
        this.estimatePer = estimatePer;
    }

    public List<ReqIngredientsDtoListBean> getReqIngredientsDtoList() {
        return reqIngredientsDtoList;
    }

    public void setReqIngredientsDtoList(List<ReqIngredientsDtoListBean> reqIngredientsDtoList) {
        this.reqIngredientsDtoList = reqIngredientsDtoList;
    }

    public ReqFoodPreparationDtoBean getReqFoodPreparationDto() {
        return reqFoodPreparationDto;
    }

    public void setReqFoodPreparationDto(ReqFoodPreparationDtoBean reqFoodPreparationDto) {
        this.reqFoodPreparationDto = reqFoodPreparationDto;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<CookRecommendListBean> getCookRecommendList() {
        return cookRecommendList;
    }

    public void setCookRecommendList(List<CookRecommendListBean> cookRecommendList) {
        this.cookRecommendList = cookRecommendList;
    }

    public List<FoodRecommendListBean> getFoodRecommendList() {
        return foodRecommendList;
    }

    public void setFoodRecommendList(List<FoodRecommendListBean> foodRecommendList) {
        this.foodRecommendList = foodRecommendList;
    }

    /**
     * A group of ingredients: a list of IngredientsListBean rows with an id, a typeName and a
     * unitChange flag. The flag starts false, and nothing in the class reads it or converts any
     * unit.
     */
    public static class ReqIngredientsDtoListBean implements Serializable {
        /**
         * Declared with the fully qualified nested name, which is the same type as the short name
         * IngredientsListBean inside this class.
         */
        private List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> ingredientsList;
        private String id;
        private boolean unitChange;
        private String typeName;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> getIngredientsList() {
            return ingredientsList;
        }

        public void setIngredientsList(List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> ingredientsList) {
            this.ingredientsList = ingredientsList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * This boolean accessor uses the is prefix, unlike the int-typed flags elsewhere in this
         * file.
         */
        public boolean isUnitChange() {
            return unitChange;
        }

        public void setUnitChange(boolean unitChange) {
            this.unitChange = unitChange;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * One ingredient line. unitCount is a double that starts at 0.0, so a quantity such as 1.5
         * keeps its fraction; name, unitName, sort and type are Strings.
         */
        public static class IngredientsListBean implements Serializable {
            private String name;
            private double unitCount;
            private String unitName;
            private String sort;
            private String type;

            /**
             * Leaves every String null and unitCount at 0.0.
             */
            public IngredientsListBean() {
            }

            /**
             * The parameter order is name, sort, type, unitCount, unitName, which differs from
             * field order. Because sort and type are both Strings, swapping them compiles without
             * error. For example, new IngredientsListBean("salt", "1", "a", 2.5, "g") sets sort to
             * "1", type to "a", unitCount to 2.5 and unitName to "g".
             */
            public IngredientsListBean(String name, String sort, String type, double unitCount, String unitName) {
                this.name = name;
                this.sort = sort;
                this.type = type;
                this.unitCount = unitCount;
                this.unitName = unitName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returned exactly as stored, with no rounding.
             */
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
            /**
             * sort is a String, so comparing values as strings is lexicographic: "10" sorts before
             * "2" unless they are parsed first.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }
    }

    /**
     * One video step: a picture, a describe text, a playTime string, a stepName, a check flag and
     * a nested list of detail entries. playTime is a String, so using it as a position needs
     * parsing first.
     */
    public static class VideoStepListBean implements Serializable {
        private String pic;
        private String describe;
        /**
         * Null until set; each entry carries its own pic and describe, separate from the step's.
         */
        private List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> stepDetailList;
        private String playTime;
        /**
         * check starts false and changes only through setCheck. Nothing here clears other steps'
         * flags when one is set, so keeping a single checked step is up to the caller.
         */
        private boolean check;
        private String stepName;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> getStepDetailList() {
            return stepDetailList;
        }

        public void setStepDetailList(List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> stepDetailList) {
            this.stepDetailList = stepDetailList;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        /**
         * The flag is read with the is prefix and is kept per step.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        /**
         * A pic and describe pair with the same two fields as ContentListBeanX further down, but a
         * distinct type, so values do not convert between them without copying.
         */
        public static class VideoStepDetailtBean implements Serializable {
            private String pic;
            private String describe;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }
    }

    /**
     * Ties a product to a store through productId and storeId, both Strings, plus a productPic; no
     * field here holds a name or price.
     */
    public static class RelatedPruductListBean implements Serializable {
        private String productId;
        private String storeId;
        private String productPic;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }

    /**
     * Carries only productPic; unlike RelatedPruductListBean it has no id, so an item cannot be
     * tied to a product from this data alone.
     */
    public static class RelatedFoodListBean implements Serializable {
        private String productPic;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }

    /**
     * Recommendation row with an int id that starts at 0, plus Strings for pictures, names and
     * browseCount, which is text like the top-level counts.
     */
    public static class RecommendListBean implements Serializable {
        private int id;
        private String recipesPic;
        private String userPic;
        private String recipesName;
        private String userName;
        private String browseCount;

        /**
         * Returns 0 when never set, so an unset id and a real id of 0 look the same.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }
    }

    /**
     * Author row with userPic, userName, userLevelName and an int isFollow, held per entry.
     */
    public static class RelationAuthorListBean implements Serializable {
        private String userPic;
        private String userName;
        private String userLevelName;
        private int isFollow;

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserLevelName() {
            return userLevelName;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }

    /**
     * Wraps a list of ListBeanXX items and a totalCount; the count is not computed from the list,
     * so it need not equal list.size().
     */
    public static class UserWorksBean implements Serializable {
        private List<ListBeanXX> list;
        private int totalCount;

        /**
         * Returns the list as stored, which is null before setList is called.
         */
        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * Returns totalCount as set, with no fallback to the list size when it is 0.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One work entry: a list of PicBean images, a member icon and name, a description, a
         * String workBrowseCount and a boxed Long id.
         */
        public static class ListBeanXX implements Serializable {
            /**
             * A list of wrapper objects rather than plain strings, so each picture string sits one
             * level down in PicBean.pic.
             */
            private List<PicBean> pic;
            private String memberIcon;
            private String contentDes;
            private String memberName;
            private String workBrowseCount;
            /**
             * A boxed Long, so it may be null; unboxing a null id, for example by assigning
             * getId() to a long, throws NullPointerException.
             */
            private Long id;

            public List<PicBean> getPic() {
                return pic;
            }

            public void setPic(List<PicBean> pic) {
                this.pic = pic;
            }

            public String getMemberIcon() {
                return memberIcon;
            }

            public void setMemberIcon(String memberIcon) {
                this.memberIcon = memberIcon;
            }

            public String getContentDes() {
                return contentDes;
            }

            public void setContentDes(String contentDes) {
                this.contentDes = contentDes;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getWorkBrowseCount() {
                return workBrowseCount;
            }

            public void setWorkBrowseCount(String workBrowseCount) {
                this.workBrowseCount = workBrowseCount;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            /**
             * Single-field wrapper around one pic string.
             */
            public static class PicBean implements Serializable {
                private String pic;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }

    /**
     * Same shape as UserWorksBean: a list plus a totalCount that nothing here derives from
     * list.size().
     */
    public static class EvaluatesBean implements Serializable {
        private List<ListBean> list;
        private int totalCount;

        public List<ListBean> getList() {
            // Returns the stored list or null; the list is not copied.
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One review entry with twenty fields. Only id is an int; every other field, including
         * examineStatus, showStatus, status and giveTheThumbsup, is a String.
         */
        public static class ListBean implements Serializable {
            private String evaluatePerPic;
            private String evaluatePerName;
            private String evaluateDesc;
            private String createTime;
            private String replyUserName;
            private String authorReply;
            private String createBy;
            private String evaluatePerId;
            private String examineDesc;
            private String examineStatus;
            /**
             * Kept as a String; nothing here converts it to a number, so a missing value is null
             * rather than 0.
             */
            private String giveTheThumbsup;
            private int id;
            private String recipesId;
            private String recipesName;
            /**
             * roofPlacement is a String value that is not parsed here.
             */
            private String roofPlacement;
            private String showStatus;
            private String status;
            private String updateBy;
            private String updateTime;
            private String replyUserId;

            /**
             * Leaves all Strings null and id at 0.
             */
            public ListBean() {
            }

            /**
             * Takes all twenty fields, sorted alphabetically except that replyUserId and
             * replyUserName come last, so the order differs from field declaration order. There
             * are nineteen String parameters, so a shifted argument still compiles and silently
             * lands in the wrong field. Check each argument against this signature.
             */
            public ListBean(String authorReply, String createBy, String createTime, String evaluateDesc, String evaluatePerId, String evaluatePerName, String evaluatePerPic, String examineDesc, String examineStatus, String giveTheThumbsup, int id, String recipesId, String recipesName, String roofPlacement, String showStatus, String status, String updateBy, String updateTime, String replyUserId, String replyUserName) {
                this.authorReply = authorReply;
                this.createBy = createBy;
                this.createTime = createTime;
                this.evaluateDesc = evaluateDesc;
                this.evaluatePerId = evaluatePerId;
                this.evaluatePerName = evaluatePerName;
                this.evaluatePerPic = evaluatePerPic;
                this.examineDesc = examineDesc;
                this.examineStatus = examineStatus;
                this.giveTheThumbsup = giveTheThumbsup;
                this.id = id;
                this.recipesId = recipesId;
                this.recipesName = recipesName;
                this.roofPlacement = roofPlacement;
                this.showStatus = showStatus;
                this.status = status;
                this.updateBy = updateBy;
                this.updateTime = updateTime;
                this.replyUserId = replyUserId;
                this.replyUserName = replyUserName;
            }

            public String getEvaluatePerPic() {
                return evaluatePerPic;
            }

            public void setEvaluatePerPic(String evaluatePerPic) {
                this.evaluatePerPic = evaluatePerPic;
            }

            public String getEvaluatePerName() {
                return evaluatePerName;
            }

            public void setEvaluatePerName(String evaluatePerName) {
                this.evaluatePerName = evaluatePerName;
            }

            public String getEvaluateDesc() {
                return evaluateDesc;
            }

            public void setEvaluateDesc(String evaluateDesc) {
                this.evaluateDesc = evaluateDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * replyUserName and replyUserId sit apart from authorReply, and nothing here checks
             * that a reply has both a name and an id.
             */
            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getAuthorReply() {
                return authorReply;
            }

            public void setAuthorReply(String authorReply) {
                this.authorReply = authorReply;
            }
            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getEvaluatePerId() {
                return evaluatePerId;
            }

            public void setEvaluatePerId(String evaluatePerId) {
                this.evaluatePerId = evaluatePerId;
            }

            public String getExamineDesc() {
                return examineDesc;
            }

            public void setExamineDesc(String examineDesc) {
                this.examineDesc = examineDesc;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }

            public String getGiveTheThumbsup() {
                return giveTheThumbsup;
            }

            public void setGiveTheThumbsup(String giveTheThumbsup) {
                this.giveTheThumbsup = giveTheThumbsup;
            }

            /**
             * id is the entry's only primitive field, so it reads 0 when unset, while recipesId is
             * a String.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getRoofPlacement() {
                return roofPlacement;
            }

            public void setRoofPlacement(String roofPlacement) {
                this.roofPlacement = roofPlacement;
            }

            public String getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(String showStatus) {
                this.showStatus = showStatus;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getReplyUserId() {
                return replyUserId;
            }

            public void setReplyUserId(String replyUserId) {
                this.replyUserId = replyUserId;
            }

        }
    }

    /**
     * Preparation section: a list of StepListBeanX steps plus a tips string; both start null.
     */
    public static class ReqFoodPreparationDtoBean implements Serializable {
        private List<StepListBeanX> stepList;
        private String tips;

        /**
         * Returns the stored list itself; steps keep whatever order the list holds.
         */
        public List<StepListBeanX> getStepList() {
            return stepList;
        }

        public void setStepList(List<StepListBeanX> stepList) {
            this.stepList = stepList;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * One preparation step: a stepName and a list of ContentListBeanX entries. The contentList
         * field is declared after the stepName accessors, which changes nothing at runtime.
         */
        public static class StepListBeanX implements Serializable {
            private String stepName;

            public String getStepName() {
                return stepName;
            }

            public void setStepName(String stepName) {
                this.stepName = stepName;
            }

            /**
             * Uses the fully qualified nested name, which resolves to the same ContentListBeanX
             * declared just below.
             */
            private List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> contentList;

            /**
             * Returns the stored content list, which is null until setContentList is called.
             */
            public List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> getContentList() {
                return contentList;
            }

            public void setContentList(List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> contentList) {
                this.contentList = contentList;
            }

            /**
             * A pic and describe pair for one part of a step; both start null.
             */
            public static class ContentListBeanX implements Serializable {
                private String pic;
                private String describe;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }
            }
        }
    }

    /**
     * Product row with productId, productPic, productName and productPrice, all Strings; the price
     * is never parsed here.
     */
    public static class CookRecommendListBean implements Serializable {
        private String productId;
        private String productPic;
        private String productName;
        private String productPrice;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }
    }

    /**
     * Like CookRecommendListBean, but with productDescription in place of productId.
     */
    public static class FoodRecommendListBean implements Serializable {
        private String productPic;
        private String productName;
        private String productPrice;
        private String productDescription;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }
    }

    /**
     * Product row with startTime and endTime Strings, display fields and a boxed Long id; nothing
     * here compares the two times or checks that endTime follows startTime.
     */
    public static class AdvertisementBean implements Serializable {
        private String startTime;
        private String endTime;
        private String productPic;
        private String productName;
        private String productSubTitle;
        private String productPrice;
        /**
         * A boxed Long that is null until set; unboxing a null to long throws
         * NullPointerException.
         */
        private Long id;

        /**
         * startTime is returned as text, and nothing here parses it into a date.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        public void setProductSubTitle(String productSubTitle) {
            this.productSubTitle = productSubTitle;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    /**
     * Single-field wrapper holding one tagName string.
     */
    public static class TagListBean implements Serializable {
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
