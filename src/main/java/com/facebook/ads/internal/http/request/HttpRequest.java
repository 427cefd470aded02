package com.facebook.ads.internal.http.request;

import text.TextUtil;

public abstract class HttpRequest {
    protected String a = TextUtil.spu("");
    protected HttpMethod b;
    protected String c;
    protected byte[] d;

    public HttpRequest(String url, RequestParams params) {
        if(url != null) {
            this.a = url;
        }

        if(params != null) {
            String query = params.toQueryString();
            this.a = this.a + TextUtil.spu("") + query;
        }

    }

    public String a() {
        return this.a;
    }

    public HttpMethod b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    public byte[] d() {
        return this.d;
    }
}
