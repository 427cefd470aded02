// Stand-in for com.startapp.android.publish.StartAppSDK (StartApp SDK): init is accepted; no ad service runs.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
