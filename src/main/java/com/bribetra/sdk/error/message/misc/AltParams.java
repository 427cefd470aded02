/*
 * Builds an SDK exception from two fixed textutil texts: a title and one detail value.
 */
package com.bribetra.sdk.error.message.misc;

import com.bribetra.sdk.error.SdkException;

import text.textutil;

public final class AltParams extends SdkException {

    public AltParams() {
        super(
                textutil.get(""),
                textutil.get("")
        );
    }

}
