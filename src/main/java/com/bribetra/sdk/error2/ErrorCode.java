package com.bribetra.sdk.error2;

/**
 * Errors of the XML ad documents.
 */
public enum ErrorCode {
    INVALID_VALUE(101),
    IO_ERROR(102),
    NO_ROOT_NODE(103),
    PARSE_ERROR(104);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
