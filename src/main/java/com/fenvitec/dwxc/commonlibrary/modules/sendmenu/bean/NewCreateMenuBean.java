/*
 * Holds one recipe as a tree of beans: scalar fields at the top, then lists of ingredients and
 * preparation steps, one picture-step block with tips, one video block, cook types and two class
 * trees. Every nested bean also implements Serializable, which Java serialization needs before the
 * whole tree can be written in one piece, as long as the stored lists are serializable
 * implementations such as ArrayList. Each class can be built with no arguments and filled through
 * setters. Each getter returns the stored reference, so a list read in one place and changed there
 * changes this recipe too.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recipe as the recipe form sends it (recipesInfoSave / recipesInfoUpdate) and as recipesInfo
 * returns it. commitStatus 2 is a draft, 3 is sent for review; releaseContent 0 is a picture recipe,
 * 1 a video recipe. recipesInfo also returns the steps and the video as JSON text (foodPreparation,
 * graphicSteps, videoSteps).
 */
public class NewCreateMenuBean implements Serializable {
    /**
     * Primitive int, so it reads 0 until set; a never-set id and an id of 0 cannot be told apart.
     */
    private int id;
    /**
     * Like every String field here, this stays null until a setter or a parser fills it.
     */
    private String recipesName;
    private String recipesPic;
    private String introduction;
    /**
     * Stored as given with no range check, so any int, including a negative one, is kept.
     */
    private int difficultyLevel;
    /**
     * Plain int with no check, like estimatePer below; both read 0 until set.
     */
    private int estimateTime;
    private int estimatePer;
    /**
     * Because 0 marks a picture recipe, a bean whose releaseContent was never set reads as a
     * picture recipe.
     */
    private int releaseContent;
    /**
     * Unlike the other number fields this is an Integer and can be null; unboxing it, as in int t
     * = getReleaseType(), throws NullPointerException when it is null.
     */
    private Integer releaseType;
    /**
     * Defaults to 0, which is neither 2 nor 3, so a fresh bean is neither a draft nor sent for
     * review until setCommitStatus runs.
     */
    private int commitStatus;
    /**
     * No values are listed for this status; it is stored as given and reads 0 until set.
     */
    private int approvalStatus;
    private String createBy;
    /**
     * Ingredient rows; each row carries its own sort value, and nothing here keeps the list order
     * and the sort values in agreement.
     */
    private List<RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList;
    /**
     * Preparation steps, each with its own list of detail rows, so there are two levels of sort:
     * one per step and one per detail inside that step.
     */
    private List<FoodPreparationStepListBean> foodPreparationStepList;
    /**
     * A single object, not a list; it holds the picture sub-steps and the tips together.
     */
    private GraphicStepDtoBean graphicStepDto;
    /**
     * Also a single object; graphicStepDto and videoStepDto are separate fields, so both can be
     * set at once, and nothing here ties either one to releaseContent.
     */
    private VideoStepDtoBean videoStepDto;
    /**
     * Cook types are carried by id alone; CookTypeDtoListBean has no name field.
     */
    private List<CookTypeDtoListBean> cookTypeDtoList;
    /**
     * Class tree with names and parent links, three levels deep: RecipesClassChuJuDtoList, then
     * ChildrenBeanX, then ChildrenBean.
     */
    private List<RecipesClassChuJuDtoList> recipesClassChuJuDtoList;
    /**
     * Class tree of the same depth but with ids only: RecipesClassDtoListBean, then
     * ChildrenBeanXXX in the middle, then ChildrenBeanXX as the leaf.
     */
    private List<RecipesClassDtoListBean> recipesClassDtoList;
    /**
     * Kept apart from foodPreparationStepList, so setting one never updates the other; the two can
     * disagree.
     */
    private String foodPreparation;
    /**
     * Independent of graphicStepDto in the same way; a change to one leaves the other as it was.
     */
    private String graphicSteps;
    /**
     * Independent of videoStepDto in the same way.
     */
    private String videoSteps;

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

    /**
     * May return null; see the releaseType field before unboxing.
     */
    public Integer getReleaseType() {
        return releaseType;
    }

    /**
     * Accepts null, which clears the release type.
     */
    public void setReleaseType(Integer releaseType) {
        this.releaseType = releaseType;
    }

    public int getCommitStatus() {
        return commitStatus;
    }

    public void setCommitStatus(int commitStatus) {
        this.commitStatus = commitStatus;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing rows through it changes this
     * recipe.
     */
    public List<RecipesRelatedIngredientsDtoListBean> getRecipesRelatedIngredientsDtoList() {
        return recipesRelatedIngredientsDtoList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here; null is
     * stored as is.
     */
    public void setRecipesRelatedIngredientsDtoList(List<RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList) {
        this.recipesRelatedIngredientsDtoList = recipesRelatedIngredientsDtoList;
    }

    /**
     * Returns the live step list, like the other list getters; it is null if nothing was set.
     */
    public List<FoodPreparationStepListBean> getFoodPreparationStepList() {
        return foodPreparationStepList;
    }

    public void setFoodPreparationStepList(List<FoodPreparationStepListBean> foodPreparationStepList) {
        this.foodPreparationStepList = foodPreparationStepList;
    }

    public GraphicStepDtoBean getGraphicStepDto() {
        return graphicStepDto;
    }

    public void setGraphicStepDto(GraphicStepDtoBean graphicStepDto) {
        this.graphicStepDto = graphicStepDto;
    }

    public VideoStepDtoBean getVideoStepDto() {
        return videoStepDto;
    }

    public void setVideoStepDto(VideoStepDtoBean videoStepDto) {
        this.videoStepDto = videoStepDto;
    }

    public List<CookTypeDtoListBean> getCookTypeDtoList() {
        return cookTypeDtoList;
    }

    public void setCookTypeDtoList(List<CookTypeDtoListBean> cookTypeDtoList) {
        this.cookTypeDtoList = cookTypeDtoList;
    }

    public List<RecipesClassChuJuDtoList> getRecipesClassChuJuDtoList() {
        return recipesClassChuJuDtoList;
    }

    public void setRecipesClassChuJuDtoList(List<RecipesClassChuJuDtoList> recipesClassChuJuDtoList) {
        this.recipesClassChuJuDtoList = recipesClassChuJuDtoList;
    }

    public List<RecipesClassDtoListBean> getRecipesClassDtoList() {
        return recipesClassDtoList;
    }

    public void setRecipesClassDtoList(List<RecipesClassDtoListBean> recipesClassDtoList) {
        this.recipesClassDtoList = recipesClassDtoList;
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

    public String getVideoSteps() {
        return videoSteps;
    }

    public void setVideoSteps(String videoSteps) {
        this.videoSteps = videoSteps;
    }

    /**
     * One ingredient line with a type, a name, an amount, a unit and a sort position; the amount
     * and unit are separate, so 0.5 with unit "kg" is two fields rather than one string.
     */
    public static class RecipesRelatedIngredientsDtoListBean implements Serializable {
        /**
         * A String here, while the graphic step block, the tips and the video cover use int for
         * their type codes.
         */
        private String type;
        private String name;
        /**
         * A double, so fractional amounts such as 0.5 or 1.5 are stored exactly as passed.
         */
        private double unitCount;
        private String unitName;
        /**
         * Stored as given; duplicate or gapped values such as 1, 1, 3 are not rejected.
         */
        private int sort;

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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * One preparation step: a name, a sort position and the detail rows under it.
     */
    public static class FoodPreparationStepListBean implements Serializable {
        private String stepName;
        private int sort;
        /**
         * Null until set, so iterating it before setFoodPreparationDetailDtoList runs throws
         * NullPointerException.
         */
        private List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList;

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<FoodPreparationDetailDtoListBean> getFoodPreparationDetailDtoList() {
            return foodPreparationDetailDtoList;
        }

        public void setFoodPreparationDetailDtoList(List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList) {
            this.foodPreparationDetailDtoList = foodPreparationDetailDtoList;
        }

        /**
         * A detail row under a preparation step: a picture, a text and its own sort inside the
         * step.
         */
        public static class FoodPreparationDetailDtoListBean implements Serializable {
            private String pic;
            private String desc;
            /**
             * An int here, while the preview's FoodPreparationDetailDtoListBean keeps sort as a
             * String, so a value of 2 has to become "2", for example through String.valueOf, when
             * rows are copied to the preview.
             */
            private int sort;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }

    /**
     * Picture-step block: an int type, a free-text desc, the named sub-steps and the tips, all in
     * one object.
     */
    public static class GraphicStepDtoBean implements Serializable {
        /**
         * No values are listed for this type; it reads 0 until set.
         */
        private int type;
        private String desc;
        private List<GraphicStepSubListBean> graphicStepSubList;
        private List<RecipesTipsListBean> recipesTipsList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<GraphicStepSubListBean> getGraphicStepSubList() {
            return graphicStepSubList;
        }

        public void setGraphicStepSubList(List<GraphicStepSubListBean> graphicStepSubList) {
            this.graphicStepSubList = graphicStepSubList;
        }

        public List<RecipesTipsListBean> getRecipesTipsList() {
            return recipesTipsList;
        }

        public void setRecipesTipsList(List<RecipesTipsListBean> recipesTipsList) {
            this.recipesTipsList = recipesTipsList;
        }

        /**
         * A named sub-step whose detail rows carry the pictures and texts.
         */
        public static class GraphicStepSubListBean implements Serializable {
            private String stepName;
            private List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList;

            public String getStepName() {
                return stepName;
            }

            public void setStepName(String stepName) {
                this.stepName = stepName;
            }

            public List<GraphicStepSubDetailDtoListBean> getGraphicStepSubDetailDtoList() {
                return graphicStepSubDetailDtoList;
            }

            public void setGraphicStepSubDetailDtoList(List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList) {
                this.graphicStepSubDetailDtoList = graphicStepSubDetailDtoList;
            }

            /**
             * Same fields as FoodPreparationDetailDtoListBean (pic, desc, int sort) but a separate
             * class, so one cannot be assigned to the other; values must be copied field by field.
             */
            public static class GraphicStepSubDetailDtoListBean implements Serializable {
                private String pic;
                private String desc;
                private int sort;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }
            }
        }

        /**
         * A tip with a url, a text and an int type; the preview has its own RecipesTipsListBean
         * with the same three fields.
         */
        public static class RecipesTipsListBean implements Serializable {
            private String url;
            private String desc;
            private int type;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Video block: an int cover type, a cover picture string and the video string vedio.
     */
    public static class VideoStepDtoBean implements Serializable {
        /**
         * No values are listed for coverType; it reads 0 until set.
         */
        private int coverType;
        private String pic;
        private String vedio;

        public int getCoverType() {
            return coverType;
        }

        public void setCoverType(int coverType) {
            this.coverType = coverType;
        }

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
    }

    /**
     * Holds only an id; no cook type name travels with it.
     */
    public static class CookTypeDtoListBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Top level of the named class tree; its children are ChildrenBeanX nodes.
     */
    public static class RecipesClassChuJuDtoList implements Serializable {
        private int id;
        private String name;
        private List<ChildrenBeanX> children;

        /**
         * Builds an empty node; name and children stay null until their setters run.
         */
        public RecipesClassChuJuDtoList() {
        }

        /**
         * Stores the children list by reference, so the caller's list becomes this node's list.
         */
        public RecipesClassChuJuDtoList(int id, String name, List<ChildrenBeanX> children) {
            this.id = id;
            this.name = name;
            this.children = children;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Middle level of the named tree: its own id and name, its parent's id, and its
         * ChildrenBean leaves.
         */
        public static class ChildrenBeanX implements Serializable {
            private int id;
            private String name;
            /**
             * A plain int copy, not a link; nothing checks that it equals the id of the
             * RecipesClassChuJuDtoList holding this node.
             */
            private int parentId;
            private List<ChildrenBean> children;

            public ChildrenBeanX() {
            }

            public ChildrenBeanX(int id, String name, int parentId, List<ChildrenBean> children) {
                this.id = id;
                this.name = name;
                this.parentId = parentId;
                this.children = children;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf of the named tree; it keeps both the parent's id and the parent's name as plain
             * copies.
             */
            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;
                private int parentId;
                /**
                 * Duplicates the parent's name, so renaming the parent node does not update it
                 * here.
                 */
                private String parentName;

                public ChildrenBean() {
                }

                public ChildrenBean(int id, String name, int parentId, String parentName) {
                    this.id = id;
                    this.name = name;
                    this.parentId = parentId;
                    this.parentName = parentName;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public String getParentName() {
                    return parentName;
                }

                public void setParentName(String parentName) {
                    this.parentName = parentName;
                }
            }
        }
    }

    /**
     * Top level of the id-only class tree, whose middle nodes are ChildrenBeanXXX.
     */
    public static class RecipesClassDtoListBean implements Serializable {
        private int id;
        private List<ChildrenBeanXXX> children;

        public RecipesClassDtoListBean() {
        }

        /**
         * Stores the children list by reference, as the named tree's constructors do.
         */
        public RecipesClassDtoListBean(int id, List<ChildrenBeanXXX> children) {
            this.id = id;
            this.children = children;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ChildrenBeanXXX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanXXX> children) {
            this.children = children;
        }

        /**
         * Middle level of the id-only tree, holding ChildrenBeanXX leaves.
         */
        public static class ChildrenBeanXXX implements Serializable {
            private int id;
            private List<ChildrenBeanXX> children;

            public ChildrenBeanXXX() {
            }

            public ChildrenBeanXXX(int id, List<ChildrenBeanXX> children) {
                this.id = id;
                this.children = children;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<ChildrenBeanXX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanXX> children) {
                this.children = children;
            }

            /**
             * Leaf of the id-only tree: one id and nothing else.
             */
            public static class ChildrenBeanXX implements Serializable {
                private int id;

                public ChildrenBeanXX() {
                }

                public ChildrenBeanXX(int id) {
                    this.id = id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
