/*
 * Implements the announcement service on top of AnnouncementDao: it loads one announcement by id,
 * lists available items, pages query results, and checks and writes creates, updates and deletes.
 * Paging first fetches the full matching list from one of four DAO queries, chosen by queryType,
 * and then slices that list in memory. Write methods turn DAO exceptions and unexpected results
 * into RuntimeException with a fixed message. Only the update runs under the TransactionMethod
 * aspect.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.portal.AnnouncementDao;
import com.netease.mail.coupon.meta.enums.common.AnnouncementQueryType;
import com.netease.mail.coupon.meta.po.portal.Announcement;
import com.netease.mail.coupon.service.portal.AnnouncementService;
import com.netease.mail.coupon.utils.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 公告服务
 *
 */
@Service("announcementService")
public class AnnouncementServiceImpl implements AnnouncementService {

    /**
     * One logger is shared by all instances and records failures together with the announcement
     * involved.
     */
    private static final Logger logger = Logger.getLogger(AnnouncementServiceImpl.class);

    @Autowired
    private AnnouncementDao announcementDao;

    @Override
    public Announcement loadAnnouncement(Long id) {
        return announcementDao.getById(id);
    }

    /**
     * 公告分页查询
     */
    @Override
    public Page<Announcement> findByPage(Announcement condition, String queryType, PageCondition pagination) {
        // A null condition or null pagination is logged and makes the method return null instead
        // of a Page.
        if (condition == null || pagination == null) {
            logger.error("condition or paginationis null");
            return null;
        }
        List<Announcement> resultList = new ArrayList<Announcement>();
        
        // queryType is compared with the enum constant names, and the three named types ignore the
        // fields of condition. A null or unrecognised queryType falls through to the generic
        // find(condition).
        if(AnnouncementQueryType.CURRENT.name().equals(queryType)){
        	resultList = announcementDao.findByCurrent();
        }else if(AnnouncementQueryType.TO_BE_ONLINE.name().equals(queryType)){
        	resultList = announcementDao.findByToBeOnline();
        }else if(AnnouncementQueryType.HISTORY.name().equals(queryType)){
        	resultList = announcementDao.findByHistory();
        }else{
        	resultList = announcementDao.find(condition);
        }
        
        // The total is the size of the whole list, so 25 matches give a total of 25 whatever page
        // is asked for. The items come from CommonUtil.getPage, given the page start offset and
        // the page size.
        return new Page<Announcement>(pagination.getPageIndex(), pagination.getSizePerpage(), Long.valueOf(resultList.size()),
                CommonUtil.getPage(resultList, pagination.getPageStart().intValue(), pagination.getSizePerpage().intValue()));
    }

    @Override
    public void saveAnnouncement(Announcement announcement) {
        // Subject, URL, start time, end time and sequence are all required, and blank strings
        // count as missing.
        if (announcement == null
                || StringUtils.isBlank(announcement.getSubject()) //标题不能为空
                || StringUtils.isBlank(announcement.getUrl())
                || announcement.getStartTime() == null
                || announcement.getEndTime() == null
                || announcement.getSequence() == null) {
            throw new RuntimeException("公告数据不完整！");
        }

        //设置createTime和modifyTime自动设置为当前时间
        long now = System.currentTimeMillis();
        // Both timestamps use one clock reading, so a new record's createTime equals its
        // modifyTime.
        announcement.setCreateTime(now);
        announcement.setModifyTime(now);

        Integer resultInt = null;
        try {
            resultInt = announcementDao.add(announcement);
        } catch (Exception e) {
            // The DAO exception is logged with its stack trace before a generic RuntimeException
            // is thrown in its place.
            logger.error("DAO异常：announcement: " + announcement, e);
            throw new RuntimeException("数据库异常");
        }
        // Only a result of exactly 1 counts as success; a null result or any other count is logged
        // and rejected.
        if (resultInt != null && resultInt == 1) {
            return;
        } else {
            logger.error("保存失败：resultInt: " + resultInt + ", announcement: " + announcement);
            throw new RuntimeException("新增公告数据失败");
        }
    }

    @Override
    @TransactionMethod
    public void updateAnnouncement(Announcement announcement) {
        // An id is required before the DAO update is attempted.
        if (announcement == null || announcement.getId() == null) {
            throw new RuntimeException("缺少必要元素");
        }

        Boolean resultInt = false;
        try {
            resultInt = announcementDao.update(announcement);
        } catch (Exception e) {
            logger.error("DAO异常：announcement: " + announcement, e);
            throw new RuntimeException("数据库异常");
        }
        // A false result from the DAO update is logged and raised as an update failure.
        if (resultInt == Boolean.FALSE) {
            logger.error("保存失败：resultInt: " + resultInt + ", announcement: " + announcement);
            throw new RuntimeException("更新公告数据失败");
        }
    }

    @Override
    public void deleteAnnouncement(Long id) {
        try {
            // Any DAO exception is replaced by a RuntimeException with a fixed message, and
            // nothing is logged here.
            announcementDao.deleteById(id);
        } catch (Exception e) {
            throw new RuntimeException("删除公告数据失败");
        }
    }


	@Override
	public List<Announcement> findAvailableItems(){
        return announcementDao.findAvailableItems();
    }
}
