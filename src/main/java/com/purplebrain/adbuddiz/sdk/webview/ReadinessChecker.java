package com.purplebrain.adbuddiz.sdk.webview;

public interface ReadinessChecker {
    boolean isReady();
}
