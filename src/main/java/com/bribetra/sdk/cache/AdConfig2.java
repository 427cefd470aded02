package com.bribetra.sdk.cache;

/**
 * An ad space (placement) of the app.
 */
public class AdConfig2 {

    public String id;

    public AdConfig2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
