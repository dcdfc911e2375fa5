/*
 * Read-only course-news record: the outer class holds no state and only wraps the nested type,
 * whose fields have getters but no setters.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * 课程查询结果中的课程资讯
 */
public class CourseQueryBean implements Serializable {

    /**
     * Without setters or constructor arguments, fields get values only by reflection, such as
     * deserialization; otherwise they stay null and 0.
     */
    public static class CourseNewsBean implements Serializable {
        private String coverPicture;
        private String name;
        private String classType;
        private String storeName;
        private int reserveNum;
        /** 上课时间段，逗号分隔 */
        private String timeList;

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getName() {
            return name;
        }

        public String getClassType() {
            return classType;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getReserveNum() {
            return reserveNum;
        }

        public String getTimeList() {
            return timeList;
        }
    }
}
