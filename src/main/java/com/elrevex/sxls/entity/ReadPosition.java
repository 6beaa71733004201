package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable record of a reading spot: book, chapter and page. Because book is a DownloadTask,
 * serializing this object writes that task's fields as well. Numbers default to 0 until set.
 */
public final class ReadPosition implements Serializable {
    private DownloadTask book;
    private int chapter;
    private int page;
    private String title;
    private int total;
    private long timestamp;

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setBook(DownloadTask book) {
        this.book = book;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final DownloadTask getBook() {
        return this.book;
    }

    public final void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public final int getChapter() {
        return this.chapter;
    }
}
