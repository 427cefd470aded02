package com.applovin.impl.adview;

// Screen control listener.
public interface ScreenControlListener {
    void a(ScreenControl source);

    void b(ScreenControl source);

    void c(ScreenControl source);
}
