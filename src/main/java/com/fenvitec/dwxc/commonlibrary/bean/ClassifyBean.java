/*
 * Classification data kept as two separate lists: typeList holds the top-level TypeListBean
 * entries, and detailList holds DetailListBean entries with their nested content. Each
 * DetailListBean holds ChildrenBeanX groups, and each group holds ChildrenBean leaves, so detail
 * data runs three levels deep. Every class is Serializable, but a whole object serializes only if
 * the list objects it holds do too. Lists stay null unless set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {
    /**
     * typeList and detailList are independent; nothing here ties an entry in one list to an entry
     * in the other or checks that their lengths match.
     */
    private List<TypeListBean> typeList;
    private List<DetailListBean> detailList;

    public ClassifyBean() {
    }

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * the bean.
     */
    public ClassifyBean(List<TypeListBean> typeList, List<DetailListBean> detailList) {
        this.typeList = typeList;
        this.detailList = detailList;
    }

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

    /**
     * One detail entry holding id, name, parentId, sort and pic alongside its ChildrenBeanX
     * groups; the full constructor sets all six fields.
     */
    public static class DetailListBean implements Serializable {
        private List<ChildrenBeanX> children;
        private String pic;
        /**
         * sort is an int here but a String in BannerBean; nothing in this class orders its lists
         * by it.
         */
        private int sort;
        /**
         * parentId is stored as given; this class never looks it up against another entry's id.
         */
        private int parentId;
        private String name;
        private int id;

        public DetailListBean() {
        }

        public DetailListBean(int id, String name, int parentId, int sort, String pic, List<ChildrenBeanX> children) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.sort = sort;
            this.pic = pic;
            this.children = children;
        }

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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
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

        /**
         * Middle level: a named group that holds only a name and its list of ChildrenBean leaves.
         */
        public static class ChildrenBeanX implements Serializable {
            private String name;
            private List<ChildrenBean> children;

            public ChildrenBeanX() {
            }

            public ChildrenBeanX(String name, List<ChildrenBean> children) {
                this.name = name;
                this.children = children;
            }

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

            /**
             * Leaf level with pic, name, id and two int status fields. It has only the implicit
             * no-argument constructor, so every value comes in through a setter.
             */
            public static class ChildrenBean implements Serializable {
                private String pic;
                private String name;
                private int id;
                /**
                 * commonStatus and popularStatus are plain ints with no range check, and this
                 * class gives their values no meaning.
                 */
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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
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

    /**
     * Top-level entry; the seven-argument constructor sets every field except checked, which
     * starts as false.
     */
    public static class TypeListBean implements Serializable {
        /**
         * checked has a getter and a setter, so a selection can be switched on and off on the bean
         * itself.
         */
        private boolean checked;
        private int id;
        /**
         * A list of Integers kept next to the single int chilckCount; the bean keeps no relation
         * between the two.
         */
        private List<Integer> chilckChilckCount;
        private int chilckCount;
        private String name;
        /**
         * parentId, sort and pic are set only through the constructor, and the class has no
         * getters for them, so its own methods never read them back.
         */
        private int parentId;
        private int sort;
        private String pic;

        public TypeListBean() {
        }

        public TypeListBean(int id, String name, int parentId, int sort, String pic, int chilckCount, List<Integer> chilckChilckCount) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.sort = sort;
            this.pic = pic;
            this.chilckCount = chilckCount;
            this.chilckChilckCount = chilckChilckCount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
