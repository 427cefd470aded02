// Stand-in for com.appnext.core.callbacks.OnAdClicked (Appnext SDK).
package com.appnext.core.callbacks;

public interface OnAdClicked {

    void adClicked();
}
