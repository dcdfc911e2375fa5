package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

/**
 * A recipe as the recipe form sends it and as recipesInfo returns it.
 */
public class NewCreateMenuBean implements Serializable {

    public static class CookTypeDtoListBean implements Serializable {
    }

    public static class FoodPreparationStepListBean implements Serializable {

        public static class FoodPreparationDetailDtoListBean implements Serializable {
        }
    }

    public static class GraphicStepDtoBean implements Serializable {

        public static class GraphicStepSubListBean implements Serializable {

            public static class GraphicStepSubDetailDtoListBean implements Serializable {
            }
        }

        public static class RecipesTipsListBean implements Serializable {
        }
    }

    public static class RecipesClassChuJuDtoList implements Serializable {

        public static class ChildrenBeanX implements Serializable {

            public static class ChildrenBean implements Serializable {
            }
        }
    }

    public static class RecipesClassDtoListBean implements Serializable {

        public static class ChildrenBeanXXX implements Serializable {

            public static class ChildrenBeanXX implements Serializable {
            }
        }
    }

    public static class RecipesRelatedIngredientsDtoListBean implements Serializable {
    }

    public static class VideoStepDtoBean implements Serializable {
    }
}
