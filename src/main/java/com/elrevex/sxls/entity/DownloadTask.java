package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable download state, stored or passed as a whole, paths and byte counts included. paused
 * starts false, and retryCount and errorCode start at 0.
 */
public final class DownloadTask implements Serializable {
    private String fileName;
    private String contentType;
    private int pageCount;
    /**
     * progress is a separate int. Nothing in this class derives it from downloadedBytes and
     * totalBytes or keeps the three in step, so whoever updates one should update the others.
     */
    private int progress;
    private String savePath;
    private boolean paused;
    /**
     * Byte counts are longs, so files larger than 2 GB fit, unlike the int fields.
     */
    private long totalBytes;
    private long downloadedBytes;
    private int retryCount;
    /**
     * startTime and endTime stay 0 until set, so a 0 means no time has been recorded yet.
     */
    private long startTime;
    private long endTime;
    private String message;
    private int errorCode;
    private String tempPath;
    private String url;
    private String md5;
    private String etag;
    private String lastModified;

    public final int getProgress() {
        return this.progress;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final String getTempPath() {
        return this.tempPath;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public final String getLastModified() {
        return this.lastModified;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getDownloadState() { return this.pageCount; }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getMessage() {
        return this.message;
    }
}
