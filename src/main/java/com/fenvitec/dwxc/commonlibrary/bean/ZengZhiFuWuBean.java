/*
 * Models one service as a name, an int optionType and its list of options, where each option holds
 * a name, a price and a select flag. Both classes only store values, and nothing here stops more
 * than one option from being selected when optionType calls for a single choice, so any
 * single-choice rule has to be kept by the code that flips the flags. Neither class is
 * Serializable.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;

/**
 * 增值服务列表 (/increment/getIncrementListByType/{type}): 一项服务和它的选项; optionType 2 多选, 其它单选; select marks an option chosen on screen
 */
public class ZengZhiFuWuBean {

    private String name;
    private int optionType;
    private List<ZengZhiFuTwoWuBean> zengZhiFuTwoWuBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public List<ZengZhiFuTwoWuBean> getZengZhiFuTwoWuBeans() {
        return zengZhiFuTwoWuBeans;
    }

    public void setZengZhiFuTwoWuBeans(List<ZengZhiFuTwoWuBean> zengZhiFuTwoWuBeans) {
        this.zengZhiFuTwoWuBeans = zengZhiFuTwoWuBeans;
    }

    public static class ZengZhiFuTwoWuBean {
        private String name;
        /**
         * price is a String, so totals need parsing before adding, for example new
         * BigDecimal("12.5").
         */
        private String price;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
