package com.bribetra.sdk.exception.validation;

import com.bribetra.sdk.error.SdkException;

import java.util.List;

/**
 * The app's manifest misses what a network needs.
 */
public class ValidationException extends SdkException {

    public ValidationException(String message, List<String> problems) {
        super(message, problems);
    }
}
