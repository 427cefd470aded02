package com.purplebrain.adbuddiz.sdk.webview;

/** State of the ad web view as told to the page (MRAID states). */
public enum ViewState {
    LOADING("loading"),
    LOADED("default"),
    PAUSED("hidden");

    private final String stateName;

    ViewState(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
