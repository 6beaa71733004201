package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Fixed once constructed, with no setters. The no-arg form gives code 0 and a null message.
 */
public final class ErrorInfo implements Serializable {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int i, String str) {
        this.code = i;
        this.message = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
