/*
 * Holds a single int linked type; an unset value reads as 0, the Java default for int fields.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class HomeModuleInfoBean implements Serializable {
    private int linkedType;

    public int getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
    }
}
