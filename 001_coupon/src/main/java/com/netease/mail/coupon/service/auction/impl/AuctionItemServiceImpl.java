/*
 * Manages auction items: storing and listing them, sign-ups and bids, a cached view of each item
 * with its bid records, and three background threads that run only when app.name is "coupon". The
 * item-data thread moves items from NOT_STARTED to STARTED to ENDED, schedules linked items and
 * starts a point-return job for each item it ends. The reload thread refreshes the cache every 50
 * ms. The check thread polls a timestamp key that saveAuctionItem and updateAuctionItem write to
 * the cache client; when the key moves forward, it wakes the item-data thread, or restarts it if
 * it has died.
 */
package com.netease.mail.coupon.service.auction.impl;

import com.netease.backend.db.common.utils.Pair;
import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.dao.auction.AuctionItemDao;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.PortalException;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionJifenStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionUpdateError;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.auction.AuctionJifen;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.auction.AuctionItemVO;
import com.netease.mail.coupon.meta.vo.auction.AuctionRecordVO;
import com.netease.mail.coupon.meta.vo.user.Jifen;
import com.netease.mail.coupon.service.auction.AuctionItemService;
import com.netease.mail.coupon.service.auction.AuctionItemTransactionService;
import com.netease.mail.coupon.service.auction.AuctionJifenService;
import com.netease.mail.coupon.service.auction.AuctionRecordService;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.client.CouponCacheClient;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.service.mail.MailClubService;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.utils.common.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("auctionItemService")
public class AuctionItemServiceImpl implements AuctionItemService {
  @Value("${app.name}")
  private String appName;

  @Autowired
  private AuctionItemDao auctionItemDao;
  @Autowired
  private JifenService jifenService;
  @Autowired
  private AuctionRecordService auctionRecordService;
  @Autowired
  private AuctionJifenService auctionJifenService;
  @Autowired
  private AuctionItemTransactionService auctionItemTransactionService;
  @Autowired
  private BusinessService businessService;
  @Autowired
  private CouponCacheClient couponCacheClient;
  @Autowired
  private MailClubService mailClubService;
  @Autowired
  private SendmailService sendmailService;

  /**
   * Maps an item id to ((item view, the item's member id), bid records). The reload thread swaps
   * in a whole new map rather than editing this one.
   */
  private Map<Long, Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> > cacheItems;
  /**
   * Creates the cache before the app-name check, so getAuctionDataById works in every app. The
   * three threads are started only under "coupon".
   */
  @PostConstruct
  void init() {
    cacheItems = new ConcurrentHashMap<Long, Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> >();
    logger.info("AuctionService loaded @[" + appName + "].");
    if (!appName.equals("coupon")) {
      return;
    }

    reloadThread = new Thread(new ReloadAuctionItems());
    reloadThread.start();

    itemDataThread = new Thread(new AuctionItemsDataSvc());
    itemDataThread.start();

    checkUpdateThread = new Thread(new CheckDataUpdate());
    checkUpdateThread.start();
  }

  /**
   * Sets each stop flag before interrupting. The loops catch the interrupt and go round again, and
   * only the flag makes them exit.
   */
  @PreDestroy
  void destory() {
    if (reloadThread != null) {
      stopReloadThread = true;
      reloadThread.interrupt();
    }
    if (itemDataThread != null) {
      stopItemDataThread = true;
      itemDataThread.interrupt();
    }
    if (checkUpdateThread != null) {
      stopCheckUpdateThread = true;
      checkUpdateThread.interrupt();
    }
  }

  /**
   * Drives item status changes. Each pass of work() returns how long to sleep, so polling gets
   * faster as a start or end time comes near.
   */
  private class AuctionItemsDataSvc implements Runnable {
    private static final long MAX_RELOAD_INTERVAL = 5 * 60 * 1000; //5m
    /**
     * Used as the gap between a linked item's predecessor ending and the linked item starting.
     * Also used as the sleep when no items are available.
     */
    private static final long LINK_START_INTERVAL = 10 * 60 * 1000; //10m
    /**
     * Item list from the DAO, reused for up to MAX_RELOAD_INTERVAL. Each entry is re-read by id on
     * every pass, so only membership can go stale, not status.
     */
    private List<AuctionItem> avails = null;
    private long lastAvailsTime = 0;

    /**
     * Queries the DAO only when forced (after an interrupt) or when the list is more than 5
     * minutes old.
     */
    private void reloadAvails(boolean forceReload) {
      long now = System.currentTimeMillis();
      if (forceReload || lastAvailsTime + MAX_RELOAD_INTERVAL < now) {
        avails = auctionItemDao.getAvailableAuctionItems();
        lastAvailsTime = now;
      }
    }

    /**
     * Finds LINK_NOT_STARTED items whose linked id is the item that just ended. Only the first one
     * found is moved to NOT_STARTED, with a start of endTime + 10 min, e.g. end 1,000,000 gives
     * start 1,600,000. A failure is logged and not retried here.
     */
    private void updateLinkedItem(long id, long endTime) {
      AuctionItem cond = new AuctionItem();
      cond.setLinkedItemId(id);
      cond.setStatus(AuctionItemStatus.LINK_NOT_STARTED.getStatus());

      List<AuctionItem> list = auctionItemDao.find(cond);
      if (list.size() > 0) {
        AuctionItem item = list.get(0);
        long startTime = endTime + LINK_START_INTERVAL;
        try {
          auctionItemTransactionService.setAuctionItemStatus(item.getId(), AuctionItemStatus.NOT_STARTED, startTime);
          logger.info("===AuctionDataSvc: Set LINK_COUNTDOWN, id=" + item.getId());
        } catch (ServerException e) {
          logger.error("===AuctionDataSvc: Set LINK_COUNTDOWN FAILED, id=" + item.getId() + ", code=" + e.getCode());
        }
      }
    }

    /**
     * Returns the shortest wait that any item needs. A second loop then handles linked items using
     * the item with the latest end time seen in this pass.
     */
    private long work() {
      reloadAvails(false);
      if (avails == null || avails.size() == 0) {
        return LINK_START_INTERVAL;
      }
      // Stays at Integer.MAX_VALUE, about 24.8 days, if every item has a status not handled below.
      // Only an interrupt or a restart cuts that sleep short.
      long ret = Integer.MAX_VALUE;
      List<AuctionItem> linklist = new ArrayList<AuctionItem>();
      AuctionItem lstEnd = null;
      for (AuctionItem t : avails) {
        // Reads fresh state each pass, because another thread or a save or update may have changed
        // the item since avails was loaded.
        AuctionItem item = auctionItemDao.getById(t.getId(),t.getId());
        long now = System.currentTimeMillis();
        if (item.getStatus() == AuctionItemStatus.NOT_STARTED.getStatus()) {
          // Example: a start 20 minutes away is a delta of 1,200,000 ms. That falls in the
          // over-600000 branch, so the wait is capped at 2 minutes; under 3 minutes it drops to
          // 500 ms.
          long delta = item.getStartTime() - now;
          if (delta > 1800000) {
            ret = Math.min(ret, 5 * 60 * 1000);
          } else if (delta > 600000) {
            ret = Math.min(ret, 2 * 60 * 1000);
          } else if (delta > 180000) {
            ret = Math.min(ret, 30 * 1000);
          } else if (delta > 0) {
            ret = Math.min(ret, 500);
          } else {
            // The start time has passed, so the item is marked STARTED. The 500 ms wait then lets
            // the next pass pick up the STARTED branch quickly.
            try {
              auctionItemTransactionService.setAuctionItemStatus(item.getId(), AuctionItemStatus.STARTED);
              logger.info("===AuctionDataSvc: Set STARTED, id=" + t.getId());
            } catch (ServerException e) {
              logger.error("===AuctionDataSvc: Set STARTED FAILED, id=" + t.getId() + ", code=" + e.getCode());
            }
            ret = Math.min(ret, 500);
          }
        } else if (item.getStatus() == AuctionItemStatus.STARTED.getStatus()) {
          // A started item with no end time is polled every 500 ms until one is set.
          if (item.getEndTime() == null) {
            ret = Math.min(ret, 500);
          } else {
            long delta = item.getEndTime() - now;
            if (delta < 0) {
              // Ending an item triggers three things in order: it becomes the latest-ended
              // candidate, its linked item is scheduled, and point returns begin on their own
              // thread so this loop is not held up.
              try {
                auctionItemTransactionService.setAuctionItemStatus(item.getId(), AuctionItemStatus.ENDED);
                lstEnd = item;
                logger.info("===AuctionDataSvc: Set ENDED, id=" + t.getId());

                updateLinkedItem(item.getId(), item.getEndTime());

                // The winner passed in is the item's member id at the moment it ends.
                Thread returnThread = new Thread(new ReturnJifen(item.getId(), item.getMemberId()));
                returnThread.start();
              } catch (ServerException e) {
                logger.error("===AuctionDataSvc: Set ENDED FAILED, id=" + t.getId() + ", code=" + e.getCode());
              }
              ret = Math.min(ret, 500);
            } else {
              ret = Math.min(ret, 100);
            }
          }
        } else if (item.getStatus() == AuctionItemStatus.ENDED.getStatus()) {
          // Keeps the ENDED item with the greatest end time. It is then compared against linked
          // items below, and an ended item is polled only once a minute.
          if (lstEnd == null) {
            lstEnd = item;
          } else {
            lstEnd = (item.getEndTime() > lstEnd.getEndTime() ? item : lstEnd);
          }
          ret = Math.min(ret, 60 * 1000);
        } else if (item.getStatus() == AuctionItemStatus.LINK_NOT_STARTED.getStatus()) {
          linklist.add(item);
        }
      }

      // Catches linked items missed by updateLinkedItem, for example after a failed status change.
      // It acts only while the predecessor ended less than 10 minutes ago.
      for (AuctionItem item : linklist) {
        if (item.getLinkedItemId() == null) {
          continue;
        }
        if (lstEnd == null || lstEnd.getEndTime() == null) {
          continue;
        }
        if (System.currentTimeMillis() - lstEnd.getEndTime() >= LINK_START_INTERVAL) {
          continue;
        }
        if (item.getLinkedItemId().longValue() != lstEnd.getId().longValue()) {
          continue;
        }

        long startTime = lstEnd.getEndTime() + LINK_START_INTERVAL;
        try {
          auctionItemTransactionService.setAuctionItemStatus(item.getId(), AuctionItemStatus.NOT_STARTED, startTime);
          logger.info("===AuctionDataSvc: update link_not_start to unstart SUCCESS, id=" + item.getId());
        } catch (ServerException e) {
          logger.error("===AuctionDataSvc: update link_not_start to unstart FAILED, id=" + item.getId() + ", code=" + e.getCode());
        }
        // Only one linked item is scheduled per pass. Any further matches wait for later passes.
        break;
      }
      return ret;
    }

    /**
     * A wait that work() returns starts the next pass. Up to three back-to-back RuntimeExceptions
     * are retried after 100 ms, and the fourth ends the thread, which restartBackendDataThread can
     * later replace.
     */
    public void run() {
      logger.info("[AHSvc] AuctionItemsDataSvc running...");
      int errorCount = 0;
      while (!stopItemDataThread) {
        try {
          Thread.sleep(work());
          errorCount = 0;
        } catch (InterruptedException e) {
          logger.info("=== AuctionDataSvc: interrupted");
          // An interrupt comes from restartBackendDataThread or destroy. It forces a fresh item
          // list so newly saved or updated items are seen at once.
          reloadAvails(true);
          continue;
        } catch (RuntimeException e) {
          errorCount++;
          logger.error("=== AuctionDataSvc: backend work failed", e);
          if (errorCount <= 3) {
            try {
              Thread.sleep(100);
            } catch (InterruptedException e2) {
              continue;
            }
          } else {
            logger.fatal("=== AuctionDataSvc: backend stopped");
            break;
          }
        }
      }
    }
  }

  /**
   * For one ended item, goes through each member's point entry. The winner is sent mail and marked
   * JIFEN_WINNER; every other member gets the points back through jifenService and is marked
   * JIFEN_RETURNED.
   */
  private class ReturnJifen implements Runnable {
    private final long itemId;
    private final long winnerId;
    private static final long SLEEP_TIME = 5; // 5ms

    public ReturnJifen(long itemId, long winnerId) {
      this.itemId = itemId;
      this.winnerId = winnerId;
    }

    @Override
    public void run() {
      logger.info("[AHSvc] ReturnJifen running, itemId=" + itemId);
      List<AuctionJifen> list = auctionJifenService.getAuctionJifenList(itemId);
      for (AuctionJifen ajifen : list) {
        long memberId = ajifen.getMemberId();
        try {
          // Marks the entry JIFEN_RETURING first. If that fails, the member is skipped entirely,
          // so nothing is paid without that mark.
          auctionItemTransactionService.setAuctionJifenStatus(itemId, memberId, AuctionJifenStatus.JIFEN_RETURING, false);
        } catch (ServerException e) {
          continue;
        }
        ajifen = auctionJifenService.getAuctionJifen(memberId, itemId);
        // Re-reads the entry after marking it. Any status numerically above JIFEN_RETURING is
        // logged and skipped without paying.
        if (ajifen.getStatus() > AuctionJifenStatus.JIFEN_RETURING.getStatus()) {
          logger.error("!!!AuctionJifen STATUS_ERR, user=" + winnerId + ", item=" + itemId + ", st=" + ajifen.getStatus());
          continue;
        }

        // The winner's points are not returned. Mail-club or mail failures do not stop the
        // JIFEN_WINNER mark.
        if (ajifen.getMemberId() == winnerId) {
          // Send email to winner.
          AuctionItem item = loadAuctionItem(itemId);
          item.adjust();
          Business business = businessService.getBusinessWithAdjust(item.getBusinessId());
          try {
            mailClubService.auctionWinner(item);
          } catch (ServerException e) {
            logger.error("!!!AuctionJifen CLUB_WINNER_ERR, user=" + winnerId + ", item=" + itemId);
          }
          sendmailService.sendAuctionMail(item.getUid(), item, business);

          try {
            auctionItemTransactionService.setAuctionJifenStatus(itemId, memberId, AuctionJifenStatus.JIFEN_WINNER, false);
          } catch (ServerException e) {
            logger.error("!!!AuctionJifen STATUS_ERR, user=" + winnerId + ", item=" + itemId);
          }
          logger.info("!!!AuctionJifenRetWinner: " + winnerId);
        } else {
          try {
            // Pays back the member's committed points. The mark to JIFEN_RETURNED comes only after
            // a successful payment.
            jifenService.upJifenWithRidSync(ajifen.getUid(), ajifen.getJifen(), 364);
          } catch (ServerException e) {
            logger.error("!!!AuctionJifenRetErr: up exception", e);
            continue; // not returned: the entry stays JIFEN_RETURING
          }
          try {
            auctionItemTransactionService.setAuctionJifenStatus(itemId, memberId, AuctionJifenStatus.JIFEN_RETURNED, false);
          } catch (ServerException e) {
            logger.error("!!!AuctionJifen STATUS_ERR, user=" + winnerId + ", item=" + itemId);
          }
          logger.info("!!!AuctionJifenRet: user=" + ajifen.getUid() + ", jifen=" + ajifen.getJifen());
          try {
            // A 5 ms pause between paid returns. An interrupt only shortens it.
            Thread.sleep(SLEEP_TIME);
          } catch (InterruptedException e) {
          }
        }
      }

    }
  }

  /**
   * Refreshes every cached item every 50 ms. It only refreshes ids that are already cached, which
   * getAuctionDataById adds on demand.
   */
  private class ReloadAuctionItems implements Runnable {
    private static final long RELOAD_INTERVAL = 50; //50ms
    /**
     * Computes to 600,000 ms: an item leaves the cache 10 minutes after its end time.
     */
    private static final long REMOVE_ITEM_TIMEOUT = 5 * 60 * 1000 * 2; //10m

    private void reload() {
      // With nothing cached there is nothing to refresh, and the current map is kept.
      if (cacheItems.isEmpty()) {
        return;
      }
      Map<Long, Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> > cacheNew = new ConcurrentHashMap<Long, Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> >();
      for (Long key : cacheItems.keySet()) {
        if (key == null) {
          continue;
        }
        AuctionItem tItem = auctionItemDao.getById(key,key);
        // Ids no longer found in the DAO are dropped from the new map.
        if (tItem == null) {
          continue;
        }

        // Example: end time 1,000,000 drops the entry once now is past 1,600,000. A later request
        // loads it again through setCacheItemsData.
        if (tItem != null && tItem.getEndTime() != null
            && tItem.getEndTime() + REMOVE_ITEM_TIMEOUT < System.currentTimeMillis()) {
          logger.info("[AHReload] remove ended id=" + tItem.getId());
          continue;
        }
        List<AuctionRecordVO> tRecords = new ArrayList<AuctionRecordVO>();
        for (AuctionRecord record : auctionRecordService.getRecordsByItemId(key)) {
          tRecords.add(new AuctionRecordVO(record));
        }
        cacheNew.put(key, new Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>>(
            new Pair<AuctionItemVO, Long>(new AuctionItemVO(tItem), tItem.getMemberId()), tRecords));
      }
      // Readers see either the whole old map or the whole new one, never one part-way through.
      cacheItems = cacheNew;
    }

    /**
     * Interrupts are ignored apart from the stop flag. After four RuntimeExceptions in a row the
     * loop ends, and only init starts this thread.
     */
    public void run() {
      int errorCount = 0;
      while (!stopReloadThread) {
        try {
          Thread.sleep(RELOAD_INTERVAL);
          reload();
          errorCount = 0;
        } catch (InterruptedException e) {

        } catch (RuntimeException e) {
          errorCount++;
          logger.error("===AuctionItemReloadSvc error", e);
          if (errorCount <= 3) {
            continue;
          } else {
            break;
          }
        }
      }
    }
  }

  /**
   * Every 100 ms, compares the update key in the cache client with the last value seen.
   */
  private class CheckDataUpdate implements Runnable {
    /**
     * Starts at 0, so the first value read always triggers a wake-up.
     */
    private long lastUpdateTime = 0;
    private static final long RELOAD_INTERVAL = 100; //100ms

    public void run() {
      while (!stopCheckUpdateThread) {
        try {
          Thread.sleep(RELOAD_INTERVAL);
          reload();
        } catch (InterruptedException e) {

        }
      }
    }

    private void reload() {
      Long time = (Long)couponCacheClient.get(AUCTION_DATA_UPDATE_KEY);
      if (time == null) {
        return;
      }
      // Only a strictly newer timestamp acts, so one save or update wakes the item-data thread
      // once.
      if (time > lastUpdateTime) {
        restartBackendDataThread();
        lastUpdateTime = time;
        System.out.println("===AuctionDataSvc: check && update");
      }
    }
  }

  /**
   * Set by init and restartBackendDataThread. The flags are written only by destroy.
   */
  private Thread reloadThread = null;
  private boolean stopReloadThread = false;

  private Thread itemDataThread = null;
  private boolean stopItemDataThread = false;

  private Thread checkUpdateThread = null;
  private boolean stopCheckUpdateThread = false;

  private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger
      .getLogger(AuctionItemServiceImpl.class.getName(), new Logger.Factory());

  /**
   * Points needed to sign up, and the amount passed to jifenService after a sign-up.
   */
  private static final int SIGNUP_JIFEN_SUM = 100;

  /**
   * Cache key holding the last save or update time in milliseconds, read by CheckDataUpdate.
   */
  private static final String AUCTION_DATA_UPDATE_KEY = "__AuctionItemUpdateTime__";

  /**
   * Needs a business id, a non-blank image URL, points, a name and a status. The DAO must report
   * exactly one added row, and only then is the update key written.
   */
  @Override
  public void saveAuctionItem(AuctionItem auctionItem) {
    if(auctionItem == null || auctionItem.getBusinessId() == null || StringUtils.isBlank(auctionItem.getImageUrl()) ||
        auctionItem.getJifen() == null || auctionItem.getName() == null || auctionItem.getStatus() == null) {
      throw new PortalException("数据不完整！");
    }
    // New items start as NOT_CDN, so findNotCdnAuctionItem lists them.
    auctionItem.setCdnStatus(CdnStatus.NOT_CDN.getSign());
    auctionItem.setCreateTime(System.currentTimeMillis());
    auctionItem.setModifyTime(System.currentTimeMillis());
    // A missing start time becomes 0, which work() treats as already due to start once the item is
    // NOT_STARTED.
    if(auctionItem.getStartTime() == null) {
      auctionItem.setStartTime(0l);
    }
    Integer resultInt = null;
    try {
      resultInt = auctionItemDao.add(auctionItem);
    } catch (Exception e) {
      logger.error("DAO异常：auctionItem: " + auctionItem, e);
      throw new PortalException("数据库异常");
    }
    if(resultInt == null || resultInt != 1) {
      logger.error("保存失败：resultInt: " + resultInt + ",auctionItem: " + auctionItem);
      throw new PortalException("新增数据失败");
    }
    // Wakes the item-data thread through CheckDataUpdate so the new item is loaded.
    couponCacheClient.put(AUCTION_DATA_UPDATE_KEY, new Long(System.currentTimeMillis()));
  }

  /**
   * Needs only an id. DAO exceptions and a false result are both reported as PortalException, and
   * the update key is written only on success.
   */
  @Override
  public void updateAuctionItem(AuctionItem auctionItem) {
    if(auctionItem == null || auctionItem.getId() == null) {
      throw new PortalException("缺少必要元素");
    }
    // A new image URL puts the item back in the NOT_CDN state.
    if(auctionItem.getImageUrl() != null) {
      auctionItem.setCdnStatus(CdnStatus.NOT_CDN.getSign());
    }

    Boolean resultInt = false;
    try {
      resultInt = auctionItemDao.update(auctionItem);
    } catch (Exception e) {
      logger.error("DAO异常：auctionItem: " + auctionItem, e);
      throw new PortalException("数据库异常");
    }
    if(resultInt == Boolean.FALSE) {
      logger.error("保存失败：resultInt: " + resultInt + ",auctionItem: " + auctionItem);
      throw new PortalException("保存数据失败");
    }
    couponCacheClient.put(AUCTION_DATA_UPDATE_KEY, new Long(System.currentTimeMillis()));
  }

  /**
   * Goes straight to the DAO, bypassing the cache.
   */
  @Override
  public AuctionItem loadAuctionItem(Long id) {
    return auctionItemDao.getById(id,id);
  }

  @Override
  @URIAdjustMethod
  public AuctionItem loadAuctionItemWithAdjust(Long id) {
    return loadAuctionItem(id);
  }

  /**
   * Orders items by status value. ENDED items go newest end first, with a null end counting as 0;
   * NOT_STARTED items go earliest start first.
   */
  @Override
  @URIAdjustMethod
  public List<AuctionItem> loadAllWithAdjust() {
    List<AuctionItem> list = auctionItemDao.getAll();
    Collections.sort(list, new Comparator<AuctionItem>() {

      @Override
      public int compare(AuctionItem o1, AuctionItem o2) {
        if (o1.getStatus().equals(o2.getStatus())) {
          if (o1.getStatus() == AuctionItemStatus.ENDED.getStatus()) {
            Long et1 = (o1.getEndTime() == null ? 0l : o1.getEndTime());
            Long et2 = (o2.getEndTime() == null ? 0l : o2.getEndTime());
            return et2.compareTo(et1);
          }
          if (o1.getStatus() == AuctionItemStatus.NOT_STARTED.getStatus()) {
            return o1.getStartTime().compareTo(o2.getStartTime());
          }
          // Other equal statuses compare as 0, and since Collections.sort is stable they keep the
          // DAO's order.
          return 0;
        }
        return o1.getStatus().compareTo(o2.getStatus());
      }
    });
    return list;
  }

  /**
   * Returns null when either argument is null. A zero count gives an empty page without running
   * the page query.
   */
  @Override
  public Page<AuctionItem> findByPage(AuctionItem condition, PageCondition pagination) {
    if (condition == null || pagination == null) {
      logger.error("condition or paginationis null");
      return null;
    }
    Long count = this.auctionItemDao.count(condition);
    List<AuctionItem> resultList = new ArrayList<AuctionItem>();

    if (count > 0l) {
      PageConditionMap<AuctionItem> conditionMap = new PageConditionMap<AuctionItem>(condition, pagination, count);
      resultList = this.auctionItemDao.page(conditionMap, "ORDER BY CreateTime DESC");
    }
    Page<AuctionItem> page = new Page<AuctionItem>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    return page;
  }

  /**
   * Checks, in order: delta > 0, the time window, enough points, then signed up. The transaction
   * then returns the new price, which is recorded as a bid. The points check requires balance ≥
   * price + delta − points already committed, done in long. Example: price 500, delta 10,
   * committed 200 means the balance must be at least 310.
   */
  @Override
  public void updateOwner(long id, long memberId, String uid, int delta) throws ServerException {
    if (delta <= 0) {
      throw new IllegalArgumentException("delta must be positive: " + delta);
    }
    Jifen jifen = jifenService.loadJifen(uid);

    AuctionItem item = auctionItemDao.getById(id,id);
    AuctionJifen ajifen = auctionJifenService.getAuctionJifen(memberId, id);

    long now = System.currentTimeMillis();
    // Bids are refused after a set end time and before the start time. A null end time leaves the
    // bid open.
    if (item.getEndTime() != null && now > item.getEndTime()) {
      throw new ServerException(AuctionUpdateError.TIMEOUT_ERROR.name());
    }
    if (now < item.getStartTime()) {
      throw new ServerException(AuctionUpdateError.NOT_STARTED_ERROR.name());
    }
    // a member who has not signed up is rejected by the check below
    if (ajifen != null && (long) jifen.getJifen() < (long) item.getJifen() + delta - (long) ajifen.getJifen()) {
      logger.info("~~~AuctionBid: NotEnough, current=" + item.getJifen() + ", used=" + ajifen.getJifen() + ", uid=" + uid);
      throw new ServerException(AuctionUpdateError.NOT_ENOUGH_JIFEN.name(), String.valueOf(jifen.getJifen()));
    }
    // Reads the entry again. A null result means the member never signed up.
    if(auctionJifenService.getAuctionJifen(memberId, id) == null) {
      throw new ServerException(AuctionUpdateError.NOT_SIGNUP_ERROR.name());
    }
    int curJifen = auctionItemTransactionService.updateOwnerTransaction(id, memberId, uid, delta);
    auctionRecordService.addRecords(memberId, uid, id, curJifen);
  }

  /**
   * Rejects balances under 100 and balances that, less 100, do not exceed the item's current
   * points. It also rejects ended items and repeat sign-ups. It then adds the entry and calls
   * jifenService with 100.
   */
  @Override
  public void signUp(long id, long memberId, String uid) throws ServerException {
    Jifen jifen = jifenService.loadJifen(uid);
    if(jifen.getJifen() < SIGNUP_JIFEN_SUM) {
      throw new ServerException(AuctionUpdateError.NOT_ENOUGH_JIFEN.name(), String.valueOf(jifen.getJifen()));
    }
    AuctionItem item = auctionItemDao.getById(id,id);
    // Example: balance 600 and item at 500 gives 500 ≤ 500, which is rejected. A balance of 601
    // passes.
    if(jifen.getJifen() - SIGNUP_JIFEN_SUM <= item.getJifen()) {
      throw new ServerException(AuctionUpdateError.NOT_ENOUGH_JIFEN_FOR_BID.name(), String.valueOf(jifen.getJifen()));
    }
    if(item.getStatus() == AuctionItemStatus.ENDED.getStatus()) {
      throw new ServerException(AuctionUpdateError.TIMEOUT_ERROR.name());
    }
    AuctionJifen aj = auctionJifenService.getAuctionJifen(memberId, id);
    if(aj != null) {
      throw new ServerException(AuctionUpdateError.ALREADY_SIGNUP_ERROR.name());
    }
    auctionJifenService.addAuctionJifen(id, memberId, uid);
    jifenService.upJifenWithRidAsync(uid, SIGNUP_JIFEN_SUM, 362);
  }

  /**
   * Serves from the cache when the entry is present. On a miss, it loads through the synchronized
   * setCacheItemsData.
   */
  @Override
  public Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> getAuctionDataById(long itemId) {
    Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>>  data = cacheItems.get(itemId);
    if (data == null) {
      data = setCacheItemsData(itemId);
    }
    return data;
  }

  /**
   * Synchronized and checks the cache again, so several concurrent misses for one id load it from
   * the DAO only once.
   */
  private synchronized Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> setCacheItemsData(long itemId) {
    Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> mData = cacheItems.get(itemId);
    if (mData == null) {
      AuctionItem tItem = auctionItemDao.getById(itemId,itemId);
      List<AuctionRecordVO> tRecords = new ArrayList<AuctionRecordVO>();
      for (AuctionRecord record : auctionRecordService.getRecordsByItemId(itemId)) {
        tRecords.add(new AuctionRecordVO(record));
      }
      mData = new Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>>(
          new Pair<AuctionItemVO, Long>(new AuctionItemVO(tItem), tItem.getMemberId()), tRecords);
      cacheItems.put(itemId, mData);
      System.out.println("~~~ AuctionItemGetter: new " + itemId);
    }
    return mData;
  }

  /**
   * Interrupting a live thread makes it reload its item list and recompute its wait. A dead
   * thread, such as one stopped after four errors, is replaced with a new one.
   */
  private void restartBackendDataThread() {
    if (itemDataThread != null && itemDataThread.isAlive()) {
      itemDataThread.interrupt();
    } else {
      itemDataThread = new Thread(new AuctionItemsDataSvc());
      itemDataThread.start();
    }
  }

    /**
     * Lists items whose CDN status is still NOT_CDN, as set by save or by an update that gives an
     * image URL.
     */
    @Override
    public List<AuctionItem> findNotCdnAuctionItem() {
        AuctionItem auctionItem = new AuctionItem();
        auctionItem.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return auctionItemDao.find(auctionItem);
    }

  /**
   * Unlike save and update, it writes no update timestamp, so the background threads are not
   * woken.
   */
  @Override
  public void deleteAuctionItem(Long id) {
    auctionItemDao.deleteById(id,id);
  }
}
