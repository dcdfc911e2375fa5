/*
 * Mutable holder for a single image path string, with no check on its value.
 */
package com.fenvitec.dwxc.android.bean;

public class BuildImageBean {

    private String pathGuidImage;

    public String getPathGuidImage() {
        return pathGuidImage;
    }

    public void setPathGuidImage(String pathGuidImage) {
        this.pathGuidImage = pathGuidImage;
    }
}
