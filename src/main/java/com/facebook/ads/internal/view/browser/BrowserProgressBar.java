/*
 * Progress bar whose maximum is fixed at 100, the same 0–100 scale that
 * WebChromeClient.onProgressChanged reports.
 */
package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// Page load progress bar of the browser.
public class BrowserProgressBar extends ProgressBar {
    public BrowserProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }
}
