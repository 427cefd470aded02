/*
 * SdkException built from two fixed TextUtil texts as message and cause.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public final class ServerException extends SdkException {

    public ServerException() {
        super(TextUtil.text(""), TextUtil.text(""));
    }

}
