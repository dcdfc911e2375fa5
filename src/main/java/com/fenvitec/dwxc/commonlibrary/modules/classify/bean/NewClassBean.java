/*
 * Holds its data in two lists: a flat typeList, and a detailList nested three levels deep, from
 * detail to named group to leaf item. No field in these classes links a type to a detail, so any
 * pairing between the two lists is made by the caller. Every nested class is Serializable, so the
 * whole tree can be passed at once.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.bean;

import java.io.Serializable;
import java.util.List;

public class NewClassBean implements Serializable {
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

    /**
     * A selectable top entry. checked sits beside the id and name, so the selection travels with
     * the data, and it starts false for every entry.
     */
    public static class TypeListBean implements Serializable {
        private boolean checked;
        private int id;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One detail with an int id and the groups under it. Its children list is kept by reference
     * and is null when never set.
     */
    public static class DetailListBean implements Serializable {
        private List<ChildrenBeanX> children;
        private int id;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * A named group inside a detail; it has no id of its own, only a name and its leaf items.
         */
        public static class ChildrenBeanX implements Serializable {
            private List<ChildrenBean> children;
            private String name;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A leaf item with an icon string and a name. Its id is a String, unlike the int ids
             * of the levels above, so comparing ids across levels needs a conversion:
             * "5".equals(5) is false.
             */
            public static class ChildrenBean implements Serializable {
                private String icon;
                private String name;
                private String id;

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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
