/*
 * Carries paging state for a list request: a title and refresh time, a page size and offset, and
 * counters for total items, page count and current page. The two-argument constructor starts at
 * page 1 with 10 items per page. No setter exists for pageSize or title, so both stay as
 * constructed. Callers set totalCount and pageCount separately, since nothing here derives one
 * from the other.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

public final class PageRequest implements Serializable {
    private String title;
    private String refreshTime;
    private int pageSize;
    private int offset;
    private int totalCount;
    private int pageCount;
    private int currentPage;
    private int loadType;

    /**
     * Defaults describe a first request, with offset 0 and currentPage 1, and both counts stay 0
     * until set.
     */
    public PageRequest(String title, String refreshTime) {
        this.pageSize = 10;
        this.offset = 0;
        this.totalCount = 0;
        this.pageCount = 0;
        this.currentPage = 1;
        this.loadType = 0;
        this.title = title;
        this.refreshTime = refreshTime;
    }

    /**
     * Unlike the other constructor, this leaves pageSize and currentPage at 0 and title and
     * refreshTime null, so a page size of 0 must be handled.
     */
    public PageRequest() {
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final int getPageCount() { return this.pageCount; }

    public final void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public final int getLoadType() {
        return this.loadType;
    }

    public final void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public final String getRefreshTime() {
        return this.refreshTime;
    }
}
