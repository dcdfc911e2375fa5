/*
 * Describes one module row for a multi-type list: it implements MultiItemEntity, whose getItemType
 * returns sort, so the adapter picks the row layout from the sort given to the constructor or to
 * setSort. The row also carries a title, an icon, flags and three lists, each null until its
 * setter is called and shared by reference through its getter. The nested beans model topic
 * entries with a cover picture and content items with counts, author and an optional Drawable.
 */
package com.zenlezo.experience.net.model.menubean;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlezo.experience.net.model.homebean.VpMianBean;

import java.util.List;

public class ModuleInfoBean implements MultiItemEntity {
    /**
     * Values to compare with getItemType; One and Six are both 431, so any row that matches one
     * matches the other, and Four is 6.
     */
    public static final int One = 431;
    public static final int Two = 461;
    public static final int Three = 481;
    public static final int Four = 6;
    public static final int Five = 441;
    public static final int Six = 431;

    /**
     * Defaults to 0 because the constructor sets only sort and moduleType.
     */
    private int id;
    private int sort;
    private String moduleTitle;
    /**
     * Read and written by getModuleTitleIcon and setModuleTitleIcon; no accessor uses the name
     * moduleIcon, while any name-based field mapping uses moduleIcon.
     */
    private String moduleIcon;
    /**
     * An int flag that defaults to 0; nothing here sets it from whether the lists are empty.
     */
    private int isExistContent;
    private List<VpMianBean> appAdvertiseList;
    private List<IndexAppContentListBean> indexRecipesList;
    private List<RmsRecipesSpecialListBean> rmsRecipesSpecialList;
    /**
     * A String here, while HeatModuleBean.ModuleBean types showStatus as int.
     */
    private String showStatus;
    private int moduleType;

    @Override
    public int getItemType() {
        return sort;
    }

    public List<VpMianBean> getAppAdvertiseList() {
        return appAdvertiseList;
    }

    public void setAppAdvertiseList(List<VpMianBean> appAdvertiseList) {
        this.appAdvertiseList = appAdvertiseList;
    }

    public List<IndexAppContentListBean> getIndexRecipesList() {
        return indexRecipesList;
    }

    public void setIndexRecipesList(List<IndexAppContentListBean> indexRecipesList) {
        this.indexRecipesList = indexRecipesList;
    }

    public List<RmsRecipesSpecialListBean> getRmsRecipesSpecialList() {
        return rmsRecipesSpecialList;
    }

    public void setRmsRecipesSpecialList(List<RmsRecipesSpecialListBean> rmsRecipesSpecialList) {
        this.rmsRecipesSpecialList = rmsRecipesSpecialList;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * The only constructor, so sort and moduleType are always supplied here; id, title, icon and
     * isExistContent start at 0 or null, and all three lists start null.
     */
    public ModuleInfoBean(int sort, int moduleType) {
        this.sort = sort;
        this.moduleType = moduleType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    /**
     * The getter's name differs from the moduleIcon field it reads.
     */
    public String getModuleTitleIcon() {
        return moduleIcon;
    }

    public void setModuleTitleIcon(String moduleTitleIcon) {
        this.moduleIcon = moduleTitleIcon;
    }

    public int getIsExistContent() {
        return isExistContent;
    }

    public void setIsExistContent(int isExistContent) {
        this.isExistContent = isExistContent;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * One topic entry with id, name and cover picture; an unset id reads 0.
     */
    public static class RmsRecipesSpecialListBean {
        private int id;
        private String name;
        private String coverPic;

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

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }

    /**
     * One content item; it lacks HeatMoreContentBean's Object-typed fields and gives paymentType
     * an int type instead of Object.
     */
    public static class IndexAppContentListBean {
        private int id;
        private int linkedType;
        /**
         * Not marked transient, so unlike HeatMoreContentBean's rankingPic a reflective serializer
         * does not skip it for that reason; it stays null until setRankingPic.
         */
        private Drawable rankingPic;

        public Drawable getRankingPic() {
            return rankingPic;
        }

        public void setRankingPic(Drawable rankingPic) {
            this.rankingPic = rankingPic;
        }

        private String recipesName;
        private String recipesPic;
        private String recipesVideo;
        private int isVideo;
        private int browseCount;
        private int giveTheThumbsup;
        private int giveTheThumbsupStatus;
        /**
         * An int here, while HeatMoreContentBean holds paymentType as Object; an unset value reads
         * 0.
         */
        private int paymentType;
        private String userName;
        private String userPic;
        /**
         * A single int, defaulting to 0 when never set.
         */
        private int tags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLinkedType() {
            return linkedType;
        }

        public void setLinkedType(int linkedType) {
            this.linkedType = linkedType;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public String getRecipesVideo() {
            return recipesVideo;
        }

        public void setRecipesVideo(String recipesVideo) {
            this.recipesVideo = recipesVideo;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getGiveTheThumbsup() {
            return giveTheThumbsup;
        }

        public void setGiveTheThumbsup(int giveTheThumbsup) {
            this.giveTheThumbsup = giveTheThumbsup;
        }

        public int getGiveTheThumbsupStatus() {
            return giveTheThumbsupStatus;
        }

        public void setGiveTheThumbsupStatus(int giveTheThumbsupStatus) {
            this.giveTheThumbsupStatus = giveTheThumbsupStatus;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public int getTags() {
            return tags;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }
    }
}
