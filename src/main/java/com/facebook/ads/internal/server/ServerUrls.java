/*
 * Supplies the events endpoint URL, taken from TextUtil.get.
 */
package com.facebook.ads.internal.server;

import text.TextUtil;

public class ServerUrls {
    public static String getEventsUrl() {
        return TextUtil.get("");
    }
}
