/*
 * Signals cancellation as an SdkException built from two fixed TextUtil texts.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public final class CancelException extends SdkException {

    public CancelException() {
        super(TextUtil.text(""), TextUtil.text(""));
    }

}
