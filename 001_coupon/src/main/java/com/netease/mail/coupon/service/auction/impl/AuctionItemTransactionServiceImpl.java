/*
 * Carries out the database side of bids and status changes for auctions. Each public method is
 * marked @TransactionMethod. Each method reads the rows it changes through the ForUpdate lookups
 * before writing them back, so the read, check and write happen inside one annotated call.
 * Failures are reported as a ServerException whose message is an AuctionUpdateError name.
 */
package com.netease.mail.coupon.service.auction.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.auction.AuctionItemDao;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionJifenStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionUpdateError;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.auction.AuctionJifen;
import com.netease.mail.coupon.service.auction.AuctionItemTransactionService;
import com.netease.mail.coupon.service.auction.AuctionJifenService;
import com.netease.mail.coupon.service.mail.JifenService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auctionItemTransactionService")
public class AuctionItemTransactionServiceImpl implements AuctionItemTransactionService{
	@Autowired
	private AuctionItemDao auctionItemDao;
	@Autowired
	private JifenService jifenService;
	@Autowired
	private AuctionJifenService auctionJifenService;
	private static final Logger logger = Logger
            .getLogger(AuctionItemServiceImpl.class);
	
	/*
     * 返回此时的jifen值
     */
    @Override
    @TransactionMethod
    public int updateOwnerTransaction(long id, long memberId, String uid, int addJifen) throws ServerException {
        // Raises the item's jifen by addJifen for memberId. The member is charged only the gap
        // between the new total and what they already hold on this item. Their row total, the
        // item's owner, jifen and end time are then updated.
        System.out.println("~~~ AuctionUpdate: transaction start @" + System.currentTimeMillis());
        /*
         * 根据memberId和itemId从auction_jifen里找到对应的条目
         */
        AuctionJifen ajifen = auctionJifenService.getAuctionJifenForUpdate(memberId, id);
        // The member must already have a jifen row for this item, such as one made by
        // addAuctionJifen, before bidding.
        if (ajifen == null) {
            /*
             * ajifen之前没有,记录异常
             */
            logger.error("auctionJifen is null, memberId=" + memberId
                    + ", itemId=" + id);
            throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
        }
        /*
         * 比较auction_item和auction_jifen的积分数
         */
        AuctionItem item = auctionItemDao.getAuctionItemForUpdate(id);
        System.out.println("~~~ AuctionUpdate: uid=" + uid + ", memberId="
                + memberId + ", itemJifen=" + item.getJifen()
                + ", itemOwner=" + item.getMemberId() + ", time="
                + System.currentTimeMillis());
        /*
         * 扣除新出价与已出积分的差额,失败则抛异常
         */
        int jifensum = item.getJifen() + addJifen - ajifen.getJifen();
        // Worked example: item jifen 100, addJifen 10 and 40 already held gives jifensum 70. A
        // member who already holds the full 100 is charged only 10.
        if (jifenService.upJifenWithRidSync(uid, jifensum,
                363) == false)
            throw new ServerException(AuctionUpdateError.NOT_ENOUGH_JIFEN.name());
        // The member's row total becomes the full new item jifen, so the next bid again charges
        // only the difference.
        ajifen.setJifen(item.getJifen() + addJifen);
        if (auctionJifenService.updateAuctionJifen(ajifen) == false)
            throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
        item.setMemberId(memberId);
        item.setUid(uid);
        item.setJifen(item.getJifen() + addJifen);
        // End time is reset from now on every bid, using the jifen already raised above. Under 50
        // adds 30 seconds, 50 to 199 adds 20, and 200 or more adds 10. A new total of 110 closes
        // 20 seconds after this bid.
        long now = System.currentTimeMillis(); 
        long endTime = now;
        if(item.getJifen() < 50){
            endTime += 30 * 1000L;
        }else if(item.getJifen() < 200){
            endTime += 20 * 1000L;
        }else{
            endTime += 10 * 1000L;
        }
        item.setEndTime(endTime);
        if (auctionItemDao.update(item) == false)
                throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
        System.out.println("~~~ AuctionUpdate: transaction end @"  + System.currentTimeMillis());

        return item.getJifen();
    }

    /**
     * 修改竞拍商品的状态
     * 
     * @throws ServerException
     */
    @Override
    @TransactionMethod
    public void setAuctionItemStatus(long id, AuctionItemStatus s) throws ServerException{
        // Passing null keeps the stored start time.
        setAuctionItemStatus(id, s, null);
    }

    @Override
    @TransactionMethod
    public void setAuctionItemStatus(long id, AuctionItemStatus s, Long maybeStartTime)
            throws ServerException{
        AuctionItem ai = auctionItemDao.getAuctionItemForUpdate(id);
        if(ai == null)
            throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
        ai.setStatus(s.getStatus());
        if(maybeStartTime != null) ai.setStartTime(maybeStartTime);
        if(auctionItemDao.update(ai) == false)
            throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
    }

    @Override
    @TransactionMethod
    public void setAuctionJifenStatus(long id, long memberId, AuctionJifenStatus s, boolean allowLess)
            throws ServerException{
        AuctionJifen ajifen = auctionJifenService.getAuctionJifenForUpdate(memberId, id);
        // Setting the status it already has fails with DONE_ERROR. Unless allowLess is set, the
        // status may only rise: a row at 1 asked for 0 fails, while 1 to 2 succeeds.
        if(ajifen.getStatus() == s.getStatus())
            throw new ServerException(AuctionUpdateError.DONE_ERROR.name());
        if(!allowLess && (s.getStatus() < ajifen.getStatus()))
            throw new ServerException(AuctionUpdateError.DONE_ERROR.name());
        ajifen.setStatus(s.getStatus());
        if(auctionJifenService.updateAuctionJifen(ajifen) == false)
            throw new ServerException(AuctionUpdateError.AUCTION_SYS_ERROR.name());
    }
}
