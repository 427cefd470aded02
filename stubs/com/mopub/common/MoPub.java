// Stand-in for com.mopub.common.MoPub (MoPub SDK): only its class is named, to check the SDK is there.
package com.mopub.common;

public final class MoPub {

    private MoPub() {
    }
}
