package com.elrevex.sxls.entity;

import java.io.Serializable;

public final class PageRequest implements Serializable {
    private String title;
    private String url;
    private int pageSize;
    private int offset;
    private int total;
    private int score;
    private int current;
    private int flags;

    /**
     * Sets the paging defaults: 10 items per page, first page numbered 1, offset 0, total 0.
     */
    public PageRequest(String title, String url) {
        this.pageSize = 10;
        this.offset = 0;
        this.total = 0;
        this.score = 0;
        this.current = 1;
        this.flags = 0;
        this.title = title;
        this.url = url;
    }

    /**
     * Unlike the other constructor, this leaves pageSize and current at 0 and title and url null,
     * so a page size of 0 must be handled.
     */
    public PageRequest() {
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setRefreshTime(String url) {
        this.url = url;
    }

    public final void setUpdateTime(String time) { this.url = time; }

    public final void setTotalCount(int total) {
        this.total = total;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getCurrentPage() {
        return this.current;
    }

    public final void setCurrentPage(int current) {
        this.current = current;
    }

    public final int getPage() { return this.current; }

    public final void setPage(int page) { this.current = page; }

    public final int getPageIndex() { return this.current; }

    public final int getPageCount() { return this.score; }

    public final void setPageCount(int pageCount) { this.score = pageCount; }

    public final int getFlags() {
        return this.flags;
    }

    public final void setRequestType(int flags) {
        this.flags = flags;
    }

    public final int getRequestType() { return this.flags; }

    public final void setLoadMode(int mode) { this.flags = mode; }

    public final int getLoadMode() { return this.flags; }

    public final void setLoadType(int type) { this.flags = type; }

    public final int getLoadType() { return this.flags; }

    public final int getLoadState() { return this.flags; }

    public final String getRefreshTime() {
        return this.url;
    }

    public final String getUpdateTime() { return this.url; }
}
