package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

/**
 * Body of the old recipe form (SendMenuActivity).
 */
public class CreateMenuBean implements Serializable {

    public static class ReqFoodPreparationDtoBean implements Serializable {

        public static class StepListBeanX implements Serializable {

            public static class ContentListBean implements Serializable {
            }
        }
    }

    public static class ReqIngredientsDtoListBean implements Serializable {

        public static class IngredientsListBean implements Serializable {
        }
    }

    public static class VideoStepBean implements Serializable {

        public static class StepListBeanXX implements Serializable {

            public static class StepDetailListBean implements Serializable {
            }
        }
    }
}
