// Stand-in for com.mopub.nativeads.MoPubStaticNativeAdRenderer (MoPub SDK): renders nothing.
package com.mopub.nativeads;

public final class MoPubStaticNativeAdRenderer {

    public MoPubStaticNativeAdRenderer(Object viewBinder) {
    }
}
