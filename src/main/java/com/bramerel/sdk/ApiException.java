/*
 * Server business error sent down the IO error path; the code stays null when only a message is
 * given.
 */
package com.bramerel.sdk;

import java.io.IOException;

/**
 * A business error of the server: its code and its message.
 */
public class ApiException extends IOException {
    private String mCode;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
