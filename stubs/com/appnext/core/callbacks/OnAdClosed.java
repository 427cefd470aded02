// Stand-in for com.appnext.core.callbacks.OnAdClosed (Appnext SDK).
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
