package com.facebook.ads.internal.http.request;

import text.TextUtil;

public class HttpPostRequest extends HttpRequest {
    public HttpPostRequest(String url, RequestParams params) {
        super(url, null);
        this.b = HttpMethod.b;
        this.a = url;
        this.c = TextUtil.spu("");
        if(params != null) {
            this.d = params.toQueryBytes();
        }

    }
}
