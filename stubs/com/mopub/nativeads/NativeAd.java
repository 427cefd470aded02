// Stand-in for com.mopub.nativeads.NativeAd (MoPub SDK): wraps the network's ad object.
package com.mopub.nativeads;

public class NativeAd {

    public Object getBaseNativeAd() {
        return null;
    }
}
