/*
 * Unchecked exception carrying a message and its original cause.
 */
package com.bramerel.ebec.sdk;

public class EbecCrashException extends RuntimeException {

    public EbecCrashException(String message, Throwable cause) {
        super(message, cause);
    }
}
