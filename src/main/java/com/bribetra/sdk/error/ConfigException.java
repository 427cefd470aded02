/*
 * SdkException whose cause is the caller's message followed by a fixed suffix text.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public final class ConfigException extends SdkException {

    public ConfigException(String message) {
        super(TextUtil.text(""), message + TextUtil.text(""));
    }
    
}
