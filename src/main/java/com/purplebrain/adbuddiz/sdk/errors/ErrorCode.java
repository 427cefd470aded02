package com.purplebrain.adbuddiz.sdk.errors;

/** Error codes reported to tracking URLs (VAST error numbers). */
public enum ErrorCode {
    PARSE_ERROR(100),
    INVALID_VALUE(101),
    IO_ERROR(301),
    PLAYER_ERROR(405);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
