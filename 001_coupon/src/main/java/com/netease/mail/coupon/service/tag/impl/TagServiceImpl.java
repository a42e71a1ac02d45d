/*
 * Manages tags: checked create and update, paged and filtered reads, and combined operations that
 * write a tag together with its business links through BusinessTagService. The combined methods
 * first call the plain saveTag or updateTag, then create one link per business id. Both combined
 * methods carry the TransactionMethod annotation. DAO failures are logged and thrown again as
 * TagException, CouponException or BusinessException, depending on the method.
 */
package com.netease.mail.coupon.service.tag.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.tag.TagDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.exception.service.TagException;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.service.tag.BusinessTagService;
import com.netease.mail.coupon.service.tag.TagService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tagService")
public class TagServiceImpl implements TagService {

    @Autowired
    private TagDao tagDao;
    @Autowired
    private BusinessTagService businessTagService;
    private static final Logger log = Logger.getLogger(TagServiceImpl.class);

    @Override
	public void saveTag(Tag tag) {
		// The name must be non-blank, and sequence, recomSequence and categoryId must all be
		// present. Any gap throws TagException before the DAO is touched.
		if( tag == null 
				|| StringUtils.isBlank(tag.getName()) 
				|| tag.getSequence() == null 
				|| tag.getRecomSequence() == null 
				|| tag.getCategoryId() == null){
			
			throw new TagException("标签数据不完整！");
		}
		
		tag.setCreateTime(System.currentTimeMillis());
		tag.setModifyTime(System.currentTimeMillis());
		
		Integer resultInt = null;
		
		try {
			resultInt = tagDao.add(tag);
		} catch (Exception e) {
			log.error("DAO异常：tag: "+tag, e);
			throw new TagException("数据库异常");
		}
		
		// Exactly one inserted row counts as success. Null or any other count raises TagException.
		if( resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",tag: " + tag);
			throw new TagException("新增标签数据失败");
		}
		
	}
	@Override
	public void updateTag(Tag tag) {
        // An update needs only the id. All other fields go to the DAO as the caller set them.
        if( tag == null || tag.getId() == null) {
            throw new CouponException("缺少必要元素");
        }

        Boolean resultInt = false;
        
        try {
                resultInt = tagDao.update(tag);
        } catch (Exception e) {
            log.error("DAO异常：tag: "+tag, e);
            throw new CouponException("数据库异常");
        }
        
        if( resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",tag: " + tag);
            throw new CouponException("保存标签失败");
        }
		
	}

    @Override
    public Page<Tag> findByPage(Tag condition,PageCondition pagination) {
        // A null condition or null pagination returns null rather than an empty page, so callers
        // must check for it.
        if(condition==null || pagination==null){
            log.error("condition or paginationis null");
            return null;
        }
        // The count is taken first. When it is zero, no page query runs and the Page carries an
        // empty list; for example, count 0 gives a Page of pageIndex, size, 0 and an empty list.
        // Within a page, the newest tags come first.
        Long count = tagDao.count(condition);
        List<Tag> resultList = new ArrayList<Tag>();
        if(count > 0){
            PageConditionMap<Tag> conditionMap = new PageConditionMap<Tag>(condition, pagination, count);
            resultList= tagDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        return new Page<Tag>(pagination.getPageIndex(),pagination.getSizePerpage(),count, resultList);
    }

    @Override
    public List<Tag> findByRecomSequence(Long businessCatId) {

        try {
            Tag tag=new Tag();
            // The probe sets recomSequence to 0 together with the category, and the results are
            // ordered by RecomSequence.
            tag.setRecomSequence(0L);
            tag.setCategoryId(businessCatId);
            return tagDao.find(tag,"ORDER BY RecomSequence ASC");
        } catch (Exception e) {
            log.error("DAO异常", e);
            throw new BusinessException("数据库异常");
        }
    }

    @Override
	public List<Tag> findAll() {
		return tagDao.find(new Tag());
	}

	@Override
	public Tag loadTag(Long id) {
		return (Tag) tagDao.getById(id);
	}

	@Override
	public Boolean deleteTag(Long id) {
		return tagDao.deleteById(id);
	}
	@Override
    @TransactionMethod
    public void saveTag(Tag tag, Long[] businessIds) {

	    // The links take tag.getId() after this save. If the id is still null at that point,
	    // saveBusinessTag rejects the first link with BusinessTagException.
	    saveTag(tag);
	    // A null array saves the tag with no links. Each id, duplicates included, gets its own
	    // link with sequence 0.
	    if(businessIds!=null){
	        for (Long businessId:businessIds) {
	            BusinessTag businessTag=new BusinessTag();
                businessTag.setBusinessId(businessId);
                businessTag.setTagId(tag.getId());
                businessTag.setSequence(0L);
	            businessTagService.saveBusinessTag(businessTag);
            }
        }
	}

    @Override
    @TransactionMethod
    public void updateTag(Tag tag, Long[] businessIds) {

        // Updates the tag, then adds one new link per id, exactly as the saving version does. This
        // method removes no existing link.
        updateTag(tag);
        if(businessIds!=null){
            for (Long businessId:businessIds) {
                BusinessTag businessTag=new BusinessTag();
                businessTag.setBusinessId(businessId);
                businessTag.setTagId(tag.getId());
                businessTag.setSequence(0L);
                businessTagService.saveBusinessTag(businessTag);
            }
        }
    }

}
