/*
 * Non-final SdkException built from two fixed texts, so other classes may extend it.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public class EmptyException extends SdkException {

    public EmptyException() {
        super(TextUtil.text(""), TextUtil.text(""));
    }

}
