/*
 * Holds three option lists. Two are three-level trees, recipesClassChuJuDtoList and
 * recipesClassDtoList, in which each node owns a children list of the next level; the third,
 * cookTypeDtoList, is flat. Leaves and cook types carry a select flag, and the second tree's top
 * level a checked flag, all changed only through setters. No method here walks a tree, passes a
 * flag between parent and children, or fills parentId values; each node stores only what it is
 * given.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RecipesInfoAddUIBean implements Serializable {
    /**
     * All three lists are null until set, and the getters return the stored list itself, not a
     * copy.
     */
    private List<RecipesClassChuJuDtoListBean> recipesClassChuJuDtoList;
    private List<CookTypeDtoListBean> cookTypeDtoList;
    private List<RecipesClassDtoListBean> recipesClassDtoList;

    public List<RecipesClassChuJuDtoListBean> getRecipesClassChuJuDtoList() {
        return recipesClassChuJuDtoList;
    }

    public void setRecipesClassChuJuDtoList(List<RecipesClassChuJuDtoListBean> recipesClassChuJuDtoList) {
        this.recipesClassChuJuDtoList = recipesClassChuJuDtoList;
    }

    public List<CookTypeDtoListBean> getCookTypeDtoList() {
        return cookTypeDtoList;
    }

    public void setCookTypeDtoList(List<CookTypeDtoListBean> cookTypeDtoList) {
        this.cookTypeDtoList = cookTypeDtoList;
    }

    public List<RecipesClassDtoListBean> getRecipesClassDtoList() {
        return recipesClassDtoList;
    }

    public void setRecipesClassDtoList(List<RecipesClassDtoListBean> recipesClassDtoList) {
        this.recipesClassDtoList = recipesClassDtoList;
    }

    /**
     * Top level of the first tree: an id, a name and a children list of ChildrenBeanX, with no
     * selection flag at this level.
     */
    public static class RecipesClassChuJuDtoListBean implements Serializable {
        private List<ChildrenBeanX> children;
        private int id;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Middle level. Besides id and name it stores a parentId, a number kept as set; nothing
         * checks it against the enclosing node's id.
         */
        public static class ChildrenBeanX implements Serializable {
            private List<ChildrenBean> children;
            private int id;
            private String name;
            private int parentId;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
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

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            /**
             * Leaf of the first tree, with no children list. Its parentId and parentName are
             * written only through their setters and are not derived from the enclosing node.
             */
            public static class ChildrenBean implements Serializable {
                /**
                 * A primitive boolean, so a new leaf starts unselected (false) and can never read
                 * as null.
                 */
                private boolean select;
                private String name;
                private int id;
                private int parentId;
                private String parentName;

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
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

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public String getParentName() {
                    return parentName;
                }

                public void setParentName(String parentName) {
                    this.parentName = parentName;
                }
            }
        }
    }

    /**
     * Top level of the second tree. It has a checked flag rather than select, and checked starts
     * false.
     */
    public static class RecipesClassDtoListBean implements Serializable {
        private List<ChildrenBeanXXX> children;
        private int id;
        private boolean checked;
        private String name;

        public RecipesClassDtoListBean() {
        }

        /**
         * Builds a node from an id and its children list, leaving name null and checked false. The
         * list is stored by reference, so later changes to it show through getChildren.
         */
        public RecipesClassDtoListBean(int id, List<ChildrenBeanXXX> children) {
            this.id = id;
            this.children = children;
        }

        public List<ChildrenBeanXXX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanXXX> children) {
            this.children = children;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Middle level of the second tree; unlike ChildrenBeanX, it has no parentId.
         */
        public static class ChildrenBeanXXX implements Serializable {
            private List<ChildrenBeanXX> children;
            private String name;
            private int id;

            public ChildrenBeanXXX() {
            }

            /**
             * Leaves name null and stores the children list as given. Passing null makes
             * getChildren return null.
             */
            public ChildrenBeanXXX(int id, List<ChildrenBeanXX> children) {
                this.id = id;
                this.children = children;
            }

            public List<ChildrenBeanXX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanXX> children) {
                this.children = children;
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
             * Leaf of the second tree, holding a pic string in addition to id and name.
             */
            public static class ChildrenBeanXX implements Serializable {
                /**
                 * select is a Boolean object, so it is null until set, including after the (id,
                 * name) constructor. Unboxing getSelect() into a boolean, as in if
                 * (item.getSelect()), throws NullPointerException while it is null.
                 */
                private Boolean select;
                private String pic;
                private String name;
                private int id;

                public ChildrenBeanXX() {
                }

                public ChildrenBeanXX(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                public Boolean getSelect() {
                    return select;
                }

                public void setSelect(Boolean select) {
                    this.select = select;
                }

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
            }
        }
    }

    /**
     * Flat option entry with id, name and a primitive select flag that starts false.
     */
    public static class CookTypeDtoListBean implements Serializable {
        private boolean select;
        private String name;
        private int id;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
