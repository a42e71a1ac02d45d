/*
 * Persists links between a business and a tag and reads them back, either as raw rows or as view
 * objects that also carry the business and tag names. Each write checks its input, stamps times
 * where needed and calls BusinessTagDao. A DAO exception or an unexpected DAO result is logged and
 * then thrown again as a service exception. Lookups build a probe BusinessTag with one field set
 * and pass it to the DAO's find. The two VO methods load every business and every tag once, then
 * match names to each link in memory.
 */
package com.netease.mail.coupon.service.tag.impl;

import com.netease.mail.coupon.dao.tag.BusinessTagDao;
import com.netease.mail.coupon.exception.service.BusinessTagException;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.tag.BusinessTagVO;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.tag.BusinessTagService;
import com.netease.mail.coupon.service.tag.TagService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessTagService")
public class BusinessTagServiceImpl implements BusinessTagService {

    @Autowired
    private BusinessTagDao businessTagDao;

    @Autowired
    private BusinessService businessService;

    @Autowired
    private TagService tagService;

    private static final Logger log = Logger.getLogger(BusinessTagServiceImpl.class);

    @Override
    public void saveBusinessTag(BusinessTag businessTag) {
        // Both ids are required before anything is written. A missing object or id fails at once
        // with BusinessTagException, and the DAO is never called.
        if(businessTag==null || businessTag.getBusinessId()==null || businessTag.getTagId()==null) {
            throw new BusinessTagException("商家标签不完整！");
        }
        // Create time and modify time come from two separate clock reads, so they can differ by a
        // millisecond.
        businessTag.setCreateTime(System.currentTimeMillis());
        businessTag.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = businessTagDao.add(businessTag);
        } catch (Exception e) {
            // The DAO exception goes only to the log, together with the object. The
            // BusinessTagException thrown here carries just a message.
            log.error("DAO异常：businessTag: "+businessTag, e);
            throw new BusinessTagException("数据库异常");
        }

        // The insert must report exactly one row. Null, 0 and 2 all end in the failure exception.
        if(resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",businessTag: " + businessTag);
            throw new BusinessTagException("新增商家标签失败");
        }

    }

    @Override
    public void updateBusinessTag(BusinessTag businessTag) {
        // Only the id is required. Failures in this method raise CouponException rather than
        // BusinessTagException.
        if(businessTag == null || businessTag.getId() == null) {
            throw new CouponException("缺少必要元素");
        }

        Boolean resultInt = false;
        try {
            resultInt = businessTagDao.update(businessTag);
        } catch (Exception e) {
            log.error("DAO异常：businessTag: "+businessTag, e);
            throw new CouponException("数据库异常");
        }

        // A false result from the DAO update counts as nothing saved and raises CouponException.
        if(resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",businessTag: " + businessTag);
            throw new CouponException("保存商家标签失败");
        }

    }

    @Override
    public List<BusinessTag> findAll() {
        // The probe is a new BusinessTag with no field set.
        return businessTagDao.find(new BusinessTag());
    }

    @Override
    public BusinessTag loadBusinessTag(Long id) {
        return (BusinessTag) businessTagDao.getById(id);
    }

    @Override
    public Boolean deleteBusinessTag(Long id) {
        return businessTagDao.deleteById(id);
    }

    @Override
    public List<BusinessTag> findByTagId(Long tagId) {

        // Only tagId is set on the probe, so the lookup is keyed on the tag alone.
        BusinessTag businessTag = new BusinessTag();
        businessTag.setTagId(tagId);
        return businessTagDao.find(businessTag);
    }

    @Override
    public List<BusinessTag> findByBusinessId(Long businessId) {
        BusinessTag businessTag = new BusinessTag();
        businessTag.setBusinessId(businessId);
        return businessTagDao.find(businessTag);
    }

    @Override
    public List<BusinessTagVO> findBusinessTagVOByTagId(Long tagId) {
        // Loads the matching links, then every business and every tag once, so the matching below
        // needs no more queries. With 3 links, 100 businesses and 20 tags, that is at most 3 × 120
        // = 360 id comparisons.
        List<BusinessTag> businessTagList = findByTagId(tagId);
        List<Business> businessList = businessService.findAll();
        List<Tag> tagList = tagService.findAll();
        List<BusinessTagVO> businessTagVOList = new ArrayList<>();
        for (BusinessTag businessTag : businessTagList) {
            BusinessTagVO businessTagVO = new BusinessTagVO();
            businessTagVO.setBusinessId(businessTag.getBusinessId());
            businessTagVO.setTagId(businessTag.getTagId());
            businessTagVO.setId(businessTag.getId());
            // The first business whose id equals the link's businessId supplies the name. If none
            // matches, businessName stays unset.
            for (Business business : businessList) {
               if(business.getId().equals(businessTag.getBusinessId())){
                   businessTagVO.setBusinessName(business.getName());
                    break;
               }
            }
            // Tag names are found the same way, and tagName stays unset when no tag matches.
            for (Tag tag: tagList) {
                if(tag.getId().equals(businessTag.getTagId())){
                    businessTagVO.setTagName(tag.getName());
                    break;
                }
            }
            businessTagVOList.add(businessTagVO);
        }
        return businessTagVOList;
    }

    @Override
    public List<BusinessTagVO> findBusinessTagVOByBusinessId(Long businessId) {
        // Builds the VOs the same way as findBusinessTagVOByTagId, except that the links are
        // selected by businessId.
        List<BusinessTag> businessTagList = findByBusinessId(businessId);
        List<Business> businessList = businessService.findAll();
        List<Tag> tagList = tagService.findAll();
        List<BusinessTagVO> businessTagVOList = new ArrayList<>();
        for (BusinessTag businessTag : businessTagList) {
            BusinessTagVO businessTagVO = new BusinessTagVO();
            businessTagVO.setBusinessId(businessTag.getBusinessId());
            businessTagVO.setTagId(businessTag.getTagId());
            businessTagVO.setId(businessTag.getId());
            for (Business business : businessList) {
                if(business.getId().equals(businessTag.getBusinessId())){
                    businessTagVO.setBusinessName(business.getName());
                    break;
                }
            }
            for (Tag tag: tagList) {
                if(tag.getId().equals(businessTag.getTagId())){
                    businessTagVO.setTagName(tag.getName());
                    break;
                }
            }
            businessTagVOList.add(businessTagVO);
        }
        return businessTagVOList;
    }
}
