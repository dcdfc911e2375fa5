/*
 * Holds one recipe's detail data as flat fields plus lists of nested records: recipe and author
 * text, String counters, two Boolean flags, rebate amounts, a memberDto, ingredients, step texts,
 * linked and recommended products, user works, members, other recipes and evaluations. Each field
 * has its own getter and setter that store and return values as given. No method derives one field
 * from another or checks that related fields agree. Counters are Strings while id,
 * difficultyLevel, estimateTime, estimatePer, releaseContent and videoCss are ints, so callers
 * convert as needed.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecipesInfoDetailBean implements Serializable {
    private String recipesName;
    private String userPic;
    private String userName;
    private String userLevelName;
    private int id;
    /**
     * browseCount, giveTheThumbsup, collectionCount, shareCount and recipesEvaluateCount are
     * Strings, not numbers, so adding one to a count means parsing first. Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String browseCount;
    private String giveTheThumbsup;
    private String collectionCount;
    private String shareCount;
    private String recipesEvaluateCount;
    /**
     * giveTheThumbsupFlag and collectionFlag are Boolean objects, so each can be null as well as
     * true or false. if (bean.getCollectionFlag()) throws NullPointerException while it is null,
     * whereas Boolean.TRUE.equals(bean.getCollectionFlag()) treats null as false.
     */
    private Boolean giveTheThumbsupFlag;
    private Boolean collectionFlag;
    /**
     * rebateAmount is a String and separate from rebateAmountIngredients; neither is computed from
     * the other here.
     */
    private String rebateAmount;
    /**
     * memberDto reuses MemberDtoListBean, the same type as each memberDtoList element. The two are
     * set independently, and nothing ties this one to any list entry.
     */
    private MemberDtoListBean memberDto;
    private String introduction;
    /**
     * difficultyLevel, estimateTime and estimatePer are ints, so unset values read as 0. No range
     * is enforced, so negative values are stored as given.
     */
    private int difficultyLevel;
    private int estimateTime;
    private int estimatePer;
    private List<RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList;
    /**
     * foodPreparation, graphicSteps and videoSteps are single Strings stored as given. This class
     * does not parse them into the nested step types below.
     */
    private String foodPreparation;
    private String graphicSteps;
    /**
     * releaseContent is an int whose values this class neither defines nor checks; it defaults to
     * 0.
     */
    private int releaseContent;
    private String recipesPic;
    private String videoSteps;
    /**
     * Linked products, each a RecipesRelatedProductDtoListBean whose productPrice is a double.
     */
    private List<RecipesRelatedProductDtoListBean> recipesRelatedProductDtoList;
    /**
     * Recommended products use RecommendListBean, which has the same fields as the linked-product
     * type except productPrice, a String there.
     */
    private List<RecommendListBean> recommendList;
    private List<RecipesUserWorksDtoListBean> recipesUserWorksDtoList;
    private List<MemberDtoListBean> memberDtoList;
    private List<RecipesInfoListBean> recipesInfoList;
    private List<RecipesEvaluateDtoListBean> recipesEvaluateDtoList;
    private String rebateAmountIngredients;
    /**
     * videoCss is an int that defaults to 0; its values have no meaning defined in this class.
     */
    private int videoCss;
    /**
     * Same element type as recipesRelatedProductDtoList but a separate field, so setting one
     * leaves the other unchanged. If the same list object is passed to both setters, changes made
     * through either getter show in both.
     */
    private List<RecipesRelatedProductDtoListBean> recipesRelatedIngredientsProductDtoList;
    /**
     * viewFlag is a String, unlike the two Boolean flags above, so null, empty and any text are
     * all possible values.
     */
    private String viewFlag;

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getGiveTheThumbsup() {
        return giveTheThumbsup;
    }

    public void setGiveTheThumbsup(String giveTheThumbsup) {
        this.giveTheThumbsup = giveTheThumbsup;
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

    public String getRecipesEvaluateCount() {
        return recipesEvaluateCount;
    }

    public void setRecipesEvaluateCount(String recipesEvaluateCount) {
        this.recipesEvaluateCount = recipesEvaluateCount;
    }

    public Boolean getGiveTheThumbsupFlag() {
        return giveTheThumbsupFlag;
    }

    public void setGiveTheThumbsupFlag(Boolean giveTheThumbsupFlag) {
        this.giveTheThumbsupFlag = giveTheThumbsupFlag;
    }

    public Boolean getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(Boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    /**
     * Returns the stored MemberDtoListBean itself, so setters called on it change this bean's data
     * too.
     */
    public MemberDtoListBean getMemberDto() {
        return memberDto;
    }

    public void setMemberDto(MemberDtoListBean memberDto) {
        this.memberDto = memberDto;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    /**
     * Like every list getter here, this returns the stored list itself, or null if it was never
     * set.
     */
    public List<RecipesRelatedIngredientsDtoListBean> getRecipesRelatedIngredientsDtoList() {
        return recipesRelatedIngredientsDtoList;
    }

    public void setRecipesRelatedIngredientsDtoList(List<RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList) {
        this.recipesRelatedIngredientsDtoList = recipesRelatedIngredientsDtoList;
    }

    public String getFoodPreparation() {
        return foodPreparation;
    }

    public void setFoodPreparation(String foodPreparation) {
        this.foodPreparation = foodPreparation;
    }

    public String getGraphicSteps() {
        return graphicSteps;
    }

    public void setGraphicSteps(String graphicSteps) {
        this.graphicSteps = graphicSteps;
    }

    public int getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(int releaseContent) {
        this.releaseContent = releaseContent;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public String getVideoSteps() {
        return videoSteps;
    }

    public void setVideoSteps(String videoSteps) {
        this.videoSteps = videoSteps;
    }

    public List<RecipesRelatedProductDtoListBean> getRecipesRelatedProductDtoList() {
        return recipesRelatedProductDtoList;
    }

    public void setRecipesRelatedProductDtoList(List<RecipesRelatedProductDtoListBean> recipesRelatedProductDtoList) {
        this.recipesRelatedProductDtoList = recipesRelatedProductDtoList;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<RecipesUserWorksDtoListBean> getRecipesUserWorksDtoList() {
        return recipesUserWorksDtoList;
    }

    public void setRecipesUserWorksDtoList(List<RecipesUserWorksDtoListBean> recipesUserWorksDtoList) {
        this.recipesUserWorksDtoList = recipesUserWorksDtoList;
    }

    public List<MemberDtoListBean> getMemberDtoList() {
        return memberDtoList;
    }

    public void setMemberDtoList(List<MemberDtoListBean> memberDtoList) {
        this.memberDtoList = memberDtoList;
    }

    public List<RecipesInfoListBean> getRecipesInfoList() {
        return recipesInfoList;
    }

    public void setRecipesInfoList(List<RecipesInfoListBean> recipesInfoList) {
        this.recipesInfoList = recipesInfoList;
    }

    public List<RecipesEvaluateDtoListBean> getRecipesEvaluateDtoList() {
        return recipesEvaluateDtoList;
    }

    public void setRecipesEvaluateDtoList(List<RecipesEvaluateDtoListBean> recipesEvaluateDtoList) {
        this.recipesEvaluateDtoList = recipesEvaluateDtoList;
    }

    public String getRebateAmountIngredients() {
        return rebateAmountIngredients;
    }

    public void setRebateAmountIngredients(String rebateAmountIngredients) {
        this.rebateAmountIngredients = rebateAmountIngredients;
    }

    public int getVideoCss() {
        return videoCss;
    }

    public void setVideoCss(int videoCss) {
        this.videoCss = videoCss;
    }

    public List<RecipesRelatedProductDtoListBean> getRecipesRelatedIngredientsProductDtoList() {
        return recipesRelatedIngredientsProductDtoList;
    }

    public void setRecipesRelatedIngredientsProductDtoList(List<RecipesRelatedProductDtoListBean> recipesRelatedIngredientsProductDtoList) {
        this.recipesRelatedIngredientsProductDtoList = recipesRelatedIngredientsProductDtoList;
    }

    public String getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(String viewFlag) {
        this.viewFlag = viewFlag;
    }

    /**
     * Structured form of one graphic step: a desc, a type, a list of tips and a list of sub-steps.
     * It is not the type of graphicSteps, which is a String.
     */
    public static class GraphicStepDtoBean implements Serializable {
        /**
         * Declared as ArrayList rather than List, so setRecipesTipsList accepts only an ArrayList
         * or a subclass. ArrayList is serializable, which Java serialization of this bean needs
         * from the list.
         */
        private ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsList;
        private String desc;
        private String type;
        private List<GraphicStepSubListBean> graphicStepSubList;

        public ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> getRecipesTipsList() {
            return recipesTipsList;
        }

        public void setRecipesTipsList(ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsList) {
            this.recipesTipsList = recipesTipsList;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<GraphicStepSubListBean> getGraphicStepSubList() {
            return graphicStepSubList;
        }

        public void setGraphicStepSubList(List<GraphicStepSubListBean> graphicStepSubList) {
            this.graphicStepSubList = graphicStepSubList;
        }

        public static class RecipesTipsListBean implements Serializable {
            private String url;
            private String desc;
            private String type;

            public RecipesTipsListBean() {
            }

            /**
             * Arguments run type, url, desc. All three are Strings, so swapping them compiles
             * without error and stores the values in the wrong fields.
             */
            public RecipesTipsListBean(String type, String url, String desc) {
                this.type = type;
                this.url = url;
                this.desc = desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One sub-step with stepName, desc, pic, playTime and a list of detail entries, each
         * holding its own desc and pic.
         */
        public static class GraphicStepSubListBean implements Serializable {
            private List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList;
            private String desc;
            private String pic;
            /**
             * playTime is kept as a String, with no parsing or format check.
             */
            private String playTime;
            private String stepName;

            public List<GraphicStepSubDetailDtoListBean> getGraphicStepSubDetailDtoList() {
                return graphicStepSubDetailDtoList;
            }

            public void setGraphicStepSubDetailDtoList(List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList) {
                this.graphicStepSubDetailDtoList = graphicStepSubDetailDtoList;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getStepName() {
                return stepName;
            }

            public void setStepName(String stepName) {
                this.stepName = stepName;
            }

            public static class GraphicStepSubDetailDtoListBean implements Serializable {
                private String desc;
                private String pic;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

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
     * One user work: content picture, member icon and name, recipe name, browse count as a String,
     * and an int id.
     */
    public static class RecipesUserWorksDtoListBean implements Serializable {
        private String contentPic;
        private String memberIcon;
        private String recipesName;
        private String memberName;
        private String browseCount;
        private int id;

        public String getContentPic() {
            return contentPic;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public void setMemberIcon(String memberIcon) {
            this.memberIcon = memberIcon;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Holds a single pic String. The enclosing class's contentPic is a String, not this type.
         */
        public static class ContentPicBen implements Serializable {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * One linked product with picture, name, price, productId, storeId and an int id. productId
     * and storeId are Strings while id is an int, so comparing them with numeric ids needs
     * conversion.
     */
    public static class RecipesRelatedProductDtoListBean implements Serializable {
        private String productPic;
        private String name;
        /**
         * productPrice is a double, so money like 19.9 is held as the nearest binary value and
         * sums can drift: 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double productPrice;
        private String productId;
        private int id;
        private String storeId;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * One other recipe entry with recipe picture, user pic and name, recipe name, a String
     * browseCount, and int id and userId, which default to 0 when unset.
     */
    public static class RecipesInfoListBean implements Serializable {
        private String recipesPic;
        private String userPic;
        private String recipesName;
        private String userName;
        private String browseCount;
        private int id;
        private int userId;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Member record used both for memberDto and for memberDtoList entries: headImg, username,
     * level name and id, signature, two follow fields, and int userId and id.
     */
    public static class MemberDtoListBean implements Serializable {
        private String headImg;
        private String username;
        private String memberLevelName;
        private int userId;
        /**
         * ifFollowed and followFlag are two independent Strings; setting one does not update the
         * other.
         */
        private String ifFollowed;
        private String personalizedSignature;
        private String followFlag;
        private int id;
        /**
         * memberLevelId is a String, while userId and id are ints.
         */
        private String memberLevelId;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getIfFollowed() {
            return ifFollowed;
        }

        public void setIfFollowed(String ifFollowed) {
            this.ifFollowed = ifFollowed;
        }

        public String getPersonalizedSignature() {
            return personalizedSignature;
        }

        public void setPersonalizedSignature(String personalizedSignature) {
            this.personalizedSignature = personalizedSignature;
        }

        public String getFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(String followFlag) {
            this.followFlag = followFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMemberLevelId() {
            return memberLevelId;
        }

        public void setMemberLevelId(String memberLevelId) {
            this.memberLevelId = memberLevelId;
        }
    }

    /**
     * Ingredient entry with the same five names as the entries in QueryRmsRecipesTempNameBean, but
     * here unitCount and sort are Strings. Moving values between the two needs conversion, for
     * example Double.parseDouble("200") giving 200.0.
     */
    public static class RecipesRelatedIngredientsDtoListBean implements Serializable {
        private String name;
        private String unitCount;
        private String unitName;
        private String type;
        private String sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnitCount() {
            return unitCount;
        }

        public void setUnitCount(String unitCount) {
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

    /**
     * Wraps a list of preparation detail entries, each with a desc and a pic. The foodPreparation
     * field above is a String, not this type.
     */
    public static class FoodPreparationStepListBean implements Serializable {
        private List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList;

        public List<FoodPreparationDetailDtoListBean> getFoodPreparationDetailDtoList() {
            return foodPreparationDetailDtoList;
        }

        public void setFoodPreparationDetailDtoList(List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList) {
            this.foodPreparationDetailDtoList = foodPreparationDetailDtoList;
        }

        public static class FoodPreparationDetailDtoListBean implements Serializable {
            private String desc;
            private String pic;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * Has the same fields as RecipesRelatedProductDtoListBean, except productPrice, which is a
     * String here.
     */
    public static class RecommendListBean implements Serializable {
        private String productPic;
        private String name;
        /**
         * Because this price is a String, "19.9" is kept exactly as text. Double.parseDouble turns
         * it into the double closest to 19.9 and throws NumberFormatException for empty text.
         */
        private String productPrice;
        private String productId;
        private int id;
        private String storeId;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * One recipe evaluation. Every field but id is a String, so status, showStatus, roofPlacement
     * and examineStatus hold whatever text was set, unchecked here.
     */
    public static class RecipesEvaluateDtoListBean implements Serializable {
        private String replyUserName;
        private String replyUserId;
        /**
         * updateTime and createTime are plain Strings; no date parsing or ordering happens here.
         */
        private String updateTime;
        private String updateBy;
        private String status;
        private String showStatus;
        private String roofPlacement;
        private String recipesName;
        /**
         * recipesId is a String while the outer recipe id is an int, so matching an evaluation to
         * its recipe needs String.valueOf(id) or parsing: id 42 matches "42".
         */
        private String recipesId;
        private int id;
        private String giveTheThumbsup;
        private String examineStatus;
        private String examineDesc;
        private String evaluatePerPic;
        private String evaluatePerName;
        private String evaluatePerId;
        private String evaluateDesc;
        private String createTime;
        private String createBy;
        private String authorReply;

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(String showStatus) {
            this.showStatus = showStatus;
        }

        public String getRoofPlacement() {
            return roofPlacement;
        }

        public void setRoofPlacement(String roofPlacement) {
            this.roofPlacement = roofPlacement;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getRecipesId() {
            return recipesId;
        }

        public void setRecipesId(String recipesId) {
            this.recipesId = recipesId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGiveTheThumbsup() {
            return giveTheThumbsup;
        }

        public void setGiveTheThumbsup(String giveTheThumbsup) {
            this.giveTheThumbsup = giveTheThumbsup;
        }

        public String getExamineStatus() {
            return examineStatus;
        }

        public void setExamineStatus(String examineStatus) {
            this.examineStatus = examineStatus;
        }

        public String getExamineDesc() {
            return examineDesc;
        }

        public void setExamineDesc(String examineDesc) {
            this.examineDesc = examineDesc;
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

        public String getEvaluatePerId() {
            return evaluatePerId;
        }

        public void setEvaluatePerId(String evaluatePerId) {
            this.evaluatePerId = evaluatePerId;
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

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getAuthorReply() {
            return authorReply;
        }

        public void setAuthorReply(String authorReply) {
            this.authorReply = authorReply;
        }
    }
}
