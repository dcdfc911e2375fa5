/*
 * Groups nested Serializable types under an outer class with no fields. RecommendListBean holds a
 * name and an icon string, each a plain property with no checks.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.bean;

import java.io.Serializable;

public class ProductListBean implements Serializable {

    public static class PmsProductAttributeValueListBean implements Serializable {
    }

    public static class CommonlyUsedListBean implements Serializable {
    }

    public static class RecommendListBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
