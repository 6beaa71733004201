/*
 * A bean of getters and setters only. Unlike AudioInfo, fileSize and duration are ints here, so
 * each tops out at 2,147,483,647 (bytes, or ms, about 24.8 days). No serialVersionUID is declared,
 * so the JVM derives one from the fields.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable audio item of an album in the shop. id, duration, clickCount and fileSize start at
 * 0 and free at false until set. Strings are stored as given, with no format checks on fileUrl,
 * imageUrl or bgColor.
 */
public final class AudioItem implements Serializable {
    private int id;
    private String imageUrl;
    private String fileUrl;
    /**
     * duration is in milliseconds.
     */
    private int duration;
    private String addTime;
    private String bgColor;
    /**
     * An int counter with no bounds; the setter stores negatives as given.
     */
    private int clickCount;
    /**
     * An int byte count, so a file of 2 GiB or more cannot be stored here.
     */
    private int fileSize;
    private String url;
    private boolean free;
    private String author;
    private String note;
    private String title;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setFree(boolean free) {
        this.free = free;
    }

    public final String getNote() {
        return this.note;
    }

    /**
     * Milliseconds as an int; for example, a 3 min 30 s track is 210000.
     */
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * No URL parsing; any string, or null, is kept.
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getAddTime() {
        return this.addTime;
    }

    public final String getBgColor() {
        return this.bgColor;
    }

    public final int getFileSize() {
        return this.fileSize;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isFree() {
        return this.free;
    }
}
