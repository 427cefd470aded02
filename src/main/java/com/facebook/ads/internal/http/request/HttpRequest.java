/*
 * Holds url, method, content type and body for HttpClient2; subclasses set the method, and this
 * constructor builds the url.
 */
package com.facebook.ads.internal.http.request;

import text.TextUtil;

public abstract class HttpRequest {
    protected String url = TextUtil.spu("");
    protected HttpMethod method;
    protected String contentType;
    protected byte[] body;

    public HttpRequest(String url, RequestParams params) {
        // A null url keeps the TextUtil.spu("") default; params then add TextUtil.spu("") and
        // their query string after it.
        if(url != null) {
            this.url = url;
        }

        if(params != null) {
            String query = params.toQueryString();
            this.url = this.url + TextUtil.spu("") + query;
        }

    }

    public String getUrl() {
        return this.url;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public String getContentType() {
        return this.contentType;
    }

    public byte[] getBody() {
        return this.body;
    }
}
