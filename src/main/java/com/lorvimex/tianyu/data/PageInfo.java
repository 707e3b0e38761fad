/*
 * Paging position on BaseRecord as pageIndex and pageCount; both fields are public, so direct
 * writes and the setters change the same values.
 */
package com.lorvimex.tianyu.data;

public class PageInfo extends BaseRecord {
    public int pageIndex;
    public int pageCount;

    public PageInfo() {
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageCount() {
        return this.pageCount;
    }
}
