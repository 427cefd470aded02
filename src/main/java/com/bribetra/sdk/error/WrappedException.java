/*
 * Wraps any Throwable in an SdkException with fixed texts, and reports by logging the message
 * together with the wrapped throwable.
 */
package com.bribetra.sdk.error;

import com.bribetra.sdk.util.Logger;

import text.TextUtil;

public final class WrappedException extends SdkException {

    public WrappedException(Throwable throwable) {
        super(TextUtil.text(""), TextUtil.text(""), throwable);
    }

    @Override
    public void report() {
        Logger.log(this.getMessage(), this.getCause());
    }

}
