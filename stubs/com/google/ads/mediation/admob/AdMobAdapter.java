// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK): only its class is named, as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
