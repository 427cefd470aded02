/*
 * Passes a fixed message and a three-item cause list, all from TextUtil, to MultiMessageException.
 */
package com.bribetra.sdk.error;

import text.TextUtil;

import java.util.Arrays;

public final class ListedException extends MultiMessageException {

    public ListedException() {
        super(TextUtil.text(""), Arrays.asList(TextUtil.text(""), TextUtil.text(""), TextUtil.text("")));
    }
    
}
