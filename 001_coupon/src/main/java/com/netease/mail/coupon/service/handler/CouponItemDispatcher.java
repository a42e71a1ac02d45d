/*
 * Hands out coupon items from a per-coupon in-memory queue that background tasks refill from the
 * database. A caller first passes the fetch-count check, then blocks on the queue until it holds a
 * real item or a sentinel. A refill appends up to 100 unused items and may add a sentinel that
 * marks no more items or a failed load. The waiting flags allow only one pending refill per coupon
 * id.
 */
package com.netease.mail.coupon.service.handler;

import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.coupon.CouponItemDao;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;
import com.netease.mail.coupon.utils.common.LRUCache;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponItemDispatcher")
public class CouponItemDispatcher {

    private static ExecutorService es = Executors.newFixedThreadPool(10);

    private static final int CACHE_LIST_LIMIT = 100;

    @Autowired
    protected CouponDao couponDao;

    @Autowired
    protected CouponItemDao couponItemDao;

    /**
     * Holds coupon ids that have a refill queued or running; the refill's finally block clears the
     * entry.
     */
    private static ConcurrentHashMap<Long, Boolean> waitingList = new ConcurrentHashMap<Long, Boolean>();

    /**
     * Up to 2000 coupon queues; every read and insert locks on this cache object.
     */
    private static LRUCache<Long, LinkedBlockingQueue<CouponItem>> couponItemCache =
            new LRUCache<Long, LinkedBlockingQueue<CouponItem>>(2000);

    private static final long EMPTY_ITEM_ID = -1l;
    private static final long EXCEPTION_ITEM_ID = -2l;

    private static CouponItem emptyItem = new CouponItem(EMPTY_ITEM_ID);
    private static CouponItem exceptionItem = new CouponItem(EXCEPTION_ITEM_ID);

    public CouponItem getCouponItem(final Coupon coupon) throws ServerException, FetchCouponException {
        long couponId = coupon.getId();
        // Rejects the request with HAS_LIMITED when the DAO refuses to raise the fetch count.
        if (!couponDao.incrFetchCount(couponId, coupon.getBusinessId(), System.currentTimeMillis())) {
            throw new FetchCouponException(FetchCouponError.HAS_LIMITED.getMsg(), FetchCouponError.HAS_LIMITED.name());
        }
        LinkedBlockingQueue<CouponItem> queue = getCouponItemQueue(couponId);
        if (queue.size() == 0) {
            fetch(coupon);
        }
        boolean shouldRemove = coupon.isOnly();
        try {
            while (true) {
                // Blocks until a refill supplies an item or a sentinel, so every wait relies on a
                // refill being queued.
                CouponItem item = queue.take();
                if (item.getId() == EMPTY_ITEM_ID) {
                    // Puts the empty sentinel back so later callers also fail at once instead of
                    // blocking.
                    queue.put(item);
                    throw new FetchCouponException(FetchCouponError.NOT_ENOUGH_COUPON.getMsg(),
                            FetchCouponError.NOT_ENOUGH_COUPON.name());
                }
                if (item.getId() == EXCEPTION_ITEM_ID) {
                    // The failure sentinel is consumed, not put back, so a new refill is queued
                    // before failing this call.
                    fetch(coupon);
                    throw new ServerException("500");
                }
                // For a coupon that is not marked only, one item is shared, so it returns to the
                // queue for the next caller.
                if (!shouldRemove) {
                    queue.put(item);
                    return item;
                }
                // If marking the item used fails, the loop discards it and tries the next one.
                if (couponItemDao.updateCouponItemHasUsed(item.getId(), couponId)) {
                    return item;
                }
                if (queue.size() == 0) {
                    fetch(coupon);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new ServerException("500");
        }
    }

    /**
     * get coupon item queue, not null
     */
    private LinkedBlockingQueue<CouponItem> getCouponItemQueue(long couponId) {
        synchronized (couponItemCache) {
            LinkedBlockingQueue<CouponItem> queue = couponItemCache.get(couponId);
            if (queue == null) {
                queue = new LinkedBlockingQueue<CouponItem>();
                couponItemCache.put(couponId, queue);
            }
            return queue;
        }
    }

    private synchronized void fetch(final Coupon coupon) {
        if (!waitingList.containsKey(coupon.getId())) {
            waitingList.put(coupon.getId(), true);
            es.execute(new Runnable() {
                public void run() {
                    findUnusedCouponItems(coupon);
                }
            });
        }
    }

    private void findUnusedCouponItems(Coupon coupon) {
        long couponId = coupon.getId();
        LinkedBlockingQueue<CouponItem> queue = getCouponItemQueue(couponId);
        // Keeps a real head item by moving it to the tail; a head sentinel (id of -1 or -2) is
        // dropped.
        CouponItem firstItem = queue.poll();
        if (firstItem != null && firstItem.getId() > 0) {
            queue.add(firstItem);
        }
        try {
            List<CouponItem> list = couponItemDao.findUnusedCouponItemIds(couponId, (long) CACHE_LIST_LIMIT);
            queue.addAll(list);
            // For example, an only coupon with 30 unused rows gets 30 items and then the empty
            // sentinel, so the 31st claimant fails with NOT_ENOUGH_COUPON.
            if ((coupon.isOnly() && list.size() < CACHE_LIST_LIMIT)
                    || (list.isEmpty() && (firstItem == null || firstItem.getId() <= 0))) {
                /* 标记已无更多未使用的券 */
                queue.add(emptyItem);
            }
        } catch (Exception e) {
            queue.add(exceptionItem);
        } finally {
            // Clearing the flag on every path lets a later fetch queue a new refill.
            waitingList.remove(couponId);
        }
    }
}
