/*
 * Holds one video entry: the vedio and pic strings plus a list of
 * CommodityAdvertisementDtoListBean items, each one product with id, name, picture, price and a
 * start/end time. All members are plain accessors with no checks. The list is stored and returned
 * as the same reference, so a caller that edits it changes this bean.
 */
package com.fenvitec.dwxc.newmenushare.menushare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recipe's video steps (MenuDetailBean.videoSteps, a JSON string): video, cover and the goods adverts shown while it plays.
 */
public class VideoStepsBean implements Serializable {
    private String vedio;
    private String pic;
    /**
     * The getter returns this as is, null when never set, so loops over it need a null check.
     */
    private List<CommodityAdvertisementDtoListBean> commodityAdvertisementDtoList;

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<CommodityAdvertisementDtoListBean> getCommodityAdvertisementDtoList() {
        return commodityAdvertisementDtoList;
    }

    public void setCommodityAdvertisementDtoList(List<CommodityAdvertisementDtoListBean> commodityAdvertisementDtoList) {
        this.commodityAdvertisementDtoList = commodityAdvertisementDtoList;
    }

    /**
     * Static, so an item holds no reference to a VideoStepsBean and can be built on its own; it is
     * Serializable like its outer class.
     */
    public static class CommodityAdvertisementDtoListBean implements Serializable {
        // startTime/endTime: seconds of the video between which the goods advert shows.
        private int id;
        private String name;
        private String productPic;
        /**
         * The price is text, so it is shown as given and any sum or comparison needs parsing
         * first.
         */
        private String productPrice;
        private String startTime;
        /**
         * Both times are strings, so comparing them with a playback position takes a numeric
         * parse: as text, "10" sorts before "9".
         */
        private String endTime;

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

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
