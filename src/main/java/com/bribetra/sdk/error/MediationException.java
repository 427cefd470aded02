/*
 * Turns a MediationError into an SdkException whose cause is a US-locale formatted text naming the
 * adapter and the error description.
 */
package com.bribetra.sdk.error;

import com.bribetra.sdk.mediation.MediationError;

import text.TextUtil;

import java.util.Locale;

public final class MediationException extends SdkException {

    public MediationException(MediationError mediationError) {
        super(TextUtil.text(""), String.format(Locale.US, TextUtil.text(""), mediationError.adapter.getName(), mediationError.getDescription()));
    }

}
