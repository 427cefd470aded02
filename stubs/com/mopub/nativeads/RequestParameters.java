// Stand-in for com.mopub.nativeads.RequestParameters (MoPub SDK): the asset list of a native request.
package com.mopub.nativeads;

import java.util.EnumSet;

public final class RequestParameters {

    private RequestParameters() {
    }

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION_TEXT,
        STAR_RATING
    }

    public static final class Builder {

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
