/*
 * Creates one random UUID when the class initializes and returns that same value to every caller.
 */
package com.facebook.ads.internal.util;

import java.util.UUID;

public class IdUtil {
    private static final String id = UUID.randomUUID().toString();

    public static String getId() {
        return id;
    }
}
