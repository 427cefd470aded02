/*
 * A GET request; params, when given, are appended to the url by HttpRequest.
 */
package com.facebook.ads.internal.http.request;

public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url, RequestParams params) {
        super(url, params);
        this.method = HttpMethod.a;
    }
}
