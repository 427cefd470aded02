/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.bribetra.sdk.common.error;

public class DecodingException extends Exception {

    public DecodingException(String message) {
        super(message);
    }
}
