package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.errors.ErrorCode;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtil {

    /** Returns the address if it is a valid URL. */
    public static String getUrl(String address) throws SdkException {
        try {
            return new URL(address).toString();
        } catch (MalformedURLException e) {
            throw new SdkException(ErrorCode.INVALID_VALUE, e);
        }
    }
}
