package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class InsertRecipesWorkJson implements Serializable {

    public static class PicJson implements Serializable {
        private String coverUrl;
        private int sort;
        private int type;
        private String url;

        public PicJson() {
        }

        public PicJson(String url, int type, String coverUrl, int sort) {
            this.url = url;
            this.type = type;
            this.coverUrl = coverUrl;
            this.sort = sort;
        }
    }
}
