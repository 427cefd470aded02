/*
 * A SECONDARY event with no name, session or properties and a zero sample rate; EventManager does
 * not log store errors for instances of this class.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

public class DefaultEvent extends Event {
    @Override
    public AdKind getType() {
        return AdKind.SECONDARY;
    }

    @Override
    public String getUrl() {
        return TextUtil.get("");
    }

    @Override
    public boolean includesDeviceId() {
        return false;
    }

    protected DefaultEvent() {
        super(null, 0, null, null);
    }
}
