// Stand-in for com.avocarrot.androidsdk.CustomModel (Avocarrot SDK): the getters the native adapter reads.
package com.avocarrot.androidsdk;

public class CustomModel {

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public Double getRating() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }
}
