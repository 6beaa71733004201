package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable update record. version and size are ints that start at 0, and the strings start
 * null, until the setters are called.
 */
public final class UpdateInfo2 implements Serializable {
    private int version;
    private int size;
    private String url;
    private String notes;
    private String checksum;
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
