/*
 * Holds a 1-based page index and a page size, and keeps pageStart, the row offset used for OFFSET,
 * derived as (index - 1) * size.
 */
package com.netease.mail.coupon.dao.base.page;

public class PageCondition {

    private Long pageStart = 0L;// 页码开始
    private Long pageIndex = 1L;// 页码
    private Long sizePerpage = 10L;// 每页 数据

    public PageCondition(Long pageIndex) {

        setPageIndex(pageIndex);

        // For example, index 3 with the default size 10 gives a start of 20.
        setPageStart((pageIndex - 1) * sizePerpage);
    }

    public PageCondition(Long pageIndex, Long sizePerpage) {

        // setPageIndex computes a start with the default size first; the line after setSizePerpage
        // recomputes it with the given size.
        setPageIndex(pageIndex);
        setSizePerpage(sizePerpage);
        setPageStart((pageIndex - 1) * sizePerpage);
    }

    public Long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Long pageIndex) {

        if (pageIndex != null) {
            this.pageIndex = pageIndex;
            setPageStart((pageIndex - 1) * sizePerpage);
        }

    }

    public Long getSizePerpage() {

        // A stored size of zero is reported as 1, so callers that divide by it or bind it as LIMIT
        // never see zero.
        if (0 == sizePerpage) {
            return 1L;
        }

        return sizePerpage;
    }

    public void setSizePerpage(Long sizePerpage) {

        // Null or negative sizes are ignored and leave the previous size in place; changing the
        // size does not recompute pageStart.
        if (sizePerpage != null && sizePerpage >= 0) {
            this.sizePerpage = sizePerpage;
        }

    }

    protected void setPageStart(Long pageStart) {
        this.pageStart = pageStart;
    }

    public Long getPageStart() {

        return pageStart;
    }

}
