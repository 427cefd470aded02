/*
 * An SdkException whose message is String.valueOf of the banner size, so a null size gives the
 * message "null".
 */
package com.bribetra.sdk.exception.config;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.mediation.MediationAd;

public class UnsupportedSizeException extends SdkException {

    public UnsupportedSizeException(MediationAd ad, BannerSizeConfig size) {
        super(String.valueOf(size));
    }
}
