/*
 * Carries a product search request with paging, a full-reduction id, keyword, sort orders, brand
 * type and id, price range and combined sort. All of these are set by the single constructor and
 * cannot change afterwards.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

import java.util.List;

/**
 * Only the one constructor exists, so name, page, number, the category ids, both lists, brandName
 * and storeId are never set.
 */
public class HomeProductQueryJson3 {

    private String saleSort;
    private String priceSort;
    private String priceStart;
    private String priceEnd;
    private String brandType;
    private String keyword;//搜索商品名
    private String name;
    /**
     * pageNum and pageSize are primitive ints here, unlike the Integer fields in
     * HomeProductQueryJson2, so they can never be null.
     */
    private int pageNum;
    private int pageSize;
    /**
     * A boxed Long, so passing null leaves brandId null, and Gson then omits it by default.
     */
    private Long  brandId;
    private Integer  fullReductionId;
    private Integer number;
    private Integer page;
    private String productOneCategoryId;//一级商品分类id
    private String productThreeCategoryId;//副分类id
    private List<String> productAttributeList;
    private List<String> brandNIdList;
    private String brandName;
    private String storeId;
    private String combinedSort;

    /**
     * priceSort comes before saleSort, matching the first constructor of HomeProductQueryJson2.
     * Adjacent String arguments can be swapped without a compile error.
     */
    public HomeProductQueryJson3(int pageNum, int pageSize, Integer fullReductionId,String keyword,String priceSort,String saleSort,String brandType, Long brandId,String priceStart ,String priceEnd, String combinedSort) {
        this.saleSort = saleSort;
        this.priceSort = priceSort;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.brandType = brandType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.fullReductionId = fullReductionId;
        this.keyword = keyword;
        this.brandId = brandId;
        this.combinedSort = combinedSort;
    }
}
