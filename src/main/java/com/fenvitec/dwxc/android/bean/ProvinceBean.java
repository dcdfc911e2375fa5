/*
 * Three-level address tree: a province names its cities, and each CityBean names its areas as
 * plain strings. Every level is mutable and each list is stored as given, so a null or empty list
 * means no entries below that level.
 */
package com.fenvitec.dwxc.android.bean;

import java.util.List;

/**
 * One province of the address asset, with its cities and each city's areas.
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
