package com.bribetra.sdk;

import java.util.List;

/**
 * The app's listener of native ad events.
 */
public interface BribeTraNativeEventListener {

    void onAdsReceived(List<NativeAd> ads);

    void onError(String error);
}
