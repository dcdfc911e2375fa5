/*
 * Builds a request of a user id, a text, a recipe id and a list of PicJson media entries. Each
 * PicJson holds a url, an int type, a cover url and an int sort value, all set through its
 * constructor. Neither class exposes its fields, so nothing can change after construction.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;
import java.util.List;

public class InsertRecipesWorkJson implements Serializable {
    private String content;
    private List<PicJson> picList;
    private int recipesId;
    private String userId;

    public InsertRecipesWorkJson() {
    }

    public InsertRecipesWorkJson(String userId, String content, int recipesId, List<PicJson> picList) {
        this.userId = userId;
        this.content = content;
        this.recipesId = recipesId;
        this.picList = picList;
    }


    public static class PicJson implements Serializable {
        private String coverUrl;
        private int sort;
        private int type;
        private String url;

        public PicJson() {
        }

        /**
         * The order is url, type, coverUrl, sort; url and coverUrl are both strings, so passing
         * them reversed compiles.
         */
        public PicJson(String url, int type, String coverUrl, int sort) {
            this.url = url;
            this.type = type;
            this.coverUrl = coverUrl;
            this.sort = sort;
        }
    }
}
