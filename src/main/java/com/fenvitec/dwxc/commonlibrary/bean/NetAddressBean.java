/*
 * Models a four-level tree of name and code nodes: the root holds a list of ChildrenBeanXX, each
 * of those a list of ChildrenBeanX, and each of those a list of ChildrenBean leaves, which have no
 * children field. Every level implements Serializable, so a whole tree can be serialized in one go
 * when its lists are serializable implementations. Walking down means calling getChildren at each
 * of the first three levels, and any of those lists may be null when it was never set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NetAddressBean implements Serializable {
    /**
     * Null, not empty, when unset; check it before iterating.
     */
    private List<ChildrenBeanXX> children;
    private String name;
    /**
     * code is text, so any leading zeros are kept; compare codes with equals rather than by
     * parsing them to numbers.
     */
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class ChildrenBeanXX implements Serializable {
        private String name;
        private String code;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX implements Serializable {
            private String name;
            private String code;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf level with only name and code, so a lookup that reaches here stops descending.
             */
            public static class ChildrenBean implements Serializable {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
