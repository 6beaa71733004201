/*
 * A bean with no behaviour beyond field access. state is an int whose values are not defined here,
 * and albumId and flagId tie the track to other records by number only. No serialVersionUID is
 * declared, so any change to the fields changes the stream id the JVM derives.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable audio track row with its download state, stored or passed as a whole, URLs and byte
 * counts included. free starts false, and flagId and id start at 0.
 */
public final class AudioInfo implements Serializable {
    /**
     * addTime and infoAddTime are separate strings with no format rules; each setter touches only
     * its own field.
     */
    private String addTime;
    private String infoAddTime;
    /**
     * No values are declared for state; callers set and compare plain ints.
     */
    private int state;
    private int albumId;
    private String author;
    private boolean free;
    /**
     * Byte counts are longs, so files larger than 2 GB fit, unlike the int fields. Nothing here
     * keeps downloadSize and fileSize in step.
     */
    private long fileSize;
    private long downloadSize;
    /**
     * A plain link number with no lookup or check here.
     */
    private int flagId;
    /**
     * duration and playDuration (ms) stay 0 until set, so a 0 means no time has been recorded yet.
     */
    private long duration;
    private long playDuration;
    private String url;
    /**
     * A record key that starts at 0, separate from albumId and flagId.
     */
    private int id;
    private String bgColor;
    private String title;
    private String imageUrl;
    /**
     * Stored as given; nothing here compares or refreshes it.
     */
    private String etag;
    /**
     * Kept apart from url; the two strings have no link between them.
     */
    private String downloadUrl;

    public final int getAlbumId() {
        return this.albumId;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final void setFree(boolean free) {
        this.free = free;
    }

    public final void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final String getAddTime() {
        return this.addTime;
    }

    public final void setInfoAddTime(String infoAddTime) {
        this.infoAddTime = infoAddTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public final String getInfoAddTime() {
        return this.infoAddTime;
    }

    public final void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    /**
     * Takes any long; a negative value is stored unchanged.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getId() {
        return this.id;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * No clamp against duration, so a playDuration past the track length is kept as given.
     */
    public final void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public final int getFlagId() {
        return this.flagId;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getBgColor() {
        return this.bgColor;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getState() {
        return this.state;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final long getDownloadSize() {
        return this.downloadSize;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getPlayDuration() {
        return this.playDuration;
    }

    public final String getUrl() {
        return this.url;
    }
}
