/*
 * Appends the exception's toString directly to the message, with no separator added.
 */
package com.facebook.ads.internal.util;

public class ErrorFormatter {
    public static String format(Exception e, String message) {
        return message + e;
    }
}
