package com.purplebrain.adbuddiz.sdk.core.callback;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;

/** Told when an ad on screen has been seen long enough (or by the tracked event). */
public interface ExpiryCallback {
    void expire(Ad ad, String placement, boolean viewed);
}
