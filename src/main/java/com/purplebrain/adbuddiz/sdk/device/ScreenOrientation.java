/*
 * Classifies the default display as portrait or landscape by comparing its width and height, and
 * returns the matching AdResponse constant.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;

public final class ScreenOrientation {
	public static AdResponse currentOrientation() {
		Context context = AdBuddiz.getContext();
		Display display = ((WindowManager) context
				.getSystemService(TextUtil.decode(""))).getDefaultDisplay();
		// For example, 720x1280 gives PORTRAIT, 1280x720 gives LANDSCAPE, and 800x800 falls
		// through to the configuration check.
		if (display.getWidth() < display.getHeight()) {
			return AdResponse.PORTRAIT;
		} else if (display.getWidth() > display.getHeight()) {
			return AdResponse.LANDSCAPE;
		} else {
			// Square display: fall back to the configured orientation
			switch (context.getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					return AdResponse.PORTRAIT;
				case Configuration.ORIENTATION_LANDSCAPE:
					return AdResponse.LANDSCAPE;
				// An undefined or square configuration value also maps to PORTRAIT.
				default:
					return AdResponse.PORTRAIT;
			}
		}
	}
}
