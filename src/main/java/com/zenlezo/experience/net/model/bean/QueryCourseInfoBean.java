/*
 * Holds a nested serializable bean that pairs a boolean selection flag with a time string; the
 * outer class has no fields and serves only as its enclosing type.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class QueryCourseInfoBean implements Serializable {

    public static class StoreInfoBean implements Serializable {
        private boolean select;
        private String time;

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
