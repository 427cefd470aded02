/*
 * Stand-in for the BribeTra ad service's public facade (the app's ad calls). An ad service is not
 * rebuilt here: the calls run, and no ad is loaded or shown.
 */
package com.bribetra.sdk;

import android.app.Activity;

public final class BribeTra {

	private static String appKey;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static class Interstitial {

		public static void init(Activity activity) {
		}

		public static void show(Activity activity) {
		}
	}

	public static class Banner {

		public static void load(BannerView bannerView) {
		}
	}
}
