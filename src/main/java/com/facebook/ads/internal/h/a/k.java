package com.facebook.ads.internal.h.a;

import text.TextUtil;

public class k extends l {
    public k(String url, p params) {
        super(url, null);
        this.b = j.b;
        this.a = url;
        this.c = TextUtil.spu("");
        if(params != null) {
            this.d = params.b();
        }

    }
}
