/*
 * Holds three separate lists for narrowing results. Brands and product categories each hold
 * entries with a name, a long id and a check flag. Product attributes each hold a name, a String
 * id and a list of value strings. The lists are null until set and are returned as stored, so
 * toggling check on an entry from getBrandNames changes this bean's own entry.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;
import java.util.List;

public class RelateBean implements Serializable {
    private List<BrandNamesBean> brandNames;
    private List<ProductCategoryNamesBean> productCategoryNames;
    private List<ProductAttrsBean> productAttrs;

    public List<BrandNamesBean> getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(List<BrandNamesBean> brandNames) {
        this.brandNames = brandNames;
    }

    public List<ProductCategoryNamesBean> getProductCategoryNames() {
        return productCategoryNames;
    }

    public void setProductCategoryNames(List<ProductCategoryNamesBean> productCategoryNames) {
        this.productCategoryNames = productCategoryNames;
    }

    public List<ProductAttrsBean> getProductAttrs() {
        return productAttrs;
    }

    public void setProductAttrs(List<ProductAttrsBean> productAttrs) {
        this.productAttrs = productAttrs;
    }

    public static class BrandNamesBean implements Serializable {
        private String name;
        /**
         * Defaults to false; setCheck changes only this entry, so keeping just one brand checked
         * is up to the caller.
         */
        private boolean check;
        /**
         * Primitive long, so an entry without an id reads 0.
         */
        private long id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * Same fields as BrandNamesBean but a separate type, so moving an entry between the two lists
     * means copying name, check and id.
     */
    public static class ProductCategoryNamesBean implements Serializable {
        private String name;
        private boolean check;
        private long id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    public static class ProductAttrsBean implements Serializable {
        private String attrName;
        /**
         * Values are bare strings with no check flag, unlike the brand and category entries, so
         * which value is chosen has to be kept outside this bean.
         */
        private List<String> attrValues;
        /**
         * A text id, unlike the long ids of brands and categories.
         */
        private String attrId;

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<String> getAttrValues() {
            return attrValues;
        }

        public void setAttrValues(List<String> attrValues) {
            this.attrValues = attrValues;
        }

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }
    }
}
