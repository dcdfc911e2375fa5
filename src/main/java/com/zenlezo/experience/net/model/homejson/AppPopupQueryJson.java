/*
 * Holds one int, type, set only by the constructor and readable only through reflection.
 */
package com.zenlezo.experience.net.model.homejson;

public class AppPopupQueryJson {
    private int type;
    public AppPopupQueryJson(int type) {
        this.type = type;
    }
}
