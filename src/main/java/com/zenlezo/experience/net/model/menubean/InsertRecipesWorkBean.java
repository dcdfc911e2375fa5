/*
 * Serializable bean holding a text count and an int status through plain getters and setters; an
 * unset status reads 0.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class InsertRecipesWorkBean implements Serializable {
    private String count;
    private int status;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
