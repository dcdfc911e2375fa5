/*
 * Wraps a single int type value for an icon query.
 */
package com.zenlezo.experience.net.model.json;

public class AppIconQueryJson {

    private int type;

    public AppIconQueryJson(int type) {
        this.type = type;
    }
}
