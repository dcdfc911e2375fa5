package com.zenlezo.experience.net.model.malljson;

/**
 * Holds a lookup by name plus first- and third-level category ids, together with paging and main
 * category; the constructor sets every field once, nulls are kept as given, and no getter reads
 * them back.
 */
public class HomeProductQueryJson {
    private String name;
    private String productOneCategoryId;
    private String productThreeCategoryId;
    private Integer page;
    private Integer number;
    private Integer mainCategory;

    public HomeProductQueryJson(String name, String productOneCategoryId, String productThreeCategoryId, Integer page, Integer number, Integer mainCategory) {
        this.name = name;
        this.productOneCategoryId = productOneCategoryId;
        this.productThreeCategoryId = productThreeCategoryId;
        this.page = page;
        this.number = number;
        this.mainCategory = mainCategory;
    }
}
