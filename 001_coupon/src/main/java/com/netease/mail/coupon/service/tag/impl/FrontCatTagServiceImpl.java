/*
 * Stores and reads links between a front category and a tag through FrontCatTagDao, and joins them
 * with TagDao to build view objects. Writes check required fields first, log any DAO exception and
 * rethrow it as a service exception, and treat an unexpected DAO result as a failure. Reads pass
 * straight to the DAO, except findFrontCatTagVO, which loads one category's links in sequence
 * order and looks up each tag's name.
 */
package com.netease.mail.coupon.service.tag.impl;

import com.netease.mail.coupon.dao.tag.FrontCatTagDao;
import com.netease.mail.coupon.dao.tag.TagDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.exception.service.FrontCatTagException;
import com.netease.mail.coupon.meta.po.tag.FrontCatTag;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.tag.FrontCatTagVO;
import com.netease.mail.coupon.service.tag.FrontCatTagService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("frontCatTagService")
public class FrontCatTagServiceImpl implements FrontCatTagService {

    @Autowired
    private FrontCatTagDao frontCatTagDao;
    
    @Autowired
    private TagDao tagDao;

    private static final Logger log = Logger.getLogger(FrontCatTagServiceImpl.class);

	@Override
	public void saveFrontCatTag(FrontCatTag frontCatTag) {
		// Rejects a null link, or one missing sequence, tag id or category id, before any
		// timestamp is set or the DAO is called.
		if( frontCatTag == null 
				|| frontCatTag.getSequence() == null 
				|| frontCatTag.getTagId() == null 
				|| frontCatTag.getCategoryId() == null){
			
			throw new FrontCatTagException("前端栏目标签数据不完整！");
		}
		
		frontCatTag.setCreateTime(System.currentTimeMillis());
		frontCatTag.setModifyTime(System.currentTimeMillis());
		
		Integer resultInt = null;
		
		try {
			resultInt = frontCatTagDao.add(frontCatTag);
		} catch (Exception e) {
			log.error("DAO异常：frontCatTag: "+frontCatTag, e);
			throw new FrontCatTagException("数据库异常");
		}
		
		// Only exactly one added row counts as success; a null or any other count, such as 0, is
		// logged and raised as a failure.
		if( resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",frontCatTag: " + frontCatTag);
			throw new FrontCatTagException("新增前端栏目标签数据失败");
		}
		
	}

	@Override
	public void updateFrontCatTag(FrontCatTag frontCatTag) {
        // Only the id is required here, and failures raise CouponException rather than
        // FrontCatTagException.
        if( frontCatTag == null || frontCatTag.getId() == null) {
            throw new CouponException("缺少必要元素");
        }

        Boolean resultInt = false;
        
        try {
                resultInt = frontCatTagDao.update(frontCatTag);
        } catch (Exception e) {
            log.error("DAO异常：frontCatTag: "+frontCatTag, e);
            throw new CouponException("数据库异常");
        }
        
        if( resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",frontCatTag: " + frontCatTag);
            throw new CouponException("保存前端栏目标签失败");
        }
		
	}

	@Override
	public List<FrontCatTag> findAll() {
		// The new probe object carries no filter values, so the DAO find is asked for every row.
		return frontCatTagDao.find(new FrontCatTag());
	}

	@Override
	public FrontCatTag loadFrontCatTag(Long id) {
		return (FrontCatTag) frontCatTagDao.getById(id);
	}

	@Override
	public Boolean deleteFrontCatTag(Long id) {
		return frontCatTagDao.deleteById(id);
	}

	@Override
	public List<FrontCatTagVO> findFrontCatTagVO(Long categoryId) {
		FrontCatTag frontCatTag = new FrontCatTag();
		frontCatTag.setCategoryId(categoryId);
		
		// The probe filters on category id only, and the returned list keeps this ascending
		// Sequence order.
		List<FrontCatTag> frontCatTagList = frontCatTagDao.find(frontCatTag,"ORDER BY Sequence ASC");
		
		List<FrontCatTagVO> cfrontCatTagList = new ArrayList<FrontCatTagVO>();
		
	    for (FrontCatTag ftag : frontCatTagList) {
	    	
	         // This is one tag lookup per link; if the DAO returns no tag, the name stays null but
	         // the row is still added.
	         Tag tag = (Tag)tagDao.getById(ftag.getTagId());
	         
	         FrontCatTagVO frontCatTagVO = new FrontCatTagVO();
	         
	         frontCatTagVO.setTagId(ftag.getTagId());
	         frontCatTagVO.setTagName(tag != null ? tag.getName() : null);
	         frontCatTagVO.setCategoryId(ftag.getCategoryId());
	         frontCatTagVO.setSequence(ftag.getSequence());
	         frontCatTagVO.setId(ftag.getId());
	         
	         cfrontCatTagList.add(frontCatTagVO);
	         
	    }
		
		return cfrontCatTagList;
	}

}
