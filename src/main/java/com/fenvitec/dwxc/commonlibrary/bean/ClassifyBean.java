package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {
    private List<TypeListBean> typeList;
    private List<DetailListBean> detailList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean implements Serializable {
        private List<ChildrenBeanX> children;
        private String pic;
        private String sort;
        private String parentId;
        private String name;
        private String id;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class ChildrenBeanX implements Serializable {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean implements Serializable {
                private String pic;
                private String name;
                private String id;
                private int commonStatus;
                private int popularStatus;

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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getCommonStatus() {
                    return commonStatus;
                }

                public void setCommonStatus(int commonStatus) {
                    this.commonStatus = commonStatus;
                }

                public int getPopularStatus() {
                    return popularStatus;
                }

                public void setPopularStatus(int popularStatus) {
                    this.popularStatus = popularStatus;
                }
            }
        }
    }

    public static class TypeListBean implements Serializable {
        private boolean checked;
        private String id;
        private List<Integer> chilckChilckCount;
        private int chilckCount;
        private String name;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getChilckChilckCount() {
            return chilckChilckCount;
        }

        public void setChilckChilckCount(List<Integer> chilckChilckCount) {
            this.chilckChilckCount = chilckChilckCount;
        }

        public int getChilckCount() {
            return chilckCount;
        }

        public void setChilckCount(int chilckCount) {
            this.chilckCount = chilckCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
