// Stand-in for com.appnext.core.callbacks.OnAdLoaded (Appnext SDK).
package com.appnext.core.callbacks;

public interface OnAdLoaded {

    void adLoaded();
}
