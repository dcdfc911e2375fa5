/*
 * Exposes getters only, so nothing in this class sets its values. Its list holds ListBean items,
 * each with an id, picture, subtitle, a time-limit flag and three prices.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 厂家直供底部商品分页：list 为本页商品
 */
public class BottomGoodsBean implements Serializable {
    /**
     * Returned as is, null included when absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String pic;
        private String subTitle;
        /**
         * The int fields read 0 when absent, while the three BigDecimal prices read null, so a
         * missing price is distinguishable from zero but a missing flag is not.
         */
        private int timeLimitFlag;
        private BigDecimal price;
        private BigDecimal originalPrice;
        private BigDecimal vipPrice;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getTimeLimitFlag() {
            return timeLimitFlag;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public BigDecimal getVipPrice() {
            return vipPrice;
        }
    }
}
