/*
 * Exception that carries an ErrorCode and a list of related XML elements. Every public constructor
 * passes through one of two private constructors. These format the message from the error's
 * numeric code and an optional detail, then copy the given elements into a fresh causes list.
 */
package com.purplebrain.adbuddiz.sdk.errors;

import app.text.TextUtil;

import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class SdkException extends Exception {
    /**
     * Always a new ArrayList owned by this exception and filled from the caller's list, so later
     * changes to the caller's list do not reach it.
     */
    public List causes;
    public ErrorCode errorCode;

    public SdkException(ErrorCode errorCode) {
        this(errorCode, (List) new ArrayList(), (String) null);
    }

    public SdkException(ErrorCode errorCode, XmlElement child) {
        // Collections.singletonList is immutable, but the private constructor copies its element
        // into a new ArrayList, so causes can still be added to.
        this(errorCode, Collections.singletonList(child), (String) null);
    }

    public SdkException(ErrorCode errorCode, XmlElement child, String detail) {
        this(errorCode, Collections.singletonList(child), detail);
    }

    public SdkException(ErrorCode errorCode, String detail) {
        this(errorCode, new ArrayList(), detail);
    }

    public SdkException(ErrorCode errorCode, Throwable cause) {
        this(errorCode, new ArrayList(), cause);
    }

    public SdkException(ErrorCode errorCode, List children) {
        this(errorCode, children, (String) null);
    }

    private SdkException(ErrorCode errorCode, List children, String detail) {
        super(buildMessage(errorCode, detail));
        causes = new ArrayList();
        this.errorCode = errorCode;
        causes.addAll(children);
    }

    private SdkException(ErrorCode errorCode, List children, Throwable cause) {
        // This path has no detail, so the message uses the code-only format and the given
        // Throwable becomes the standard exception cause.
        super(buildMessage(errorCode, null), cause);
        causes = new ArrayList();
        this.errorCode = errorCode;
        causes.addAll(children);
    }

    /**
     * With no detail the format gets one argument, the code; otherwise it gets two, the code then
     * the detail. Locale.US keeps the formatting the same whatever the device locale.
     */
    private static String buildMessage(ErrorCode errorCode, String detail) {
        return detail == null 
            ? String.format(Locale.US, TextUtil.decode(""), new Object[]{Integer.valueOf(errorCode.code)})
            : String.format(Locale.US, TextUtil.decode(""), new Object[]{Integer.valueOf(errorCode.code), detail});
    }
}
