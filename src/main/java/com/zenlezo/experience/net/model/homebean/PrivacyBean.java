/*
 * Pairs one configuration key with its value as two strings. No lookup or parsing happens here,
 * and each field is null until set.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class PrivacyBean implements Serializable {
    private String confKey;
    private String confValue;

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public String getConfValue() {
        return confValue;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }
}
