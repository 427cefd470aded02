package com.facebook.ads.internal.h.a;

import text.TextUtil;

public abstract class l {
    protected String a = TextUtil.spu("");
    protected j b;
    protected String c;
    protected byte[] d;

    public l(String url, p params) {
        if(url != null) {
            this.a = url;
        }

        if(params != null) {
            String query = params.a();
            this.a = this.a + TextUtil.spu("") + query;
        }

    }

    public String a() {
        return this.a;
    }

    public j b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    public byte[] d() {
        return this.d;
    }
}
