/*
 * Builds an SDK exception from two fixed textutil texts, passed as a title and a single detail
 * value.
 */
package com.bribetra.sdk.error.message.params;

import com.bribetra.sdk.error.SdkException;

import text.textutil;

public final class DefaultParams extends SdkException {

    public DefaultParams() {
        super(
                textutil.get(""),
                textutil.get("")
        );
    }

}
