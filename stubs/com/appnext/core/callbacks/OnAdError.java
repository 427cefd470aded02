// Stand-in for com.appnext.core.callbacks.OnAdError (Appnext SDK).
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
