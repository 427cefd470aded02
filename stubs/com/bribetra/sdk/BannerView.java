/*
 * Stand-in for the BribeTra banner view: an empty FrameLayout that layouts can hold. An ad service is
 * not rebuilt here, so no ad ever fills it.
 */
package com.bribetra.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

	public BannerView(Context context) {
		super(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
