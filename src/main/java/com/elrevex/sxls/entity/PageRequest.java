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

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final String getUrl() {
        return this.url;
    }
}
