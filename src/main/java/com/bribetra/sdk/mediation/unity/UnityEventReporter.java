/*
 * Runs this network's manifest requirements through a ManifestChecker named after the adapter's
 * provider: two package checks and two activity checks, then verify.
 */
package com.bribetra.sdk.mediation.unity;

import android.content.Context;

import com.bribetra.sdk.mediation.AdAdapter;
import com.bribetra.sdk.cache2.ManifestChecker;

import text.textutil;

import java.util.HashMap;
import java.util.Map;

public final class UnityEventReporter {

    /**
     * Created once per reporter and used for every check in report.
     */
    private ManifestChecker reporter = null;

    public UnityEventReporter(AdAdapter mediationAd, Context context) {
        this.reporter = new ManifestChecker(mediationAd.getProvider().getName(), context);
    }

    // Runs the manifest checks required by this network, then verifies them.
    public final void report() {
        this.reporter.checkPackage(textutil.decode(""));
        this.reporter.checkPackage(textutil.decode(""));
        Map<String, String> map = new HashMap<>();
        map.put(textutil.decode(""), textutil.decode(""));
        map.put(textutil.decode(""), textutil.decode(""));
        map.put(textutil.decode(""), textutil.decode(""));
        this.reporter.checkActivity(textutil.decode(""), map);
        // The same map is reused, so the second activity check sees the three earlier entries plus
        // this one.
        map.put(textutil.decode(""), textutil.decode(""));
        this.reporter.checkActivity(textutil.decode(""), map);
        this.reporter.verify();
    }
}
