/*
 * Holds brand entries and product attribute groups, with each group naming its sub-values as
 * strings. Brands carry a select flag that defaults to false and attribute groups an ifBrand flag
 * that defaults to true, both as boxed Booleans. The outer bean defines value equality and hashing
 * over its two lists, and each of its types has a toString.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;
import java.util.Objects;

public class HomeProductQueryConditionBean {

    private List<PmsBrandDtoListBean> pmsBrandDtoList;
    private List<PmsProductAttributeValueDtoListBean> pmsProductAttributeValueDtoList;

    public List<PmsBrandDtoListBean> getPmsBrandDtoList() {
        return pmsBrandDtoList;
    }

    public void setPmsBrandDtoList(List<PmsBrandDtoListBean> pmsBrandDtoList) {
        this.pmsBrandDtoList = pmsBrandDtoList;
    }

    public List<PmsProductAttributeValueDtoListBean> getPmsProductAttributeValueDtoList() {
        return pmsProductAttributeValueDtoList;
    }

    public void setPmsProductAttributeValueDtoList(List<PmsProductAttributeValueDtoListBean> pmsProductAttributeValueDtoList) {
        this.pmsProductAttributeValueDtoList = pmsProductAttributeValueDtoList;
    }

    @Override
    public String toString() {
        return "HomeProductQueryConditionBean{" +
                "pmsBrandDtoList=" + pmsBrandDtoList +
                ", pmsProductAttributeValueDtoList=" + pmsProductAttributeValueDtoList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof instead of a class check also accepts subclasses; a null argument fails
        // it and returns false.
        if (!(o instanceof HomeProductQueryConditionBean)) return false;
        HomeProductQueryConditionBean that = (HomeProductQueryConditionBean) o;
        // Two beans are equal when both pairs of lists are null together or equal under
        // List.equals, which compares elements with their own equals; the nested beans do not
        // override equals, so elements match only when they are the same instances.
        return Objects.equals(pmsBrandDtoList, that.pmsBrandDtoList) && Objects.equals(pmsProductAttributeValueDtoList, that.pmsProductAttributeValueDtoList);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two lists keeps hashCode consistent with equals; element
        // hashes are identity-based for the same reason.
        return Objects.hash(pmsBrandDtoList, pmsProductAttributeValueDtoList);
    }

    public static class PmsBrandDtoListBean {
        /**
         * id : 0
         * name : string
         */

        private int id;
        private String name;
        /**
         * Boxed Boolean starting at false; setSelect can still store null, which would throw if
         * unboxed into a boolean.
         */
        private Boolean isSelect=false;

        public Boolean getSelect() {
            return isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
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

        /**
         * Omits isSelect, so two brands that differ only in selection print the same.
         */
        @Override
        public String toString() {
            return "PmsBrandDtoListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public static class PmsProductAttributeValueDtoListBean {
        /**
         * productAttributeName : string
         * subList : []
         */

        private String productAttributeName;
        private List<String> subList;
        /**
         * Starts true for each new group and is not shown by toString.
         */
        private Boolean ifBrand = true;

        public Boolean getIfBrand() {
            return ifBrand;
        }

        public void setIfBrand(Boolean ifBrand) {
            this.ifBrand = ifBrand;
        }

        public String getProductAttributeName() {
            return productAttributeName;
        }

        public void setProductAttributeName(String productAttributeName) {
            this.productAttributeName = productAttributeName;
        }

        public List<String> getSubList() {
            return subList;
        }

        public void setSubList(List<String> subList) {
            this.subList = subList;
        }

        @Override
        public String toString() {
            return "PmsProductAttributeValueDtoListBean{" +
                    "productAttributeName='" + productAttributeName + '\'' +
                    ", subList=" + subList +
                    '}';
        }
    }
}
