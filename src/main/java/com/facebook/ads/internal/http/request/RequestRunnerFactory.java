package com.facebook.ads.internal.http.request;

// Makes the runner of an asynchronous request.
public interface RequestRunnerFactory {
    RequestRunner create(HttpClient2 client, RequestCallback listener);
}
