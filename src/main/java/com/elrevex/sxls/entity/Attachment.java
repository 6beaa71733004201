package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable attachment record. type, size, width and height start at 0 and enabled at false
 * until set. Strings are stored as given, with no format checks on hash, path or mimeType.
 */
public final class Attachment implements Serializable {
    private int type;
    private String path;
    private String hash;
    /**
     * size is an int, so it cannot hold values above Integer.MAX_VALUE, about 2 GB.
     */
    private int size;
    private String source;
    private String mimeType;
    private int width;
    private int height;
    private String caption;
    private boolean enabled;
    private String tag;
    private String note;
    private String title;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getHash() {
        return this.hash;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
