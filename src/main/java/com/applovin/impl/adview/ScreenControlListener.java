/*
 * Receives the events of a screen control, each with its source control.
 */
package com.applovin.impl.adview;

// Screen control listener.
public interface ScreenControlListener {
    void a(ScreenControl source);

    void onDismiss(ScreenControl source);

    void onSkipVideo(ScreenControl source);
}
