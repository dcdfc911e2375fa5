/*
 * Models one module of a multi-type list: a module header (name, icon, type and more-flag), an
 * optional advertisement and a list of essay entries. It implements the
 * BaseRecyclerViewAdapterHelper MultiItemEntity contract, so an adapter built on that library
 * calls getItemType for each item and picks the row layout from moduleType. The nested
 * AppAdvertiseDTO is Serializable as well, so the module and its advertisement can go through Java
 * serialization together.
 */
package com.zenlezo.experience.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class StoryOneBean implements Serializable, MultiItemEntity {
    private AppAdvertiseDTO appAdvertise;
    /**
     * Gson leaves this null when the key is missing, so check it before iterating.
     */
    private List<IndexEssayListDTO> indexEssayList;
    /**
     * This is an int flag, so an absent value reads as 0.
     */
    private int moduleHaveMore;
    private String moduleIcon;
    private String moduleName;
    private int moduleType;

    public AppAdvertiseDTO getAppAdvertise() {
        return appAdvertise;
    }

    public void setAppAdvertise(AppAdvertiseDTO appAdvertise) {
        this.appAdvertise = appAdvertise;
    }

    public List<IndexEssayListDTO> getIndexEssayList() {
        return indexEssayList;
    }

    public void setIndexEssayList(List<IndexEssayListDTO> indexEssayList) {
        this.indexEssayList = indexEssayList;
    }

    public int getModuleHaveMore() {
        return moduleHaveMore;
    }

    public void setModuleHaveMore(int moduleHaveMore) {
        this.moduleHaveMore = moduleHaveMore;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Returns moduleType unchanged, so the view type follows the server value; for example, a
     * module with moduleType 3 is laid out by whatever layout the adapter registered for type 3.
     */
    @Override
    public int getItemType() {
        return moduleType;
    }

    /**
     * Advertisement attached to a module. Its resourcesId is an Integer rather than an int, so
     * null means the value was absent, and a caller unboxing it has to check for null first.
     */
    public static class AppAdvertiseDTO implements Serializable {
        private String contentUrl;
        private String name;
        private Integer resourcesId;
        private String resourcesName;
        private String resourcesType;
        /**
         * storeId is an int here but a String in AppBannerQueryBean.
         */
        private int storeId;
        private String url;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(Integer resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public String getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
