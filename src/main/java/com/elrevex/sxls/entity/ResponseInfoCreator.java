package com.elrevex.sxls.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // Fields are read in the order int code, then message string, then content string. Parcel
        // reads are positional, so this must match the order in which ResponseInfo writes them.
        ResponseInfo instance = new ResponseInfo();
        instance.setCode(source.readInt());
        instance.setMessage(source.readString());
        instance.setContent(source.readString());
        return instance;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResponseInfo[size];
    }
}
