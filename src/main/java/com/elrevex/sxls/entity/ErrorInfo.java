/*
 * Holds an integer error code and message fixed at construction; the no-argument constructor
 * leaves code 0 and message null.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
