/*
 * Holds six values for one paged request, each set once by the constructor and stored as given, so
 * a null Integer argument stays null; with no getters, only reflective access can read the fields.
 */
package com.zenlezo.experience.net.model.malljson;

public class AggregatePageJson {
    private String userId;
    private Integer moduleId;
    private Integer orderBy;
    private Integer page;
    private Integer number;
    private Integer mainCategory;

    public AggregatePageJson(String userId, Integer moduleId, Integer orderBy, Integer page, Integer number, Integer mainCategory) {
        this.userId = userId;
        this.moduleId = moduleId;
        this.orderBy = orderBy;
        this.page = page;
        this.number = number;
        this.mainCategory = mainCategory;
    }
}
