/*
 * A read-only tree with getters only: a list of banners, each one image string, and a list of
 * modules. Each ModuleInfoListBean carries four descriptive strings and four detail objects, for
 * goods, images, essays and manufacturers. Each detail object wraps a list of its own item type.
 * Nothing here ties a moduleType to the detail object that is filled, so that choice falls to the
 * code that reads it.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 品牌特惠、精选专题：轮播图和各个模块（商品、图片、文章、厂家）
 */
public class HomeSpecialBean implements Serializable {
    /**
     * Both lists are returned as the stored references, null when absent; a caller that edits one
     * changes this bean.
     */
    private List<BannerInfoListBean> bannerInfoList;
    private List<ModuleInfoListBean> moduleInfoList;

    public List<BannerInfoListBean> getBannerInfoList() {
        return bannerInfoList;
    }

    public List<ModuleInfoListBean> getModuleInfoList() {
        return moduleInfoList;
    }

    /**
     * Every nested class is static and Serializable, so an item holds no reference to its
     * enclosing object and can be used on its own.
     */
    public static class BannerInfoListBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class ModuleInfoListBean implements Serializable {
        /**
         * moduleName, moduleType, moduleCode and titleCode are free text that this class never
         * checks or maps.
         */
        private String moduleName;
        private String moduleType;
        private String moduleCode;
        private String titleCode;
        /**
         * The four detail fields are independent, so any mix of them may be null. Reaching items
         * takes two null checks: first the detail object, then its list.
         */
        private ModuleItemDtoBean moduleItemDto;
        private ModuleImageDtoBean moduleImageDto;
        private ModuleEssayDtoBean moduleEssayDto;
        private ModuleManufactorDtoBean moduleManufactorDto;

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleType() {
            return moduleType;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getTitleCode() {
            return titleCode;
        }

        public ModuleItemDtoBean getModuleItemDto() {
            return moduleItemDto;
        }

        public ModuleImageDtoBean getModuleImageDto() {
            return moduleImageDto;
        }

        public ModuleEssayDtoBean getModuleEssayDto() {
            return moduleEssayDto;
        }

        public ModuleManufactorDtoBean getModuleManufactorDto() {
            return moduleManufactorDto;
        }

        public static class ModuleEssayDtoBean implements Serializable {
            private List<ModuleEssayListBean> moduleEssayList;

            public List<ModuleEssayListBean> getModuleEssayList() {
                return moduleEssayList;
            }

            /**
             * One essay entry: browseCount and theThumbsCount read 0 when absent, and isVideo is a
             * string, not a boolean, so testing it means comparing text.
             */
            public static class ModuleEssayListBean implements Serializable {
                private int id;
                private String icon;
                private String title;
                private int browseCount;
                private int theThumbsCount;
                private String isVideo;
                private String essayInfo;
                /**
                 * releaseTime stays as text in whatever format it came in; nothing here parses or
                 * orders it.
                 */
                private String releaseTime;

                public int getId() {
                    return id;
                }

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public int getBrowseCount() {
                    return browseCount;
                }

                public int getTheThumbsCount() {
                    return theThumbsCount;
                }

                public String getIsVideo() {
                    return isVideo;
                }

                public String getEssayInfo() {
                    return essayInfo;
                }

                public String getReleaseTime() {
                    return releaseTime;
                }
            }
        }

        public static class ModuleImageDtoBean implements Serializable {
            private List<ModuleImageListBean> moduleImageList;

            public List<ModuleImageListBean> getModuleImageList() {
                return moduleImageList;
            }

            /**
             * Two independent strings per image; either may be null, and neither is checked.
             */
            public static class ModuleImageListBean implements Serializable {
                private String imgUrl;
                private String jumpUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }
            }
        }

        public static class ModuleItemDtoBean implements Serializable {
            private List<ModuleItemListBean> moduleItemList;

            public List<ModuleItemListBean> getModuleItemList() {
                return moduleItemList;
            }

            /**
             * A goods item that adds stock and storeId to the fields a sale-list product has. Both
             * are int, so a missing value reads 0, the same as zero stock or store id 0.
             */
            public static class ModuleItemListBean implements Serializable {
                private int id;
                private String name;
                private String pic;
                private String subTitle;
                private int timeLimitFlag;
                private int stock;
                private int storeId;
                /**
                 * Prices may each be null; compare them with compareTo, since equals also checks
                 * scale and treats 1.0 and 1.00 as different.
                 */
                private BigDecimal price;
                private BigDecimal originalPrice;
                private BigDecimal vipPrice;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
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

                public int getStock() {
                    return stock;
                }

                public int getStoreId() {
                    return storeId;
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

        public static class ModuleManufactorDtoBean implements Serializable {
            private List<ModuleManufactorListBean> moduleManufactorList;

            public List<ModuleManufactorListBean> getModuleManufactorList() {
                return moduleManufactorList;
            }

            /**
             * A flat entry mixing a manufacturer's id, name, icon and itemCount with one product's
             * name, icon, subtitle and price.
             */
            public static class ModuleManufactorListBean implements Serializable {
                private int id;
                private String name;
                private String icon;
                /**
                 * itemCount is stored as given, not counted from any list here.
                 */
                private int itemCount;
                private String productName;
                private String productIcon;
                private String subTitle;
                private BigDecimal price;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public int getItemCount() {
                    return itemCount;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductIcon() {
                    return productIcon;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public BigDecimal getPrice() {
                    return price;
                }
            }
        }
    }
}
