package com.applovin.impl.adview;

// Screen control listener.
public interface ar {
    void a(ap source);

    void b(ap source);

    void c(ap source);
}
