/*
 * A ShortNameEvent with fixed answers: kind PRIMARY, url from TextUtil.spu(""), and the device id
 * is added; the constructor passes its four values straight to the parent.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

import java.util.Map;

public class AdTypeEntry extends ShortNameEvent {
    public AdTypeEntry(String eventType, double eventValue, String sessionTime, Map<String, String> eventProperties) {
        super(eventType, eventValue, sessionTime, eventProperties);
    }

    @Override
    public AdKind kind() {
        return AdKind.PRIMARY;
    }

    @Override
    public String url() {
        return TextUtil.spu("");
    }

    @Override
    public boolean addsDeviceId() {
        return true;
    }
}
