/*
 * Builds an SDK exception from a title text and a detail list of exactly two texts. Each text
 * comes from textutil, and the list is the same on every construction.
 */
package com.bribetra.sdk.error.message.params;

import com.bribetra.sdk.error.SdkException;

import text.textutil;

import java.util.Arrays;

public final class FixedSizeParams extends SdkException {

    public FixedSizeParams() {
        super(
                textutil.get(""),
                Arrays.asList(
                        textutil.get(""),
                        textutil.get("")
                )
        );
    }

}
