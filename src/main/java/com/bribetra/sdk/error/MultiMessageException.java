/*
 * Passes a message with either one cause string or a list of causes straight to SdkException's
 * matching constructors.
 */
package com.bribetra.sdk.error;

import java.util.List;

public class MultiMessageException extends SdkException {

    public MultiMessageException(String message, String cause) {
        super(message, cause);
    }

    public MultiMessageException(String message, List<String> causes) {
        super(message, causes);
    }
}
