/*
 * A POST: params go into the body as query bytes rather than into the url, and without params the
 * body stays null.
 */
package com.facebook.ads.internal.http.request;

import text.TextUtil;

public class HttpPostRequest extends HttpRequest {
    public HttpPostRequest(String url, RequestParams params) {
        super(url, null);
        this.method = HttpMethod.b;
        this.url = url;
        this.contentType = TextUtil.spu("");
        if(params != null) {
            this.body = params.toQueryBytes();
        }

    }
}
