/*
 * A Serializable data holder for one recipe's purchase list: its id, the recipe's id and name, the
 * list of entries, and a fold flag. All access goes through plain getters and setters with no
 * checks or copying. A list the caller passes in is stored as the same object, and fields never
 * set stay null.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase list of one recipe; close is the screen's own fold state.
 */
public class BuyListBean implements Serializable {
    private long id;
    private long recipesId;
    private String recipesName;
    private List<ContentListBean> contentList;
    /**
     * Defaults to false, so a newly made list starts unfolded until setClose(true) is called.
     */
    private boolean close;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(long recipesId) {
        this.recipesId = recipesId;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    /**
     * One line of the list. It is Serializable too, because Java serialization of the outer bean
     * needs every object in contentList to be serializable.
     */
    public static class ContentListBean implements Serializable {
        private String name;
        private String unit;
        private String unitName;
        /**
         * An int that defaults to 0 when never set.
         */
        private int flag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
