/*
 * Groups dishes under a name: the constructor fills the name and a common list, while separate
 * hot, cold and soup lists stay null until their setters run. Every list holds the same inner dish
 * type, which has a recipe name and a picture.
 */
package com.example.kitchen.bean;

import java.util.List;

public class GradeRecipesBean {
    private String name;
    /**
     * The capitalised field name is used as it stands; the constructor and setter store the passed
     * list reference without copying.
     */
    private List<HotDishesBean> CommonData;

    public GradeRecipesBean(String name, List<HotDishesBean> commonData) {
        this.name = name;
        CommonData = commonData;
    }

    public List<HotDishesBean> getCommonData() {
        return CommonData;
    }

    public void setCommonData(List<HotDishesBean> commonData) {
        CommonData = commonData;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private List<HotDishesBean> hotDishes;
    private List<HotDishesBean> coldDishes;
    private List<HotDishesBean> soupDishes;

    public List<HotDishesBean> getHotDishes() {
        return hotDishes;
    }

    public void setHotDishes(List<HotDishesBean> hotDishes) {
        this.hotDishes = hotDishes;
    }

    public List<HotDishesBean> getColdDishes() {
        return coldDishes;
    }

    public void setColdDishes(List<HotDishesBean> coldDishes) {
        this.coldDishes = coldDishes;
    }

    public List<HotDishesBean> getSoupDishes() {
        return soupDishes;
    }

    public void setSoupDishes(List<HotDishesBean> soupDishes) {
        this.soupDishes = soupDishes;
    }

    /**
     * Non-static inner class, so each dish instance needs an enclosing GradeRecipesBean and is
     * created as outer.new HotDishesBean().
     */
    public class HotDishesBean {
        private String recipesName;
        private String pic;

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }


    }
}
