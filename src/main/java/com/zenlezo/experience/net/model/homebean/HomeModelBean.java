/*
 * Serializable model for one home module: header fields such as name, title, icon, type, sort
 * order and a more flag, plus several content collections (adverts, common items, content items,
 * products, module type beans) and a single coupon, each null until set. It implements the adapter
 * library's MultiItemEntity and answers getItemType with moduleType, so a multi-item adapter picks
 * each row's layout from that one int. The nested coupon, coupon product, common item and advert
 * types are all serializable, so the whole tree can be written out.
 */
package com.zenlezo.experience.net.model.homebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class HomeModelBean implements Serializable, MultiItemEntity {
    private String activityEndTime;
    /**
     * Lists like this one are null until set and returned as the same instance, so callers should
     * null-check them and note that edits change the bean.
     */
    private List<AppAdvertiseList> appAdvertiseList;
    private String contentCoverPic;
    /**
     * int with no meaning assigned here; it defaults to 0 and only callers interpret it.
     */
    private int contentLinkType;
    private int id;
    private List<IndexAppCommonList> indexAppCommonList;
    private List<IndexAppContentListBean> indexAppContentList;
    /**
     * A single coupon object, not a list; null until set.
     */
    private IndexAppCoupon indexAppCoupon;
    private List<IndexProductListBean> indexProductList;
    /**
     * int rather than boolean; this class does not say which value means more content exists, and
     * it reads 0 until set.
     */
    private int moduleHaveMore;
    private String moduleIcon;
    private String moduleName;
    private String moduleTitle;
    /**
     * Doubles as the adapter view type through getItemType, so changing it changes which layout an
     * adapter chooses; for example a bean with moduleType 3 is laid out with whatever layout was
     * registered for type 3.
     */
    private int moduleType;
    private List<ModuleTypeBean> moduleTypeBeans;
    /**
     * sort is stored as given; this class does not order modules by it, so any ordering is up to
     * callers.
     */
    private int sort;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public List<AppAdvertiseList> getAppAdvertiseList() {
        return appAdvertiseList;
    }

    public void setAppAdvertiseList(List<AppAdvertiseList> appAdvertiseList) {
        this.appAdvertiseList = appAdvertiseList;
    }

    public String getContentCoverPic() {
        return contentCoverPic;
    }

    public void setContentCoverPic(String contentCoverPic) {
        this.contentCoverPic = contentCoverPic;
    }

    public int getContentLinkType() {
        return contentLinkType;
    }

    public void setContentLinkType(int contentLinkType) {
        this.contentLinkType = contentLinkType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<IndexAppCommonList> getIndexAppCommonList() {
        return indexAppCommonList;
    }

    public void setIndexAppCommonList(List<IndexAppCommonList> indexAppCommonList) {
        this.indexAppCommonList = indexAppCommonList;
    }

    public List<IndexAppContentListBean> getIndexAppContentList() {
        return indexAppContentList;
    }

    public void setIndexAppContentList(List<IndexAppContentListBean> indexAppContentList) {
        this.indexAppContentList = indexAppContentList;
    }

    public IndexAppCoupon getIndexAppCoupon() {
        return indexAppCoupon;
    }

    public void setIndexAppCoupon(IndexAppCoupon indexAppCoupon) {
        this.indexAppCoupon = indexAppCoupon;
    }

    public List<IndexProductListBean> getIndexProductList() {
        return indexProductList;
    }

    public void setIndexProductList(List<IndexProductListBean> indexProductList) {
        this.indexProductList = indexProductList;
    }

    public int getModuleHaveMore() {
        return moduleHaveMore;
    }

    public void setModuleHaveMore(int moduleHaveMore) {
        this.moduleHaveMore = moduleHaveMore;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public List<ModuleTypeBean> getModuleTypeBeans() {
        return moduleTypeBeans;
    }

    public void setModuleTypeBeans(List<ModuleTypeBean> moduleTypeBeans) {
        this.moduleTypeBeans = moduleTypeBeans;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the same field as getModuleType, so the two always agree; a multi-item adapter calls
     * this to pick the row layout for each item.
     */
    @Override
    public int getItemType() {
        return moduleType;
    }

    /**
     * Coupon block with a discount name, an introduction and a nested list of products, each
     * product holding only name, picture and price strings.
     */
    public static class IndexAppCoupon implements Serializable {
        private String discountName;
        /**
         * Null until set; returned without copying.
         */
        private List<IndexAppCouponProductList> indexAppCouponProductList;
        private String introduction;

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public List<IndexAppCouponProductList> getIndexAppCouponProductList() {
            return indexAppCouponProductList;
        }

        public void setIndexAppCouponProductList(List<IndexAppCouponProductList> indexAppCouponProductList) {
            this.indexAppCouponProductList = indexAppCouponProductList;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Product line of the coupon block; price is a String, so totals need parsing first.
         */
        public static class IndexAppCouponProductList implements Serializable {
            private String name;
            private String pic;
            private String price;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * Common list item with tag, int id, introduction, name and picture; it has the same fields as
     * the nested item of SixSevenEightMoreBean but is a separate class, so a list of one type
     * cannot be assigned to a list of the other.
     */
    public static class IndexAppCommonList implements Serializable {
        private String activityTag;
        private int id;
        private String introduction;
        private String name;
        private String pic;

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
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
    }

    /**
     * Advert entry; every field, including id and storeId, is a String, unlike the int id of the
     * common list item, so code matching adverts to other beans by id must convert one side.
     */
    public static class AppAdvertiseList implements Serializable {
        private String contentUrl;
        private String id;
        private String name;
        private String resourcesId;
        private String resourcesName;
        /**
         * resourcesType is text; this class does not restrict its values or tie it to resourcesId.
         */
        private String resourcesType;
        private String storeId;
        private String url;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(String resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public String getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
