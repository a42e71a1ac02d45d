/*
 * Contract for auction item handling. It covers persistence by id, a paged search driven by a
 * sample AuctionItem and a PageCondition, bidding through updateOwner, and accept or decline
 * through signUp. A combined read returns an item view paired with a Long, together with the list
 * of that item's record views. Bid and sign-up failures surface as ServerException.
 */
package com.netease.mail.coupon.service.auction;

import com.netease.backend.db.common.utils.Pair;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.vo.auction.AuctionItemVO;
import com.netease.mail.coupon.meta.vo.auction.AuctionRecordVO;

import java.util.List;

public interface AuctionItemService {
    /*
     * 增删查改
     */
	public void saveAuctionItem(AuctionItem auctionItem);

	public void deleteAuctionItem(Long id);

	public void updateAuctionItem(AuctionItem auctionItem);

	public AuctionItem loadAuctionItem(Long id);

	public AuctionItem loadAuctionItemWithAdjust(Long id);

	public List<AuctionItem> loadAllWithAdjust();

	public Page<AuctionItem> findByPage(AuctionItem auctionItem, PageCondition condition);

	/*
	 * 更新jifen,同时对auctionjifen表进行增加
	 */
	public void updateOwner(long id, long memberId, String uid,
			int addJifen) throws ServerException;
	
	/*
	 * 更新auctionjifen表,用于领取/拒绝操作
	 */
	public void signUp(long id, long memberId, String op) throws ServerException;  
	/*
	 * 获取Auction数据,包括哪些人参与
	 */
	public Pair<Pair<AuctionItemVO, Long>, List<AuctionRecordVO>> getAuctionDataById(long id);
	
	/*
	 * 获取非CDN时间段的记录
	 */
	public List<AuctionItem> findNotCdnAuctionItem();
}
