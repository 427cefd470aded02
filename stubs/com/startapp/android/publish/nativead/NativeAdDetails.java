// Stand-in for com.startapp.android.publish.nativead.NativeAdDetails (StartApp SDK): the getters and hooks the native adapter uses.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public float getRating() {
        return 0f;
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public void sendClick(Context context) {
    }

    public void sendImpression(Context context) {
    }
}
