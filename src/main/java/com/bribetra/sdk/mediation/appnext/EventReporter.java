/*
 * Runs a fixed set of manifest checks through a ManifestChecker labelled with the ad's network
 * name: two packages, two activities with attribute requirements and one service, then verify.
 */
package com.bribetra.sdk.mediation.appnext;

import android.content.Context;

import com.bribetra.sdk.cache2.ManifestChecker;
import com.bribetra.sdk.mediation.MediationAd;

import app.text.bbbee;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private ManifestChecker tracker = null;

    public EventReporter(MediationAd mediationAd, Context context) {
        this.tracker = new ManifestChecker(
                mediationAd.getNetwork().getName(),
                context
        );
    }

    public void trackEvents() {
        this.tracker.checkPackage(bbbee.spu(""));
        this.tracker.checkPackage(bbbee.spu(""));

        // The map is never cleared, so the second activity check also receives the first three
        // entries, unless a later put replaces one with the same key.
        Map<String, String> requiredActionAttributes = new HashMap<>();
        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));
        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));
        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));

        this.tracker.checkActivity(
                bbbee.spu(""),
                requiredActionAttributes
        );

        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));
        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));
        requiredActionAttributes.put(bbbee.spu(""), bbbee.spu(""));

        this.tracker.checkActivity(
                bbbee.spu(""),
                requiredActionAttributes
        );

        this.tracker.checkServiceDefault(bbbee.spu(""));

        // verify is called only after every individual check has run.
        this.tracker.verify();
    }
}
