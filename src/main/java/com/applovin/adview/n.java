package com.applovin.adview;

// Callback owner that posts o; a.a is its screen.
class n {
    final q a;

    n(q owner) {
        this.a = owner;
    }
}
