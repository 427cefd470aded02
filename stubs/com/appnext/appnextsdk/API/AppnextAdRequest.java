// Stand-in for com.appnext.appnextsdk.API.AppnextAdRequest (Appnext SDK).
package com.appnext.appnextsdk.API;

public final class AppnextAdRequest {

    public AppnextAdRequest setCount(int count) {
        return this;
    }
}
