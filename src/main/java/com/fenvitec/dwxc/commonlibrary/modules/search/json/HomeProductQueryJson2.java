/*
 * Carries product search filters (paging, sorting, price range, brand, category and store) as a
 * request object. Each of the four constructors fills a different subset of fields, and the fields
 * it skips keep their defaults: null for objects and lists, and 0 for fullReductionId and
 * mainCategory. There are no getters or setters, so values are fixed once built and can be read
 * only through reflection over the fields, as Gson does. Gson omits null fields by default but
 * always writes int fields, so fullReductionId and mainCategory go out as 0 even when unset.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

import java.util.List;

public class HomeProductQueryJson2 {
    private String saleSort;
    private int fullReductionId;
    private List<String> brandNIdList;
    private String priceSort;
    private String keyword;//搜索
    private String productOneCategoryId;
    private String productThreeCategoryId;
    private String priceStart;
    private String priceEnd;
    private List<String> productAttributeList;
    private String brandType;
    private int mainCategory;
    /**
     * An Integer, so it can stay null and be left out. The first constructor autoboxes its int
     * arguments, so there it is never null.
     */
    private Integer pageSize;//每页大小
    private Integer pageNum;//页码
    private String brandId;
    private String brandName;
    private String storeId;
    private String combinedSort;
    private String name;

    /**
     * Keyword form: the search text goes into keyword, not name. Page and size come first, so (1,
     * 20, "milk", ...) gives pageNum 1 and pageSize 20. It leaves name, both category ids,
     * productAttributeList, brandName, storeId and mainCategory unset.
     */
    public HomeProductQueryJson2(int page, int size, String keyword, String priceSort, String saleSort, String brandType, String brandId, String priceStart, String priceEnd, String combinedSort) {
        this.saleSort = saleSort;
        this.priceSort = priceSort;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.brandType = brandType;
        this.pageNum = page;
        this.pageSize = size;
        this.keyword = keyword;
        this.brandId = brandId;
        this.combinedSort = combinedSort; //综合排序
    }

    /**
     * Name form with brand and store. It has the same parameter order as the next constructor,
     * except that brandId replaces the two category ids. Many String parameters sit side by side,
     * so swapping priceStart and priceEnd still compiles.
     */
    public HomeProductQueryJson2(String name, String brandId, Integer pageNum, Integer pageSize, String combinedSort, String saleSort, String priceSort, String priceStart, String priceEnd, String brandType, List<String> productAttributeList, String brandName, String storeId, int mainCategory) {
        this.name = name;//搜索的商品名
        this.brandId = brandId;//品牌
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.combinedSort = combinedSort; //综合排序
        this.saleSort = saleSort;
        this.priceSort = priceSort;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.brandType = brandType;
        this.productAttributeList = productAttributeList;
        this.brandName = brandName;//品牌名
        this.storeId = storeId;//门店ID
        this.mainCategory=mainCategory;//筛查门店类型
    }

    /**
     * Category form: it sets both category ids and leaves brandId and keyword null, while the
     * other filters match the name-and-brand form.
     */
    public HomeProductQueryJson2(String name, String productOneCategoryId, String productThreeCategoryId, Integer pageNum, Integer pageSize, String combinedSort, String saleSort, String priceSort, String priceStart, String priceEnd, String brandType, List<String> productAttributeList, String brandName, String storeId, int mainCategory) {
        this.name=name;
        this.productOneCategoryId = productOneCategoryId;
        this.productThreeCategoryId = productThreeCategoryId;
        this.pageNum = pageNum;//页码
        this.pageSize = pageSize;
        this.combinedSort = combinedSort;
        this.saleSort = saleSort;
        this.priceSort = priceSort;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.brandType = brandType;
        this.productAttributeList = productAttributeList;
        this.brandName = brandName;//品牌名
        this.storeId = storeId;//门店ID
        this.mainCategory=mainCategory;//筛查门店类型
    }

    /**
     * Minimal form. Sort, price, brand, store and attribute fields stay null, and mainCategory
     * stays 0.
     */
    public HomeProductQueryJson2(String name, String productOneCategoryId, String productThreeCategoryId, Integer pageNum, Integer pageSize) {
        this.name = name;
        this.productOneCategoryId = productOneCategoryId;
        this.productThreeCategoryId = productThreeCategoryId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
