/*
 * Carries a chef schedule as a list of days, where each day holds a list of time slots with a
 * state. The outer object wraps the day list, each day bean pairs a date string with its slots,
 * and each slot bean holds two ints. Lists are stored as the references passed in, and toString
 * nests the toString of every day and slot inside it.
 */
package com.example.kitchen.json;

import java.util.List;

public class ChefScheduleSaveJson {

    /**
     * Set only by the constructor; a null list stays null and prints as "null" in toString.
     */
    private List<KmsChefScheduleDtoListBean> kmsChefScheduleDtoList;

    public ChefScheduleSaveJson(List<KmsChefScheduleDtoListBean> kmsChefScheduleDtoList) {
        this.kmsChefScheduleDtoList = kmsChefScheduleDtoList;
    }

    @Override
    public String toString() {
        return "ChefScheduleSaveJson{" +
                "kmsChefScheduleDtoList=" + kmsChefScheduleDtoList +
                '}';
    }

    public static class KmsChefScheduleDtoListBean {

        private String scheduleDate;

        private List<KmsChefScheduleListBean> kmsChefScheduleList;

        /**
         * Both values are kept as given; the date stays a plain string, so its format is whatever
         * the caller passes.
         */
        public KmsChefScheduleDtoListBean(String scheduleDate, List<KmsChefScheduleListBean> kmsChefScheduleList) {
            this.scheduleDate = scheduleDate;
            this.kmsChefScheduleList = kmsChefScheduleList;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public List<KmsChefScheduleListBean> getKmsChefScheduleList() {
            return kmsChefScheduleList;
        }

        public void setKmsChefScheduleList(List<KmsChefScheduleListBean> kmsChefScheduleList) {
            this.kmsChefScheduleList = kmsChefScheduleList;
        }

        @Override
        public String toString() {
            return "ChefScheduleSaveJson{" +
                    "scheduleDate='" + scheduleDate + '\'' +
                    ", kmsChefScheduleList=" + kmsChefScheduleList +
                    '}';
        }

        /**
         * Has only the default no-argument constructor, so timeSlot and state start at 0 until
         * their setters are called.
         */
        public static class KmsChefScheduleListBean {
            /**
             * timeSlot : 1
             * state : 0
             */

            private int timeSlot;
            private int state;

            @Override
            public String toString() {
                return "KmsChefScheduleListBean{" +
                        "timeSlot=" + timeSlot +
                        ", state=" + state +
                        '}';
            }

            public int getTimeSlot() {
                return timeSlot;
            }

            public void setTimeSlot(int timeSlot) {
                this.timeSlot = timeSlot;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
