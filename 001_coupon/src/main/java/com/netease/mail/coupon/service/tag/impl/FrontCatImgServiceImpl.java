/*
 * Stores category images and tracks whether each one still has to be pushed to the CDN. A save
 * marks the row NOT_CDN, and so does any update that carries an image path. findNotCdnFrontCatImg
 * returns the rows with that status, so a changed image shows up there again. Writes log DAO
 * failures and throw them again as service exceptions. Reads are passed straight to
 * FrontCatImgDao, and several of them are ordered by Sequence.
 */
package com.netease.mail.coupon.service.tag.impl;

import com.netease.mail.coupon.dao.tag.FrontCatImgDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.exception.service.FrontCatImgException;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.tag.FrontCatImg;
import com.netease.mail.coupon.meta.vo.portal.FrontCatImgVO;
import com.netease.mail.coupon.service.tag.FrontCatImgService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("frontCatImgService")
public class FrontCatImgServiceImpl implements FrontCatImgService {

    @Autowired
    private FrontCatImgDao frontCatImgDao;

    private static final Logger log = Logger.getLogger(FrontCatImgServiceImpl.class);

    @Override
	public void saveFrontCatImg(FrontCatImg frontCatImg) {
		// A blank path (null, empty or whitespace only) or a missing categoryId rejects the image
		// before any write.
		if(frontCatImg == null || StringUtils.isBlank(frontCatImg.getImgPath()) || frontCatImg.getCategoryId() == null) {
            throw new FrontCatImgException("前端分类图片不完整！");
        }
		
		// Every new image starts as not on the CDN, whatever status the caller set.
		frontCatImg.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		frontCatImg.setCreateTime(System.currentTimeMillis());
		frontCatImg.setModifyTime(System.currentTimeMillis());
		
		Integer resultInt = null;
        try {
        	resultInt = frontCatImgDao.add(frontCatImg);
        } catch (Exception e) {
            log.error("DAO异常：frontCatImg: "+frontCatImg, e);
            throw new FrontCatImgException("数据库异常");
        }
        
        // The insert must return exactly one. Anything else, including null, raises
        // FrontCatImgException.
        if(resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",frontCatImg: " + frontCatImg);
            throw new FrontCatImgException("新增前端分类图片失败");
        }
		
	}

	@Override
	public void updateFrontCatImg(FrontCatImg frontCatImg) {
		if(frontCatImg == null || frontCatImg.getId() == null) {
            throw new CouponException("缺少必要元素");
        }
		
		Boolean resultInt = false;
        try {
                // A non-null imgPath means the image may have changed, so its status is reset to
                // NOT_CDN in the same update. An update without a path leaves cdnStatus as the
                // caller set it.
                if(frontCatImg.getImgPath()!=null){
                    frontCatImg.setCdnStatus(CdnStatus.NOT_CDN.getSign());
                }
			resultInt = frontCatImgDao.update(frontCatImg);
        } catch (Exception e) {
            log.error("DAO异常：frontCatImg: "+frontCatImg, e);
            throw new CouponException("数据库异常");
        }
 
        if(resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",frontCatImg: " + frontCatImg);
            throw new CouponException("保存标签失败");
        }
		
	}

	@Override
	public List<FrontCatImg> findAll() {
        // Results are sorted by Sequence in ascending order. findByCategoryId uses the same column
        // with the SQL default direction.
        return frontCatImgDao.find(new FrontCatImg(),"ORDER BY Sequence ASC");
	}
	
    @Override
    public List<FrontCatImg> findAllValid() {
        return frontCatImgDao.findAllValid();
    }

	@Override
	public FrontCatImg loadFrontCatImg(Long id) {
        return (FrontCatImg) frontCatImgDao.getById(id);
	}
    
    @Override
    public Boolean deleteFrontCatImg(Long id) {
        return frontCatImgDao.deleteById(id);
    }
    
    @Override
    public List<FrontCatImg> findByCategoryId(Long categoryId) {
    	FrontCatImg frontCatImg = new FrontCatImg();
    	frontCatImg.setCategoryId(categoryId);
        return frontCatImgDao.find(frontCatImg,"ORDER BY Sequence");
    }

    @Override
    public FrontCatImgVO getFrontCatImgVOWithAdjust(FrontCatImg frontCatImg) {
        // Wraps the image in a FrontCatImgVO through its constructor and does nothing else.
        return new FrontCatImgVO(frontCatImg);
    }

    @Override
    public List<FrontCatImg> findNotCdnFrontCatImg() {
        FrontCatImg frontCatImg = new FrontCatImg();
        // The probe has only cdnStatus set, to the same NOT_CDN value that saves and path-carrying
        // updates write.
        frontCatImg.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return frontCatImgDao.find(frontCatImg);
    }
    
}
