/*
 * Implements LaunchGate with three flags. ready is set once by firstPartyJsLoad and never cleared.
 * attached starts true and is set by the owner. launching spans a beforeLaunch and afterLaunch
 * pair, so isReady reports false between those calls even after the content has loaded.
 */
package com.bribetra.sdk.util.external;

import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;

/**
 * Lets a shown house ad open external URIs only while it is attached and after its content has
 * started.
 */
public class AdTracker implements LaunchGate {

    public AdConfig adConfig = null;
    private NetworkSettings settings = null;
    private boolean ready = false;
    private boolean attached = true;
    private boolean launching = false;

    public void setSettings(NetworkSettings settings) {
        this.settings = settings;
    }

    public void firstPartyJsLoad() {
        this.ready = true;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public boolean isReady() {
        return this.ready && !this.launching;
    }

    @Override
    public boolean isAttached() {
        return this.attached;
    }

    @Override
    public void beforeLaunch() {
        this.launching = true;
    }

    @Override
    public void afterLaunch() {
        this.launching = false;
    }
}
