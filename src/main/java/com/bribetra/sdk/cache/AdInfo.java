package com.bribetra.sdk.cache;

/**
 * An ad space (placement) of the app.
 */
public class AdInfo {

    public String id;

    public AdInfo(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
