/*
 * Hands two fixed TextUtil texts to MultiMessageException as message and cause.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public final class NetworkException extends MultiMessageException {

    public NetworkException() {
        super(TextUtil.text(""), TextUtil.text(""));
    }
    
}
