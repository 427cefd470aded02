/*
 * Checks the host app's manifest for the Flurry integration. It registers two package checks and
 * one activity check, with an attribute map, on a ManifestChecker named after the owner's network,
 * then calls verify.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.cache2.ManifestChecker;

import text.StringDecoder;

import java.util.HashMap;

/**
 * Runs the Flurry integration checks.
 */
public final class FlurryEventLogger {

    private ManifestChecker tracker;

    public FlurryEventLogger(MediationAd owner, Context context) {
        // The checker is labelled with the owning ad's network name.
        this.tracker = new ManifestChecker(owner.getNetwork().getName(), context);
    }

    public final void logEvents() {

        this.tracker.checkPackage(StringDecoder.decode(""));
        this.tracker.checkPackage(StringDecoder.decode(""));

        // ACTIVITY ----------------------------------------------------------
        HashMap<String, String> invalidActivityAttributes = new HashMap<>();
        invalidActivityAttributes.put(StringDecoder.decode(""), StringDecoder.decode(""));

        this.tracker.checkActivity(StringDecoder.decode(""), invalidActivityAttributes);

        // verify is called last, after every check has been registered.
        this.tracker.verify();

    }

}
