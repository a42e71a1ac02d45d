/*
 * Pairs an example object with a PageCondition and, on construction, clamps the page index to the
 * range 1 to the total page count that totalCount gives. It rewrites the given PageCondition in
 * place.
 */
package com.netease.mail.coupon.dao.base.page;

public class PageConditionMap<E> {

    private E obejct;
    private PageCondition pageCondition;

    public PageConditionMap(E obejct, PageCondition pageCondition,
            Long totalCount) {
        // 判断界限
        if (pageCondition.getPageIndex() < 1L) {

            // An index of zero or less becomes page 1 with offset 0.
            pageCondition.setPageIndex(1L);
            pageCondition.setPageStart(0L);
        }

        // This is ceiling division: 25 rows at size 10 gives 2 with remainder 5, so 3 pages.
        Long totalpageIndex = totalCount / pageCondition.getSizePerpage();
        if ((totalCount % pageCondition.getSizePerpage()) != 0L) {

            totalpageIndex++;
        }

        // with no pages at all, stay on page 1 rather than a negative offset
        if (totalpageIndex >= 1L && pageCondition.getPageIndex() > totalpageIndex) {

            // For example, requesting page 5 of 3 pages at size 10 moves to page 3 with start 20.
            pageCondition.setPageIndex(totalpageIndex);
            pageCondition.setPageStart(
                    (totalpageIndex - 1) * pageCondition.getSizePerpage());
        }

        this.obejct = obejct;
        this.pageCondition = pageCondition;
    }

    public E getObejct() {
        return obejct;
    }

    public void setObejct(E obejct) {
        this.obejct = obejct;
    }

    public PageCondition getPageCondition() {
        return pageCondition;
    }

    public void setPageCondition(PageCondition pageCondition) {
        this.pageCondition = pageCondition;
    }

}
