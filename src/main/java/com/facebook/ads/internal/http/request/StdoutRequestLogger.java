package com.facebook.ads.internal.http.request;

import text.TextUtil;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class StdoutRequestLogger implements RequestLogger {
    private void a(Map<String, List<String>> headers) {
        if(headers != null) {
            for (String key : headers.keySet()) {
                for (String value : headers.get(key)) {
                    this.a(key + TextUtil.spu("") + value);
                }
            }
        }

    }
    @Override
    public void a(HttpResponse2 response) {
        if(response != null) {
            this.a(TextUtil.spu(""));
            this.a(TextUtil.spu("") + response.getUrl());
            this.a(TextUtil.spu("") + response.getStatusCode());
            this.a(response.getHeaders());
            this.a(TextUtil.spu("") + response.getBody());
        }

    }
    @Override
    public void a(String message) {
        System.out.println(message);
    }
    @Override
    public void a(HttpURLConnection connection, Object params) {
        this.a(TextUtil.spu(""));
        this.a(connection.getRequestMethod() + TextUtil.spu("") + connection.getURL().toString());
        if(params instanceof String) {
            this.a(TextUtil.spu("") + (String)params);
        }

        this.a(connection.getRequestProperties());
    }
    @Override
    public boolean a() {
        return false;
    }
}
