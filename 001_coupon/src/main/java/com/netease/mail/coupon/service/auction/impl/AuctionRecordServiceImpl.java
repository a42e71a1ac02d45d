/*
 * Writes and reads auction record rows through AuctionRecordDao, stamping create and modify time
 * with one shared current time.
 */
package com.netease.mail.coupon.service.auction.impl;

import com.netease.mail.coupon.dao.auction.AuctionRecordDao;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;
import com.netease.mail.coupon.service.auction.AuctionRecordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auctionRecordService")
public class AuctionRecordServiceImpl implements AuctionRecordService {
	@Autowired
	private AuctionRecordDao auctionRecordDao;
	
	/*
     * 添加积分记录
     * */
    @Override
    public boolean addRecords(long memberId, String uid, long itemId, int jifen) {
        AuctionRecord auctionRecord = new AuctionRecord();
        auctionRecord.setItemId(itemId);
        auctionRecord.setMemberId(memberId);
        auctionRecord.setJifen(jifen);
        auctionRecord.setUid(uid);
        long now = System.currentTimeMillis();
        auctionRecord.setCreateTime(now);
        auctionRecord.setModifyTime(now);
        // Success means the DAO reported exactly one row added. A count of 0 or any other value
        // returns false instead of throwing.
        if(this.auctionRecordDao.add(auctionRecord) != 1)
            return false;
        return true;
    }
    
    /*
     * 根据itemId获取所有record
     * */
	@Override
	public List<AuctionRecord> getRecordsByItemId(long itemId) {
		// Passes straight through to the DAO, so ordering and empty results are whatever it
		// returns.
		return auctionRecordDao.getRecordsByItemId(itemId);
	}
}
