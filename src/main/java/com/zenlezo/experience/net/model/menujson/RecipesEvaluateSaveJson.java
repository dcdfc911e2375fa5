/*
 * Carries one evaluation to save: the author's name, head image and id, the recipe's long id and
 * name, a createBy string, the text and an int type.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesEvaluateSaveJson implements Serializable {
    private String content;
    private String createBy;
    private long recipesId;
    private String recipesName;
    private int type;
    private String userHeadImg;
    private String userId;
    private String userName;

    public RecipesEvaluateSaveJson() {
    }

    /**
     * Six of the eight parameters are strings, so the order userName, userHeadImg, userId,
     * recipesId, recipesName, createBy, content, type must be kept exactly; a misplaced string
     * still compiles.
     */
    public RecipesEvaluateSaveJson(String userName, String userHeadImg, String userId, long recipesId, String recipesName, String createBy, String content, int type) {
        this.userName = userName;
        this.userHeadImg = userHeadImg;
        this.userId = userId;
        this.recipesId = recipesId;
        this.recipesName = recipesName;
        this.createBy = createBy;
        this.content = content;
        this.type = type;
    }
}
