// Stand-in for io.presage.utils.IADHandler (Presage SDK).
package io.presage.utils;

public interface IADHandler {

    void onAdFound();

    void onAdNotFound();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
