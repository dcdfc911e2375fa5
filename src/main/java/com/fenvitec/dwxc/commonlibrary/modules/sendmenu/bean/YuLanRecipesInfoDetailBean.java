package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

/**
 * The recipe preview's view of a recipe.
 */
public class YuLanRecipesInfoDetailBean implements Serializable {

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

    public static class RecipesRelatedIngredientsDtoListBean implements Serializable {
    }
}
