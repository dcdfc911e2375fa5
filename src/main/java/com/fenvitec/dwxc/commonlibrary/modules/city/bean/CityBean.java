/*
 * Holds one node of a region tree decoded from the server. It nests four levels deep: CityBean,
 * ChildrenBeanX, ChildrenBean and ChildrenBeans. Each level repeats the same public fields, and
 * the ChildrenBeans leaves have no children list.
 */
package com.fenvitec.dwxc.commonlibrary.modules.city.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市
 */
public class CityBean {

    public int id;
    public String code;
    public String name;
    public String parentCode;
    public int is_hot;
    public int level;
    public List<CityBean.ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public String code;
        public String name;
        public String parentCode;
        public int is_hot;
        public int level;
        public List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            // A null children list becomes a fresh empty list, so callers can loop without a null
            // check. Items added to that returned list are not kept, because the field stays null.
            return children==null?new ArrayList<>():children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            public int id;
            public String code;
            public String name;
            public String parentCode;
            public int is_hot;
            public int level;
            public List<ChildrenBean.ChildrenBeans> children;

            public static class ChildrenBeans {

                public int id;
                public String code;
                public String name;
                public String parentCode;
                public int is_hot;
                public int level;

            }
        }
    }
}
