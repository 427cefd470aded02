/*
 * Carries an error code plus zero or more XML error nodes, with a message built from the code and
 * an optional detail text. Every public constructor funnels into one of two private ones. The
 * String form puts the detail into the message; the Throwable form formats the code alone and
 * keeps the cause. Both copy the given nodes into this exception's own list, so later changes to
 * the caller's list do not show here.
 */
package com.bribetra.sdk.error2;

import app.text.TextUtil;

import com.bribetra.sdk.xml.node.XmlNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class SdkException extends Exception {

    public ErrorCode errorCode;
    public List<XmlNode> errors = new ArrayList<>();

    public SdkException(ErrorCode errorCode) {
        this(errorCode, (List<? extends XmlNode>) new ArrayList<XmlNode>());
    }

    public SdkException(ErrorCode errorCode, XmlNode error) {
        this(errorCode, Collections.singletonList(error));
    }

    public SdkException(ErrorCode errorCode, List<? extends XmlNode> errors) {
        // The cast selects the private String overload, since a bare null would be ambiguous
        // against the Throwable one.
        this(errorCode, errors, (String) null);
    }

    public SdkException(ErrorCode errorCode, XmlNode error, String message) {
        this(errorCode, Collections.singletonList(error), message);
    }

    public SdkException(ErrorCode errorCode, String message) {
        this(errorCode, new ArrayList<XmlNode>(), message);
    }

    public SdkException(ErrorCode errorCode, Throwable throwable) {
        this(errorCode, new ArrayList<XmlNode>(), throwable);
    }

    private SdkException(ErrorCode errorCode, List<? extends XmlNode> errors, String message) {
        super(SdkException.formatMessage(errorCode, message));
        this.errorCode = errorCode;
        this.errors.addAll(errors);
    }

    private SdkException(ErrorCode errorCode, List<? extends XmlNode> errors, Throwable throwable) {
        super(SdkException.formatMessage(errorCode, null), throwable);
        this.errorCode = errorCode;
        this.errors.addAll(errors);
    }

    private static String formatMessage(ErrorCode errorCode, String message) {
        String formattedMessage;
        // Locale.US keeps the formatted text independent of the device locale, and without a
        // detail only the code is passed to the format.
        if (message == null) {
            formattedMessage = String.format(
                    Locale.US,
                    TextUtil.decode(""),
                    errorCode.code
            );
        } else {
            formattedMessage = String.format(
                    Locale.US,
                    TextUtil.decode(""),
                    errorCode.code,
                    message
            );
        }
        return formattedMessage;
    }

}
