package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// Page load progress bar of the browser.
public class b extends ProgressBar {
    public b(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }
}
