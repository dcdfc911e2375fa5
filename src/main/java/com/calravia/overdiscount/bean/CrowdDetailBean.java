/*
 * Holds one detail record as plain fields with getters and setters, nested three levels deep. Each
 * entry in gradingDtoList carries productList entries, and each product carries attribute value
 * entries and SKU entries. serverList holds title-only entries, and vmsCrowdFundingDtoList holds
 * short entries with the same shape as CrowdListBean. Every nested class also implements
 * Serializable, because Java serialization of the outer object walks into each list element. Lists
 * passed in must be serializable too.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 众筹详情（/CrowdFunding/detail）：档位、服务、更多众筹
 */
public class CrowdDetailBean implements Serializable {
    /**
     * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from
     * the class shape. Adding or removing a field makes previously serialized copies unreadable.
     * This id is a long, while ids in VmsCrowdFundingDtoListBean and CrowdListBean are int.
     */
    private long id;
    private String name;
    private String pic;
    /**
     * A double, so it carries floating-point rounding, unlike the BigDecimal amounts that follow.
     */
    private double percent;
    /**
     * These four amounts are BigDecimal, so decimal values are held exactly. Unlike the int and
     * double fields, they are null until set, so check them before calling methods such as
     * compareTo.
     */
    private BigDecimal reachVolume;
    private BigDecimal targetAmount;
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    /**
     * The int counters default to 0 when never set, so a 0 cannot tell an absent value from a real
     * zero.
     */
    private int memberCount;
    private int remainingDay;
    private int gradingCount;
    private int deliveTime;
    private String crowdStory;
    /**
     * The three lists stay null until set. Only an empty list is safe to iterate without a null
     * check.
     */
    private List<GradingDtoListBean> gradingDtoList;
    private List<ServerListBean> serverList;
    private List<VmsCrowdFundingDtoListBean> vmsCrowdFundingDtoList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public BigDecimal getReachVolume() {
        return reachVolume;
    }

    public void setReachVolume(BigDecimal reachVolume) {
        this.reachVolume = reachVolume;
    }

    public BigDecimal getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(BigDecimal targetAmount) {
        this.targetAmount = targetAmount;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    public int getGradingCount() {
        return gradingCount;
    }

    public void setGradingCount(int gradingCount) {
        this.gradingCount = gradingCount;
    }

    public int getDeliveTime() {
        return deliveTime;
    }

    public void setDeliveTime(int deliveTime) {
        this.deliveTime = deliveTime;
    }

    public String getCrowdStory() {
        return crowdStory;
    }

    public void setCrowdStory(String crowdStory) {
        this.crowdStory = crowdStory;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean. The other
     * list getters behave the same way.
     */
    public List<GradingDtoListBean> getGradingDtoList() {
        return gradingDtoList;
    }

    public void setGradingDtoList(List<GradingDtoListBean> gradingDtoList) {
        this.gradingDtoList = gradingDtoList;
    }

    public List<ServerListBean> getServerList() {
        return serverList;
    }

    public void setServerList(List<ServerListBean> serverList) {
        this.serverList = serverList;
    }

    public List<VmsCrowdFundingDtoListBean> getVmsCrowdFundingDtoList() {
        return vmsCrowdFundingDtoList;
    }

    public void setVmsCrowdFundingDtoList(List<VmsCrowdFundingDtoListBean> vmsCrowdFundingDtoList) {
        this.vmsCrowdFundingDtoList = vmsCrowdFundingDtoList;
    }

    /**
     * One entry of gradingDtoList: an amount, a remaining count, a check flag, a deliver date and
     * the products it includes.
     */
    public static class GradingDtoListBean implements Serializable {
        private long id;
        private String name;
        private String pic;
        /**
         * BigDecimal and null until set, like the outer amounts.
         */
        private BigDecimal amount;
        private int remainingCount;
        /**
         * False until setCheck(true) is called. isCheck follows the JavaBeans boolean getter
         * naming, so getter-based mappers see the property as check.
         */
        private boolean check;
        /**
         * Kept as a string, so no date parsing or validation happens here; ordering by it needs
         * parsing first.
         */
        private String deliverDate;
        private List<ProductListBean> productList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public int getRemainingCount() {
            return remainingCount;
        }

        public void setRemainingCount(int remainingCount) {
            this.remainingCount = remainingCount;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getDeliverDate() {
            return deliverDate;
        }

        public void setDeliverDate(String deliverDate) {
            this.deliverDate = deliverDate;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product inside a grading entry, with its attribute value entries and its SKU
         * entries.
         */
        public static class ProductListBean implements Serializable {
            /**
             * An int here, while the outer ids are long, so values larger than the int range
             * cannot be stored.
             */
            private int productId;
            private String productName;
            private List<PmsProductAttributeValueListBean> pmsProductAttributeValueList;
            private List<SkuListBean> skuList;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public List<PmsProductAttributeValueListBean> getPmsProductAttributeValueList() {
                return pmsProductAttributeValueList;
            }

            public void setPmsProductAttributeValueList(List<PmsProductAttributeValueListBean> pmsProductAttributeValueList) {
                this.pmsProductAttributeValueList = pmsProductAttributeValueList;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            /**
             * One attribute of a product. productId is stored again on each entry, so it can be
             * read without the parent.
             */
            public static class PmsProductAttributeValueListBean implements Serializable {
                private int id;
                private int productAttributeId;
                private String productAttributeName;
                private int productId;
                /**
                 * The values as strings; null until set.
                 */
                private List<String> subList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProductAttributeId() {
                    return productAttributeId;
                }

                public void setProductAttributeId(int productAttributeId) {
                    this.productAttributeId = productAttributeId;
                }

                public String getProductAttributeName() {
                    return productAttributeName;
                }

                public void setProductAttributeName(String productAttributeName) {
                    this.productAttributeName = productAttributeName;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public List<String> getSubList() {
                    return subList;
                }

                public void setSubList(List<String> subList) {
                    this.subList = subList;
                }
            }

            /**
             * One SKU. It has an int id, two strings kept exactly as received, and stock, which
             * reads 0 both when set to zero and when never set.
             */
            public static class SkuListBean implements Serializable {
                private int skuId;
                private String skuKey;
                private String skuSpData;
                private int stock;

                public int getSkuId() {
                    return skuId;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public String getSkuKey() {
                    return skuKey;
                }

                public void setSkuKey(String skuKey) {
                    this.skuKey = skuKey;
                }

                public String getSkuSpData() {
                    return skuSpData;
                }

                public void setSkuSpData(String skuSpData) {
                    this.skuSpData = skuSpData;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }
            }
        }
    }

    /**
     * Single-field entry; getTitle returns null if title was never set.
     */
    public static class ServerListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same seven fields and types as CrowdListBean, but a separate class. An instance of one
     * cannot be assigned or cast to the other, so values must be copied field by field.
     */
    public static class VmsCrowdFundingDtoListBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        /**
         * A double, so it carries floating-point rounding, unlike the BigDecimal amount and price.
         */
        private double percent;
        private int memberCount;
        private BigDecimal amount;
        private BigDecimal price;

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

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }
    }
}
