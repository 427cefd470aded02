// Stand-in for com.inmobi.sdk.InMobiSdk (InMobi SDK): init is accepted; no ad service runs.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
    }

    public static String getVersion() {
        return "0";
    }
}
