package com.facebook.ads.internal.h.a;

public class i extends l {
    public i(String url, p params) {
        super(url, params);
        this.b = j.a;
    }
}
