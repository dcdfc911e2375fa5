/*
 * Forms one tree of recipe data with scalar recipe fields at the top. Below them sit a list of
 * ingredient groups, each holding ingredient rows, and a preparation part with tips and named
 * steps of text-and-picture entries. A video part has a picture, video text and its own named
 * steps of text-and-picture entries. Each nested type is a static Serializable class, so any
 * branch can be built without an outer instance, and the whole tree serializes together when the
 * lists placed in it are serializable, as ArrayList is. Getters hand back the stored lists, so
 * adding to one edits the tree in place.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the old recipe form (SendMenuActivity): the recipe, its ingredient groups (main,
 * side, seasoning), its preparation steps and its video steps.
 */
public class CreateMenuBean implements Serializable {
    private String recipesName;
    private String recipesPic;
    private String introduction;
    /**
     * difficultyLevel, estimateTime and estimatePer are primitive ints; unset reads 0 and no range
     * is enforced here.
     */
    private int difficultyLevel;
    private int estimateTime;
    private int estimatePer;
    /**
     * Another primitive int code, stored without checks, that reads 0 when unset.
     */
    private int releaseContent;
    private String recipesClassName;
    /**
     * A boolean property read through isAgree; it starts false and stays false unless
     * setAgree(true) is called.
     */
    private boolean agree;
    /**
     * Null until set; an empty list and a null list are different states for Java serialization
     * and for any reader that checks for null.
     */
    private List<ReqIngredientsDtoListBean> reqIngredientsDtoList;
    /**
     * A single object, not a list, that is null until set, so read getTips or getStepList only
     * after a null check.
     */
    private ReqFoodPreparationDtoBean reqFoodPreparationDto;
    private VideoStepBean videoStep;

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

    public int getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(int releaseContent) {
        this.releaseContent = releaseContent;
    }

    public String getRecipesClassName() {
        return recipesClassName;
    }

    public void setRecipesClassName(String recipesClassName) {
        this.recipesClassName = recipesClassName;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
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

    public VideoStepBean getVideoStep() {
        return videoStep;
    }

    public void setVideoStep(VideoStepBean videoStep) {
        this.videoStep = videoStep;
    }

    /**
     * One ingredient group: a text id, a group type name and its ingredient rows.
     */
    public static class ReqIngredientsDtoListBean implements Serializable {
        private String id;
        private String typeName;
        private List<IngredientsListBean> ingredientsList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<IngredientsListBean> getIngredientsList() {
            return ingredientsList;
        }

        public void setIngredientsList(List<IngredientsListBean> ingredientsList) {
            this.ingredientsList = ingredientsList;
        }

        public static class IngredientsListBean implements Serializable {
            private String name;
            /**
             * A double, so amounts like 1.5 or 0.25 are exact, but 0.1 is held as the nearest
             * binary value, and adding ten of them gives 0.9999999999999999 rather than 1.0.
             */
            private double unitCount;
            private String unitName;
            /**
             * A text type for each ingredient, separate from the group's typeName; the class does
             * not check that the two agree.
             */
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
        }
    }

    /**
     * Preparation part: free tips text plus an ordered list of named steps.
     */
    public static class ReqFoodPreparationDtoBean implements Serializable {
        private String tips;
        private List<StepListBeanX> stepList;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<StepListBeanX> getStepList() {
            return stepList;
        }

        public void setStepList(List<StepListBeanX> stepList) {
            this.stepList = stepList;
        }

        /**
         * A named step whose contentList holds text-and-picture entries; its shape matches
         * StepListBeanXX except for the child list's field name and type.
         */
        public static class StepListBeanX implements Serializable {
            private String stepName;
            private List<ContentListBean> contentList;

            public String getStepName() {
                return stepName;
            }

            public void setStepName(String stepName) {
                this.stepName = stepName;
            }

            public List<ContentListBean> getContentList() {
                return contentList;
            }

            public void setContentList(List<ContentListBean> contentList) {
                this.contentList = contentList;
            }

            public static class ContentListBean implements Serializable {
                private String desc;
                private String pic;

                /**
                 * Declared explicitly because the two-argument constructor below stops Java from
                 * adding a default one, and creating an empty entry with new ContentListBean()
                 * needs it.
                 */
                public ContentListBean() {
                }

                /**
                 * Sets both fields in one call; either may be null, since nothing checks them.
                 */
                public ContentListBean(String desc, String pic) {
                    this.desc = desc;
                    this.pic = pic;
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
            }
        }
    }

    /**
     * Video part: one picture, one vedio text and its own list of named steps.
     */
    public static class VideoStepBean implements Serializable {
        private String pic;
        private String vedio;
        private List<StepListBeanXX> stepList;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public List<StepListBeanXX> getStepList() {
            return stepList;
        }

        public void setStepList(List<StepListBeanXX> stepList) {
            this.stepList = stepList;
        }

        /**
         * Same shape as StepListBeanX but a distinct type whose children are StepDetailListBean,
         * so a preparation step cannot be reused here without copying stepName and each desc and
         * pic.
         */
        public static class StepListBeanXX implements Serializable {
            private String stepName;
            private List<StepDetailListBean> stepDetailList;

            public String getStepName() {
                return stepName;
            }

            public void setStepName(String stepName) {
                this.stepName = stepName;
            }

            public List<StepDetailListBean> getStepDetailList() {
                return stepDetailList;
            }

            public void setStepDetailList(List<StepDetailListBean> stepDetailList) {
                this.stepDetailList = stepDetailList;
            }

            /**
             * Same two fields and constructors as ContentListBean yet a separate class, so a list
             * of one cannot be assigned to a list of the other.
             */
            public static class StepDetailListBean implements Serializable {
                private String desc;
                private String pic;

                /**
                 * Kept for the same reason as ContentListBean's no-argument constructor: the
                 * two-argument one below removes the implicit default.
                 */
                public StepDetailListBean() {
                }

                public StepDetailListBean(String desc, String pic) {
                    this.desc = desc;
                    this.pic = pic;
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
            }
        }
    }
}
