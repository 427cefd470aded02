package com.purplebrain.adbuddiz.sdk.net;

/** The server answered with an error status. */
public final class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
