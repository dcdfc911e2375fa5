/*
 * Keeps a latitude and longitude as Strings, taken in that order by the constructor.
 */
package com.zenlezo.experience.net.model.json;

public class StoreAllJson {
    private String latitude;
    private String longitude;

    public StoreAllJson(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
