/*
 * Holds the data for a store's detail view: address, city, county, phone, name, a large picture,
 * descriptive content and a service URL, plus three lists. emsStaffList holds staff entries,
 * kmsStoreFieldExperienceDtoList holds venue entries with area, cuisine type, picture, name and
 * use count, and recommentBookingList reuses RecommentBookingListBean from the bean package. Every
 * nested type is Serializable, so the record and its lists can go through Java serialization
 * together; Gson leaves any list null, not empty, when the source omits it.
 */
package com.zenlezo.experience.net.model.bean;

import com.zenlezo.experience.bean.RecommentBookingListBean;
import java.io.Serializable;
import java.util.List;

public class NewStoreIdStoreFieldQueryBean implements Serializable {
    /**
     * address, city and county are stored separately and never combined here, so display code
     * joins them as it needs.
     */
    private String address;
    private String bigPic;
    private String city;
    private String content;
    private String county;
    private List<EmsStaffListBean> emsStaffList;
    private List<KmsStoreFieldExperienceDtoListBean> kmsStoreFieldExperienceDtoList;
    private String phone;
    /**
     * The element type lives in com.zenlezo.experience.bean, so a field change there also changes
     * this list's entries.
     */
    private List<RecommentBookingListBean> recommentBookingList;
    private String storeName;
    /**
     * Kept as a URL string; nothing here checks its form.
     */
    private String wxServiceUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public List<EmsStaffListBean> getEmsStaffList() {
        return emsStaffList;
    }

    public void setEmsStaffList(List<EmsStaffListBean> emsStaffList) {
        this.emsStaffList = emsStaffList;
    }

    public List<KmsStoreFieldExperienceDtoListBean> getKmsStoreFieldExperienceDtoList() {
        return kmsStoreFieldExperienceDtoList;
    }

    public void setKmsStoreFieldExperienceDtoList(List<KmsStoreFieldExperienceDtoListBean> kmsStoreFieldExperienceDtoList) {
        this.kmsStoreFieldExperienceDtoList = kmsStoreFieldExperienceDtoList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<RecommentBookingListBean> getRecommentBookingList() {
        return recommentBookingList;
    }

    public void setRecommentBookingList(List<RecommentBookingListBean> recommentBookingList) {
        this.recommentBookingList = recommentBookingList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    /**
     * Venue entry. area and useNum are strings, so sorting or totalling them needs parsing; for
     * example, "120" and "95" sort as text with "120" first.
     */
    public static class KmsStoreFieldExperienceDtoListBean implements Serializable {
        private String area;
        private String cuisineTypeName;
        private String pic;
        /**
         * The field is named storeFieldName here but storeFiledName in RecommentBookingListBean,
         * so the two map from different JSON keys.
         */
        private String storeFieldName;
        private String useNum;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCuisineTypeName() {
            return cuisineTypeName;
        }

        public void setCuisineTypeName(String cuisineTypeName) {
            this.cuisineTypeName = cuisineTypeName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStoreFieldName() {
            return storeFieldName;
        }

        public void setStoreFieldName(String storeFieldName) {
            this.storeFieldName = storeFieldName;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }
    }

    /**
     * Staff entry. Its type is an Integer, so null marks an absent value and has to be checked
     * before unboxing into an int.
     */
    public static class EmsStaffListBean implements Serializable {
        private String description;
        private String name;
        private String pictureUrl;
        private Integer type;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
