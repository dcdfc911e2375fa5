/*
 * Wraps a nested serializable bean that pairs a datetime string with a boolean selection flag; the
 * outer class has no state of its own, and the flag starts false until set.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class QueryCourseListInfoBean implements Serializable {

    public static class CourseInfoBean implements Serializable {
        private String datetime;
        private boolean select;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
