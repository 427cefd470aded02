package com.purplebrain.adbuddiz.sdk.util.device;

/** Ad formats a URL can ask for. */
public final class AdFormat {

    public enum AdType {
        FULLSCREEN("fullscreen"),
        DEFAULT("default");

        public final String code;

        AdType(String code) {
            this.code = code;
        }
    }
}
