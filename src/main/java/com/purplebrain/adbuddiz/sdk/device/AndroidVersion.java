/*
 * Reports the platform API level, and falls back to 3 when the release string starts with a fixed
 * prefix or reading SDK_INT raises VerifyError.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.os.Build;

import text.TextUtil;

public final class AndroidVersion {
	public static boolean isAtLeastSdk7() {
		return getSdkVersion() >= 7;
	}

	public static int getSdkVersion() {
		int v = 3;
		if (!Build.VERSION.RELEASE.startsWith(TextUtil.decode(""))) {
			try {
				v = Build.VERSION.SDK_INT;
			} catch (VerifyError localVerifyError) {
			}
		}
		return v;
	}

}
