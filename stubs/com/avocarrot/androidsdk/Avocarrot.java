// Stand-in for com.avocarrot.androidsdk.Avocarrot (Avocarrot SDK).
package com.avocarrot.androidsdk;

public final class Avocarrot {

    private Avocarrot() {
    }

    public static String getSDKVersion() {
        return "0";
    }
}
