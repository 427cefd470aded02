/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.bribetra.sdk.common.error;

public class KeyException extends Exception {

    public KeyException(String message) {
        super(message);
    }
}
