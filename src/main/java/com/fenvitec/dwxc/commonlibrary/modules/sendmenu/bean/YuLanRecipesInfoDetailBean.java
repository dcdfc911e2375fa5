/*
 * Groups the preview's row types as static nested beans; the outer class has no fields of its own.
 * Compared with NewCreateMenuBean's beans, these carry fewer fields and keep every sort as a
 * String. Each row type has a no-argument constructor and a constructor that takes its fields.
 * GraphicStepDtoBean likewise has no fields and only nests GraphicStepSubListBean and
 * RecipesTipsListBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recipe preview's rows: ingredients, preparation steps, picture steps and tips.
 */
public class YuLanRecipesInfoDetailBean implements Serializable {

    /**
     * An ingredient row for the preview with name, amount and unit only, and no type or sort; the
     * double amount is stored as passed, and no formatting happens here.
     */
    public static class RecipesRelatedIngredientsDtoListBean implements Serializable {
        private String name;
        private double unitCount;
        private String unitName;

        public RecipesRelatedIngredientsDtoListBean() {
        }

        public RecipesRelatedIngredientsDtoListBean(String name, double unitCount, String unitName) {
            this.name = name;
            this.unitCount = unitCount;
            this.unitName = unitName;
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

    public static class FoodPreparationStepListBean implements Serializable {
        private String stepName;
        /**
         * A String, so ordering by it compares text: "10" sorts before "2" unless the value is
         * parsed to a number first.
         */
        private String sort;
        /**
         * Detail rows under this step; null after the no-argument constructor.
         */
        private List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList;

        public FoodPreparationStepListBean() {
        }

        public FoodPreparationStepListBean(String stepName, String sort, List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList) {
            this.stepName = stepName;
            this.sort = sort;
            this.foodPreparationDetailDtoList = foodPreparationDetailDtoList;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public List<FoodPreparationDetailDtoListBean> getFoodPreparationDetailDtoList() {
            return foodPreparationDetailDtoList;
        }

        public void setFoodPreparationDetailDtoList(List<FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList) {
            this.foodPreparationDetailDtoList = foodPreparationDetailDtoList;
        }

        /**
         * A detail row with a picture, a text and a String sort, which orders as text in the same
         * way as its step's sort.
         */
        public static class FoodPreparationDetailDtoListBean implements Serializable {
            private String pic;
            private String desc;
            private String sort;

            public FoodPreparationDetailDtoListBean() {
            }

            /**
             * All three values are Strings and are stored as passed, including null.
             */
            public FoodPreparationDetailDtoListBean(String pic, String desc, String sort) {
                this.pic = pic;
                this.desc = desc;
                this.sort = sort;
            }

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

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }

    /**
     * Has no fields; only its nested row types carry data.
     */
    public static class GraphicStepDtoBean implements Serializable {

        /**
         * A picture sub-step for the preview that holds only its detail rows, with no step name.
         */
        public static class GraphicStepSubListBean implements Serializable {
            private List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList;

            public GraphicStepSubListBean() {
            }

            public GraphicStepSubListBean(List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList) {
                this.graphicStepSubDetailDtoList = graphicStepSubDetailDtoList;
            }

            public List<GraphicStepSubDetailDtoListBean> getGraphicStepSubDetailDtoList() {
                return graphicStepSubDetailDtoList;
            }

            public void setGraphicStepSubDetailDtoList(List<GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList) {
                this.graphicStepSubDetailDtoList = graphicStepSubDetailDtoList;
            }

            public static class GraphicStepSubDetailDtoListBean implements Serializable {
                private String pic;
                private String sort;
                private String desc;

                public GraphicStepSubDetailDtoListBean() {
                }

                /**
                 * The arguments come in the order pic, sort, desc, unlike
                 * FoodPreparationDetailDtoListBean's pic, desc, sort; all are Strings, so the
                 * compiler does not catch a swap that puts text in the sort field.
                 */
                public GraphicStepSubDetailDtoListBean(String pic, String sort, String desc) {
                    this.pic = pic;
                    this.sort = sort;
                    this.desc = desc;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }

        /**
         * A tip for the preview with a url, a text and an int type.
         */
        public static class RecipesTipsListBean implements Serializable {
            private String url;
            private String desc;
            private int type;

            public RecipesTipsListBean() {
            }

            /**
             * Sets url and desc only; type keeps its default 0, so a tip built this way reports
             * type 0 until setType runs.
             */
            public RecipesTipsListBean(String url, String desc) {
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
