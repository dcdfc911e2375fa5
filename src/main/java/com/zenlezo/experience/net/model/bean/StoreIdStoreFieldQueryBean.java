/*
 * Outer type with no state that only encloses a nested serializable bean carrying a single name
 * string.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class StoreIdStoreFieldQueryBean implements Serializable {

    public static class ProductTypeListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
