package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * code and message have no setters, so they are fixed once constructed. The no-arg form gives code
 * 0 and a null message.
 */
public final class StatusResult implements Serializable {
    private int code;
    private String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public StatusResult() {
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
