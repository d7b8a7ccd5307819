/*
 * Holds a fixed code and message, and the one-argument constructor uses code 0. For example, new
 * HbAdError("x") prints as HbAdError{code=x's code 0, message=x}.
 */
package com.prirarel.ad;

/**
 * Why an ad or an ad SDK failed.
 */
public class HbAdError {
    private final int code;
    private final String message;

    public HbAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public HbAdError(String message) {
        this(0, message);
    }

    @Override
    public String toString() {
        return "HbAdError{code=" + code + ", message=" + message + "}";
    }
}
