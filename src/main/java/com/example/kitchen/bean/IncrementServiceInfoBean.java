/*
 * Models one extra service as a name plus a list of options, each option with a name and a String
 * amount. Amounts stay text, so totalling means parsing each one: "5.00" and "3.50" parsed as
 * BigDecimal add to 8.50. The options list is null until set.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 订单里选中的一项增值服务 (the incrementServiceInfo text of an order, read back as a list)
 */
public class IncrementServiceInfoBean {

    private String serviceName;
    private List<OptionsBean> options;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {
        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
