package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The help centre: the customer-service link, the help categories and a page of common questions.
 */
public class GetSinglePageBean implements Serializable {
    private String serviceURl;
    private List<CmsSingleCategoryListBean> cmsSingleCategoryList;
    private CommonPageBean commonPage;

    public String getServiceURl() {
        return serviceURl;
    }

    public void setServiceURl(String serviceURl) {
        this.serviceURl = serviceURl;
    }

    public List<CmsSingleCategoryListBean> getCmsSingleCategoryList() {
        return cmsSingleCategoryList;
    }

    public void setCmsSingleCategoryList(List<CmsSingleCategoryListBean> cmsSingleCategoryList) {
        this.cmsSingleCategoryList = cmsSingleCategoryList;
    }

    public CommonPageBean getCommonPage() {
        return commonPage;
    }

    public void setCommonPage(CommonPageBean commonPage) {
        this.commonPage = commonPage;
    }

    public static class CmsSingleCategoryListBean implements Serializable {
        private int id;
        private String name;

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
    }

    public static class CommonPageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
