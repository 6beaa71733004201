/*
 * A result holder passed from the network layer to callers and across components through Parcel. A
 * fresh instance has code 0, the same as a non-200 reply, so the producer sets code before handing
 * it on.
 */
package com.elrevex.sxls.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of one HTTP request. code is 1 for an HTTP 200 body, 0 for another HTTP code, -1 for an
 * exception or a timeout and 2 for a body taken from the offline copy; content holds the body.
 */
public final class ResponseInfo implements Parcelable {
    /**
     * Parcelable requires a public static CREATOR; ResponseInfoCreator has to read fields back in
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new ResponseInfoCreator();
    private int code;
    private String message;
    private String content;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are carried.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is code, then message, then content; changing it without changing the creator
        // breaks unparceling.
        dest.writeInt(this.code);
        // writeString accepts null, so an unset message or content survives the round trip as
        // null.
        dest.writeString(this.message);
        dest.writeString(this.content);
    }
}
