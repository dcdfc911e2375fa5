/*
 * Models a three-level area tree with public fields: top areas hold ChildrenBeanX nodes, which
 * hold ChildrenBean leaves that have no children field, so nesting ends at the third level.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;

public class AreasBean {
    /**
     * id : 950904
     * name : dd
     * parent_id : 0
     * is_hot : 1
     * children : [{"id":950908,"name":"sd","parent_id":950904,"is_hot":1,"children":[]}]
     */
    public int id;
    public String name;
    /**
     * Refers to the parent node's id, as the sample child's 950904 matches its parent's id; the
     * top-level sample uses 0.
     */
    public int parent_id;
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {
        /**
         * id : 950908
         * name : sd
         * parent_id : 950904
         * is_hot : 1
         * children : []
         */
        public int id;
        public String name;
        public int parent_id;
        public int is_hot;
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public int id;
            public String name;
            public int parent_id;
            public int is_hot;
        }
    }
}
