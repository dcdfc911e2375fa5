/*
 * Serializable bean for one shop entry: location text, name, picture and distance, read and
 * written through plain getters and setters that store values as given. It mirrors
 * MallSortBean.IndexOffLineShopListBean field for field, except that id is an int, so an entry
 * missing its id reads 0 here but null there.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;

public class ModuleMoreOffLineShopListBean implements Serializable {
    private String address;
    private String area;
    private String city;
    /**
     * Held as text; any numeric use, such as sorting by distance, must parse it first.
     */
    private String distance;
    private int id;
    private String name;
    private String pic;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
