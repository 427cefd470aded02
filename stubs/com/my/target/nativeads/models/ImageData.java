// Stand-in for com.my.target.nativeads.models.ImageData (myTarget SDK).
package com.my.target.nativeads.models;

public class ImageData {

    /**
     * Always null here, not the image's location.
     */
    public String getUrl() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
