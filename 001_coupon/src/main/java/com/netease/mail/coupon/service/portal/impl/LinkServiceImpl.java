/*
 * Manages friendly links through LinkDao, adding input checks and timestamps around the DAO calls.
 * findAll sorts by Seq ascending, then most recently modified first. Saves stamp both times and
 * updates run under TransactionMethod. Failures surface as plain RuntimeException, and save and
 * update log the DAO exception first.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.portal.LinkDao;
import com.netease.mail.coupon.meta.po.portal.Link;
import com.netease.mail.coupon.service.portal.LinkService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 友情链接ServiceImpl
 */

@Service("linkService")
public class LinkServiceImpl implements LinkService {

	private static final Logger logger = Logger.getLogger(LinkServiceImpl.class);
	
	@Autowired
	private LinkDao linkDao;

	@Override
	public List<Link> findAll() {
		return linkDao.find(new Link(), "ORDER BY Seq ASC,ModifyTime DESC");
	}

	@Override
	public void saveLink(Link link) {
		// Name, link and Seq are required, and blank strings count as missing.
		if(null == link || StringUtils.isBlank(link.getName()) || StringUtils.isBlank(link.getLink()) 
				|| link.getSeq() == null){
			throw new RuntimeException("数据不完整！");
		}
		// One clock read is shared, so create and modify times are equal on a new link.
		long now = System.currentTimeMillis();
		link.setCreateTime(now);
		link.setModifyTime(now);
		Integer resultInt = null;
		try {
			resultInt = linkDao.add(link);
		} catch (Exception e) {
			logger.error("DAO异常：link: "+ link, e);
			throw new RuntimeException("数据库异常");
		}
		// Success means exactly one row added; null or any other count is logged and thrown.
		if(null != resultInt && resultInt.intValue() == 1){
		}else {
			logger.error("保存失败：resultInt: " + resultInt + ", link: " +link);
			throw new RuntimeException("新增数据失败");
		}
	}

	@TransactionMethod
	@Override
	public void updateLink(Link link) {
		if(null == link || null == link.getId()){
			throw new RuntimeException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = linkDao.update(link);
		} catch (Exception e) {
			logger.error("DAO异常：link: "+ link, e);
			throw new RuntimeException("数据库异常");
		}
		// A false update result is logged and thrown as RuntimeException.
		if(resultInt == Boolean.FALSE){
			logger.error("保存失败：resultInt: " + resultInt + ", link: " +link);
			throw new RuntimeException("更新数据失败");
		}
	}

	@Override
	public void deleteLink(Long id) {
		// Any DAO exception is replaced by a RuntimeException without logging, and the DAO's
		// return value is not checked.
		try {
			linkDao.deleteById(id);
		} catch (Exception e) {
			throw new RuntimeException("删除数据失败");
		}
	}

	@Override
	public Link loadLink(Long id) {
		return linkDao.getById(id);
	}

}
