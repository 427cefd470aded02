/*
 * Checks that the app's manifest declares what the Vungle integration needs, reporting under the
 * network's name. sendReport registers package checks and activity checks with expected attributes
 * on a ManifestChecker, then calls verify once all of them are added.
 */
package com.bribetra.sdk.mediation.vungle;

import android.content.Context;
import android.os.Build;

import com.bribetra.sdk.cache2.ManifestChecker;
import com.bribetra.sdk.mediation.MediationAd;

import text.textutil;

import java.util.HashMap;
import java.util.Map;

public final class VungleReporter {

    private ManifestChecker reporter = null;

    public VungleReporter(MediationAd mediationAd, Context context) {
        this.reporter = new ManifestChecker(mediationAd.getNetwork().getNetworkName(), context);
    }

    public final void sendReport() {
        this.reporter.checkPackage(textutil.spu(""));
        this.reporter.checkPackage(textutil.spu(""));

        // The third package check applies only on API level 18 and below.
        if (Build.VERSION.SDK_INT <= 18) {
            this.reporter.checkPackage(textutil.spu(""));
        }

        // One attribute map serves both activity checks, so each activity is expected to carry the
        // same attributes.
        Map<String, String> expectedAttributes = new HashMap();
        expectedAttributes.put(textutil.spu(""), textutil.spu(""));
        expectedAttributes.put(textutil.spu(""), textutil.spu(""));

        this.reporter.checkActivity(textutil.spu(""), expectedAttributes);
        this.reporter.checkActivity(textutil.spu(""), expectedAttributes);

        this.reporter.verify();
    }
}
