// Stand-in for com.appnext.appnextsdk.API.AppnextAd (Appnext SDK): the getters the native adapter reads.
package com.appnext.appnextsdk.API;

public class AppnextAd {

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    public String getImageURL() {
        return null;
    }

    public String getWideImageURL() {
        return null;
    }
}
