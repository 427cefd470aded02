package com.facebook.ads.internal.f;

import text.TextUtil;

import com.facebook.ads.internal.events.AdKind;

import java.util.Map;

public class m extends d {
    public m(String eventType, double eventValue, String sessionTime, Map<String, String> eventProperties) {
        super(eventType, eventValue, sessionTime, eventProperties);
    }

    @Override
    public AdKind a() {
        return AdKind.PRIMARY;
    }

    @Override
    public String b() {
        return TextUtil.spu("");
    }

    @Override
    public boolean c() {
        return true;
    }
}
