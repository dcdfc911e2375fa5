/*
 * Describes a page built from modules in three nested levels. The outer bean holds a front name
 * and a module list, each module carries its layout settings and an item list, and each item
 * carries display data. All three types are serializable, with getters and setters that store
 * values as given, so a list passed in is the caller's own object, not a copy.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SpeciaTypelBean implements Serializable {
    /**
     * Null until set, so code walking the modules has to allow for a null as well as an empty
     * list.
     */
    private List<ModuleListBean> moduleList;
    private String frontName;

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    /**
     * Replaces the whole list with the caller's list object.
     */
    public void setModuleList(List<ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }

    public String getFrontName() {
        return frontName;
    }

    public void setFrontName(String frontName) {
        this.frontName = frontName;
    }

    /**
     * One section of the page; its int settings are plain values with no unit or range checked
     * here, and each defaults to 0 when absent.
     */
    public static class ModuleListBean implements Serializable {
        private List<ItemListBean> itemList;
        private String moduleName;
        private String url;
        /**
         * moduleType and layoutType are bare ints whose meaning is decided by the code that reads
         * them, not here.
         */
        private int moduleType;
        private int leftAndRightMargin;
        private int padding;
        /**
         * Stored as given; a zero or negative value is not rejected here.
         */
        private int rowSize;
        private int layoutType;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public int getLeftAndRightMargin() {
            return leftAndRightMargin;
        }

        public void setLeftAndRightMargin(int leftAndRightMargin) {
            this.leftAndRightMargin = leftAndRightMargin;
        }

        public int getPadding() {
            return padding;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }

        public int getRowSize() {
            return rowSize;
        }

        public void setRowSize(int rowSize) {
            this.rowSize = rowSize;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        /**
         * One entry in a module; its prices mix types, with price and originalPrice as text and
         * vipPrice as BigDecimal, so comparing them needs a conversion first.
         */
        public static class ItemListBean implements Serializable {
            private String pic;
            private String url;
            private String title;
            /**
             * An int flag that is 0 when absent.
             */
            private int timeLimitFlag;
            private String price;
            private String originalPrice;
            /**
             * May be null when absent, unlike the int fields, which fall back to 0.
             */
            private BigDecimal vipPrice;
            private String userName;
            /**
             * Kept as text, so it can't be summed or compared as a number without parsing.
             */
            private String browseCount;
            private String userPic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTimeLimitFlag() {
                return timeLimitFlag;
            }

            public void setTimeLimitFlag(int timeLimitFlag) {
                this.timeLimitFlag = timeLimitFlag;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public BigDecimal getVipPrice() {
                return vipPrice;
            }

            /**
             * Stores the reference given; passing null clears the VIP price.
             */
            public void setVipPrice(BigDecimal vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(String browseCount) {
                this.browseCount = browseCount;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

        }
    }
}
