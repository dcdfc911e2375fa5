/*
 * Groups one module's header data with its list of entries. ModuleInfoBean holds the icon, title
 * and subtitle, and each ModuleContentBean holds an entry's id, name, picture, price, VIP price
 * and tag. Nothing links the two beyond sitting in the same object. All three classes only store
 * and return values and implement Serializable.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;
import java.util.List;

public class KitchenModuleBean implements Serializable {
    /**
     * The setter keeps the caller's list object itself and the getter returns it, so changes made
     * through either reference show up in this bean. It is null until set.
     */
    private List<ModuleContentBean> moduleContent;
    private ModuleInfoBean moduleInfo;

    public List<ModuleContentBean> getModuleContent() {
        return moduleContent;
    }

    public void setModuleContent(List<ModuleContentBean> moduleContent) {
        this.moduleContent = moduleContent;
    }

    public ModuleInfoBean getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfoBean moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    /**
     * Every field here, id included, is a String. Prices therefore need parsing before they are
     * compared or summed, and ids compare by string equality rather than numerically.
     */
    public static class ModuleContentBean implements Serializable {
        private String id;
        private String name;
        private String pic;
        private String price;
        private String tag;
        private String vipPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    public static class ModuleInfoBean implements Serializable {
        private String icon;
        private String subTitle;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
