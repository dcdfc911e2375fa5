/*
 * Models a home-page payload with a top banner list, an ad banner list, a category grid and a list
 * of modules. Each module carries a title, a numeric moduleType, a moduleCode string, a url and
 * two lists, one of product-like items and one of recipes. Nothing here decides which of the two
 * lists a module fills. Every nested class implements Serializable, so the whole tree serializes
 * with the outer bean as long as each List is itself a serializable implementation.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    /**
     * Both banner lists use BannerListBean, so an entry can move from one list to the other
     * without conversion; each list starts null.
     */
    private List<BannerListBean> bannerList;
    private List<BannerListBean> adBannerList;
    /**
     * A wrapper object around one list, so reading entries takes getIndexCategory().getList(),
     * with a null check at each step.
     */
    private IndexCategoryBean indexCategory;
    /**
     * Null until set; each module entry inside it may also have null lists.
     */
    private List<IndexModuleListBean> indexModuleList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerListBean> getAdBannerList() {
        return adBannerList;
    }

    public void setAdBannerList(List<BannerListBean> adBannerList) {
        this.adBannerList = adBannerList;
    }

    public IndexCategoryBean getIndexCategory() {
        return indexCategory;
    }

    public void setIndexCategory(IndexCategoryBean indexCategory) {
        this.indexCategory = indexCategory;
    }

    public List<IndexModuleListBean> getIndexModuleList() {
        return indexModuleList;
    }

    public void setIndexModuleList(List<IndexModuleListBean> indexModuleList) {
        this.indexModuleList = indexModuleList;
    }

    public static class IndexCategoryBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One category tile with an icon address, a name and an id; an unset id reads 0.
         */
        public static class ListBean implements Serializable {
            private String icon;
            private String name;
            private int id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * moduleType and moduleCode are two separate identifiers, and nothing here keeps them
     * consistent with each other.
     */
    public static class IndexModuleListBean implements Serializable {
        private String title;
        private int moduleType;
        /**
         * list and recipes are independent: a module may have either, both or neither set, and
         * both start null.
         */
        private List<ListBeanX> list;
        private List<Recipes> recipes;
        private String moduleCode;
        /**
         * The url is stored as given, and nothing checks that it is well formed or non-empty.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public List<Recipes> getRecipes() {
            return recipes;
        }

        public void setRecipes(List<Recipes> recipes) {
            this.recipes = recipes;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * A module list item, a class separate from IndexCategoryBean.ListBean, with picture,
         * name, subtitle, video flag, id and store id.
         */
        public static class ListBeanX implements Serializable {
            private String pic;
            private String name;
            private String subTitle;
            /**
             * hasVideo is an int, not a boolean; any value is possible and callers choose what
             * counts as true.
             */
            private int hasVideo;
            /**
             * id is a boxed Long that can be null, unlike the int storeId, and unboxing a null id
             * into a long throws NullPointerException. Equality must use equals: autoboxing 1000
             * twice usually gives two distinct objects, so == compares false.
             */
            private Long id;
            private int storeId;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public int getHasVideo() {
                return hasVideo;
            }

            public void setHasVideo(int hasVideo) {
                this.hasVideo = hasVideo;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }
        }

        /**
         * A recipe card. browseCount is a String, so sorting by it compares text, and "9" ends up
         * after "10".
         */
        public static class Recipes implements Serializable {
            private String recipesPic;
            private String userPic;
            private String recipesName;
            private String userName;
            private String browseCount;
            /**
             * releaseContent is an int with no range enforced; an unset value reads 0.
             */
            private int releaseContent;
            /**
             * recipeId is a String while ListBeanX.id is a Long, so code matching across the two
             * needs a conversion, and parsing a non-numeric recipeId throws NumberFormatException.
             */
            private String recipeId;

            public String getRecipesPic() {
                return recipesPic;
            }

            public void setRecipesPic(String recipesPic) {
                this.recipesPic = recipesPic;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getRecipesName() {
                return recipesName;
            }

            public void setRecipesName(String recipesName) {
                this.recipesName = recipesName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(String browseCount) {
                this.browseCount = browseCount;
            }

            public int getReleaseContent() {
                return releaseContent;
            }

            public void setReleaseContent(int releaseContent) {
                this.releaseContent = releaseContent;
            }

            public String getRecipeId() {
                return recipeId;
            }

            public void setRecipeId(String recipeId) {
                this.recipeId = recipeId;
            }
        }
    }

    /** 轮播图（顶部与广告位）的一项：图片与点开的链接 */
    public static class BannerListBean implements Serializable {
        /**
         * img and url are stored as given: either may be null, and nothing checks that url is a
         * well-formed address.
         */
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
