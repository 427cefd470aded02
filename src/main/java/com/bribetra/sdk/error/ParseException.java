/*
 * Hands two fixed TextUtil texts to MultiMessageException as message and cause.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

public final class ParseException extends MultiMessageException {

    public ParseException() {
        super(TextUtil.text(""), TextUtil.text(""));
    }
    
}
