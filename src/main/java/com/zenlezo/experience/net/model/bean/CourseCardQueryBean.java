/*
 * Holds a list of course card offers together with a total. Each offer carries its card name,
 * count, original and sale price, validity and a numeric id. Prices and counts are kept as
 * strings, so any comparison or sum needs parsing outside this class.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class CourseCardQueryBean implements Serializable {
    private List<ServiceTypeListBean> serviceTypeList;
    /**
     * total is not derived from serviceTypeList; a list of three offers leaves total as whatever
     * the source supplied.
     */
    private String total;

    public List<ServiceTypeListBean> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServiceTypeListBean> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One offer in serviceTypeList. Its id is a primitive int, so an offer without an id reads as
     * 0 and cannot be told apart from a real id of 0.
     */
    public static class ServiceTypeListBean implements Serializable {
        private String courseCard;
        private String courseCardNum;
        private String courseCardOriginalPrice;
        private String courseCardSalesPrice;
        private int id;
        private String validity;

        public String getCourseCard() {
            return courseCard;
        }

        public void setCourseCard(String courseCard) {
            this.courseCard = courseCard;
        }

        public String getCourseCardNum() {
            return courseCardNum;
        }

        public void setCourseCardNum(String courseCardNum) {
            this.courseCardNum = courseCardNum;
        }

        public String getCourseCardOriginalPrice() {
            return courseCardOriginalPrice;
        }

        public void setCourseCardOriginalPrice(String courseCardOriginalPrice) {
            this.courseCardOriginalPrice = courseCardOriginalPrice;
        }

        public String getCourseCardSalesPrice() {
            return courseCardSalesPrice;
        }

        public void setCourseCardSalesPrice(String courseCardSalesPrice) {
            this.courseCardSalesPrice = courseCardSalesPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }
}
