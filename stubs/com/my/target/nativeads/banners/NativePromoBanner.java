// Stand-in for com.my.target.nativeads.banners.NativePromoBanner (myTarget SDK): the getters the native adapter reads.
package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

/**
 * Every getter gives null or zero here, not a loaded ad's values.
 */
public class NativePromoBanner {

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getCtaText() {
        return null;
    }

    public String getNavigationType() {
        return null;
    }

    public float getRating() {
        return 0f;
    }

    public ImageData getIcon() {
        return null;
    }

    public ImageData getImage() {
        return null;
    }
}
