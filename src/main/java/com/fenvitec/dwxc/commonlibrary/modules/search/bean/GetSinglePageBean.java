package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.util.List;

/**
 * Help centre page (/singlePage/getSinglePage): the customer-service link, the help categories
 * and one page of help articles.
 */
public class GetSinglePageBean {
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

    /**
     * One help category.
     */
    public static class CmsSingleCategoryListBean {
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

    /**
     * One page of help articles.
     */
    public static class CommonPageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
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
