// Stand-in for com.applovin.sdk.AppLovinPostbackService (AppLovin SDK): postbacks are dropped.
package com.applovin.sdk;

public final class AppLovinPostbackService {

    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
    }
}
