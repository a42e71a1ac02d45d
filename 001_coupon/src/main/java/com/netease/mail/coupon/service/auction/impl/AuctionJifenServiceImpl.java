/*
 * Thin layer over AuctionJifenDao. It reorders the (memberId, itemId) arguments into the DAO's
 * (itemId, memberId) order.
 */
package com.netease.mail.coupon.service.auction.impl;

import com.netease.mail.coupon.dao.auction.AuctionJifenDao;
import com.netease.mail.coupon.meta.po.auction.AuctionJifen;
import com.netease.mail.coupon.service.auction.AuctionJifenService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auctionJifenService")
public class AuctionJifenServiceImpl implements
        AuctionJifenService {
    @Autowired
    private AuctionJifenDao auctionJifenDao;

    @Override
    public boolean updateAuctionJifen(AuctionJifen ajifen){
        // Returns the DAO's success flag; the transaction service throws when it is false.
        return auctionJifenDao.update(ajifen);
    }

    @Override
    public void addAuctionJifen(long itemId, long memberId, String uid){
        // A new row starts at status 0 with 0 jifen, so the member's first bid is charged the
        // item's whole new total.
        AuctionJifen ajifen = new AuctionJifen();
        long now = System.currentTimeMillis();
        ajifen.setItemId(itemId);
        ajifen.setMemberId(memberId);
        ajifen.setUid(uid);
        ajifen.setStatus(0);
        ajifen.setJifen(0);
        ajifen.setCreateTime(now);
        ajifen.setModifyTime(now);
        auctionJifenDao.add(ajifen);
    }

    @Override
    public AuctionJifen getAuctionJifenForUpdate(long memberId, long itemId){
        return auctionJifenDao.getRecordForUpdate(itemId, memberId);
    }

    @Override
    public AuctionJifen getAuctionJifen(long memberId, long itemId){
        List<AuctionJifen> list = auctionJifenDao.getRecord(itemId, memberId);
        // Only the first matching row is used, and an empty result gives null.
        return (list.size() > 0) ? list.get(0) : null;
    }

    @Override
    public List<AuctionJifen> getAuctionJifenList(long itemId){
        return auctionJifenDao.getRecordsByItemId(itemId);
    }
}
