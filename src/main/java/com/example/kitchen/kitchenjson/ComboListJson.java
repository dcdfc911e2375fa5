package com.example.kitchen.kitchenjson;

import java.util.List;

/**
 * 私人定制搜索商家 (/combo/list) 的请求参数. All fields are objects, so Gson leaves out the
 * ones never set: a detail screen sends only type and typeId, the list screen its filters.
 */
public class ComboListJson {

    private Integer pageNum;
    private Integer pageSize;
    private Integer useNumId;
    private List<Integer> cuisineIds;
    private String comAmountMin;
    private String comAmountMax;
    private String serviceType;
    private Integer type;
    private Integer typeId;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUseNumId(Integer useNumId) {
        this.useNumId = useNumId;
    }

    public void setCuisineIds(List<Integer> cuisineIds) {
        this.cuisineIds = cuisineIds;
    }

    public void setComAmountMin(String comAmountMin) {
        this.comAmountMin = comAmountMin;
    }

    public void setComAmountMax(String comAmountMax) {
        this.comAmountMax = comAmountMax;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
