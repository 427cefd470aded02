/*
 * Hands one package name and four activity names, each with a single-entry metadata map, to a
 * ManifestChecker built for the network's SDK name. It then calls verify once, after all five
 * checks. The order matters: every check is registered with the tracker before verify runs.
 */
package com.bribetra.sdk.mediation.config;

import android.content.Context;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.cache2.ManifestChecker;

import text.TextUtil;

import java.util.HashMap;

public final class EventReporter {

    private ManifestChecker tracker;

    /**
     * The checker is keyed by the SDK name of the network behind the given ad, so that ad must
     * already report its network.
     */
    public EventReporter(MediationAd network, Context context) {
        this.tracker = new ManifestChecker(network.getNetwork().getSdkName(), context);
    }

    public final void reportEvents() {
        this.tracker.checkPackage(TextUtil.decode(""));

        // Each activity check gets its own fresh map, so an entry from one check never carries
        // into the next.
        HashMap<String, String> firstActivityMeta = new HashMap<>();
        firstActivityMeta.put(TextUtil.decode(""), TextUtil.decode(""));
        this.tracker.checkActivity(TextUtil.decode(""), firstActivityMeta);

        HashMap<String, String> secondActivityMeta = new HashMap<>();
        secondActivityMeta.put(TextUtil.decode(""), TextUtil.decode(""));
        this.tracker.checkActivity(TextUtil.decode(""), secondActivityMeta);

        HashMap<String, String> thirdActivityMeta = new HashMap<>();
        thirdActivityMeta.put(TextUtil.decode(""), TextUtil.decode(""));
        this.tracker.checkActivity(TextUtil.decode(""), thirdActivityMeta);

        HashMap<String, String> fourthActivityMeta = new HashMap<>();
        fourthActivityMeta.put(TextUtil.decode(""), TextUtil.decode(""));
        this.tracker.checkActivity(TextUtil.decode(""), fourthActivityMeta);

        // verify runs last, only after all five checks have been given to the tracker.
        this.tracker.verify();
    }
}
