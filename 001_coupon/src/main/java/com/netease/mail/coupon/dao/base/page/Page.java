/*
 * Carries one page of query results with the paging inputs that produced it, and derives the page
 * count from the total and the page size. The constructor sets every field, and they are only read
 * afterwards.
 */
package com.netease.mail.coupon.dao.base.page;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询结果：当前页码、每页数量、总记录数及当前页数据
 */
public class Page<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long pageIndex;// 页码
    private Long sizePerpage;// 每页 数据
    private Long totalCount;// 总记录数
    private List<E> list;// 当前页数据

    public Page(Long pageIndex, Long sizePerpage, Long totalCount, List<E> list) {
        this.pageIndex = pageIndex;
        this.sizePerpage = sizePerpage;
        this.totalCount = totalCount;
        this.list = list;
    }

    public Long getPageIndex() {
        return pageIndex;
    }

    public Long getSizePerpage() {
        return sizePerpage;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public List<E> getList() {
        return list;
    }

    // 总页数
    public Long getTotalPage() {
        // A missing total, a missing page size or a page size of zero or less gives 0 pages, so
        // the division below never divides by zero.
        if (totalCount == null || sizePerpage == null || sizePerpage <= 0L) {
            return 0L;
        }
        // Rounds up: 25 records at 10 per page give 25/10 = 2 with remainder 5, so the result is 3
        // pages.
        Long totalPage = totalCount / sizePerpage;
        if ((totalCount % sizePerpage) != 0L) {
            totalPage++;
        }
        return totalPage;
    }

}
