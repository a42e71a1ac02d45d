/*
 * Keeps a per-business draft (TempBusiness) that snapshots a business's profile, products,
 * services and announcements inside a TempBusinessParamVO. loadByBusinessId is the entry point the
 * other flows use: it returns the stored draft, or builds a fresh one from live data when none
 * exists or the business audit record shows CHECK_SUCC. submitTempbusiness files a CHECKING audit
 * record for the draft. synchronizeBusiness copies the draft back onto the live business row and
 * replaces its products, announcements and services by deleting them and inserting the draft's
 * copies.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.business.TempBusinessDao;
import com.netease.mail.coupon.meta.enums.business.AuditRecordStatus;
import com.netease.mail.coupon.meta.enums.business.AuditRecordType;
import com.netease.mail.coupon.meta.po.business.AuditRecord;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;
import com.netease.mail.coupon.meta.po.business.TempBusiness;
import com.netease.mail.coupon.meta.vo.business.BusinessAnnouncementVO;
import com.netease.mail.coupon.meta.vo.business.BusinessProductVO;
import com.netease.mail.coupon.meta.vo.business.BusinessServiceVO;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.business.TempBusinessParamVO;
import com.netease.mail.coupon.service.business.AuditRecordService;
import com.netease.mail.coupon.service.business.BusinessAnnouncementService;
import com.netease.mail.coupon.service.business.BusinessNewProductService;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.business.BusinessServiceService;
import com.netease.mail.coupon.service.business.TempBusinessService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tempBusinessService")
public class TempBusinessServiceImpl implements TempBusinessService {
	
	@Autowired
	private TempBusinessDao tempBusinessDao;
	@Autowired
	private BusinessNewProductService businessNewProductService;
	@Autowired
	private BusinessAnnouncementService businessAnnouncementService;
	@Autowired
	private BusinessServiceService businessServiceService;
	@Autowired
	private BusinessDao businessDao;
	@Autowired
	private AuditRecordService auditRecordService;
	@Autowired
	private BusinessService businessService;
	
	private static final Logger log = Logger.getLogger(TempBusinessServiceImpl.class);

	@Override
	public TempBusiness loadTempBusiness(Long id) {
	    return tempBusinessDao.getById(id);
	}

	@Override
	public Boolean deleteTempBusiness(Long id) {
	    return tempBusinessDao.deleteById(id);
	}
	
	@Override
	public void saveTempBusiness(TempBusiness tempBusiness) {
		// Rejects a draft without a business id or with blank param text before touching the DAO,
		// so callers must fill the param content first.
		if(tempBusiness == null || tempBusiness.getBusinessId() == null || StringUtils.isBlank(tempBusiness.getParam())) {
			throw new RuntimeException("数据不完整！");
		}
		tempBusiness.setCreateTime(System.currentTimeMillis());
		tempBusiness.setModifyTime(System.currentTimeMillis());
		// Stays null if add throws; the catch rethrows, so the check below only sees a real DAO
		// result.
		Integer resultInt = null;
		try {
			resultInt = tempBusinessDao.add(tempBusiness);
        } catch (Exception e) {
        	log.error("DAO异常：tempBusiness: " + tempBusiness, e);
        	throw new RuntimeException("数据库异常");
        }
		// Exactly one inserted row counts as success; null, zero or more than one are all treated
		// as failure.
		if(resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",tempBusiness: " + tempBusiness);
			throw new RuntimeException("新增数据失败");
		}
	}

	@Override
	public void updateTempBusiness(TempBusiness tempBusiness) {
		// Updates are keyed by the draft's own id, not by business id, so an unsaved draft cannot
		// be updated.
		if(tempBusiness == null || tempBusiness.getId() == null) {
		    throw new RuntimeException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = tempBusinessDao.update(tempBusiness);
        } catch (Exception e) {
        	log.error("DAO异常：tempBusiness: " + tempBusiness, e);
        	throw new RuntimeException("数据库异常");
        }
		// Only an explicit false from the DAO is reported as a failed save.
		if(resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",tempBusiness: " + tempBusiness);
			throw new RuntimeException("保存商家分类数据失败");
		}
	}

	@Override
	public TempBusiness loadByBusinessId(Long businessId) {
		// The lookup passes businessId as both the coupon id and the business id, matching the
		// audit record that submitTempbusiness writes with itemId equal to businessId.
		TempBusiness tempBusiness = tempBusinessDao.loadByBusinessId(businessId);
		AuditRecord auditRecord = auditRecordService.loadByCouponIdAndBusinessId(businessId, businessId, AuditRecordType.BUSINESS.name());
		//生成一份新的
		if(tempBusiness == null || (auditRecord != null && auditRecord.getRecordStatus().equals(AuditRecordStatus.CHECK_SUCC.getSign()))) {
			//商家信息
			Business business = businessService.loadBusiness(businessId);
			//商家产品
			List<BusinessNewProduct> businessNewProductList = businessNewProductService.findByBusinessId(businessId);
			// Reached when there is no draft yet or the audit passed; the draft is rebuilt from
			// current live data so an approved draft does not carry stale content.
			List<BusinessProductVO> businessProductVOList = new ArrayList<BusinessProductVO>();
			for(BusinessNewProduct p : businessNewProductList) {
				businessProductVOList.add(new BusinessProductVO(p));
			}
			//商家服务
			List<com.netease.mail.coupon.meta.po.business.BusinessService> businessServiceList = businessServiceService.findByBusinessId(businessId);
			List<BusinessServiceVO> businessServiceVOList = new ArrayList<BusinessServiceVO>();
			for(com.netease.mail.coupon.meta.po.business.BusinessService bs : businessServiceList) {
				businessServiceVOList.add(new BusinessServiceVO(bs));
			}
			//商家公告
			List<BusinessAnnouncement> businessAnnouncementList = businessAnnouncementService.findByBusinessIdNoCache(businessId);
			List<BusinessAnnouncementVO> businessAnnouncementVOList = new ArrayList<>();
			for(BusinessAnnouncement bc : businessAnnouncementList) {
				businessAnnouncementVOList.add(new BusinessAnnouncementVO(bc));
			}
			// Only businessId and the param VO are set here; timestamps are filled by
			// saveTempBusiness on insert.
			TempBusiness tempBusinessNew = new TempBusiness();
			tempBusinessNew.setBusinessId(businessId);
			TempBusinessParamVO tempBusinessParamVO = new TempBusinessParamVO();
			tempBusinessParamVO.setBusiness(new BusinessVO(business));
			tempBusinessParamVO.setBusinessAnnouncementList(businessAnnouncementVOList);
			tempBusinessParamVO.setBusinessProductList(businessProductVOList);
			tempBusinessParamVO.setBusinessServiceList(businessServiceVOList);
			tempBusinessNew.setTempBusinessParamVO(tempBusinessParamVO);
			// A missing draft is inserted; an existing one is overwritten in place under its old
			// id, so each business keeps one draft row.
			if(tempBusiness == null) {
				this.saveTempBusiness(tempBusinessNew);
				tempBusiness = tempBusinessNew;
			} else {
				tempBusinessNew.setId(tempBusiness.getId());
				this.updateTempBusiness(tempBusinessNew);
				tempBusiness = tempBusinessNew;
			}
		}
		// Returns the stored draft unchanged when it exists and no approved audit record was
		// found.
		return tempBusiness;
	}

	@Override
	@TransactionMethod
	public void synchronizeBusiness(Long businessId) {
		// May itself regenerate and persist the draft from live data if the audit already shows
		// CHECK_SUCC, in which case the sync writes back the same content.
		TempBusiness tempBusiness = this.loadByBusinessId(businessId);
		Business business = businessDao.getById(businessId);
		if(tempBusiness == null || business == null) {
			throw new RuntimeException("临时商家数据和商家正式数据为空!");
		}
		TempBusinessParamVO tempBusinessParamVO = tempBusiness.getTempBusinessParamVO();
		BusinessVO tempBusinessVO = tempBusinessParamVO.getBusiness();
		// Copies each profile field from the draft onto the loaded entity before a single
		// updateBusiness call.
		business.setId(tempBusinessVO.getId());
		business.setName(tempBusinessVO.getName());
		business.setBusinessURL(tempBusinessVO.getBusinessURL());
		business.setDescription(tempBusinessVO.getDescription());
		business.setBusinessCatId(tempBusinessVO.getCategoryId());
		business.setLogoPath(tempBusinessVO.getLogoPath());
		business.setHelpURL(tempBusinessVO.getHelpUrl());
		business.setServiceTel(tempBusinessVO.getServiceTel());
		business.setOurl(tempBusinessVO.getOurl());
		//更新商家
		businessService.updateBusiness(business);
		//同步商家产品
		List<BusinessProductVO> businessProductVOList = tempBusinessParamVO.getBusinessProductList();
		// Products are replaced wholesale: the old rows are deleted first, so a null or empty
		// draft list leaves the business with no products.
		businessNewProductService.deleteBusinessProductByBusinessId(businessId);
		if(businessProductVOList != null) {
			for(BusinessProductVO bpvo : businessProductVOList) {
				// Clearing the id makes each save insert a new row instead of targeting the
				// draft's old id.
				bpvo.setId(null);
				businessNewProductService.saveBusinessProduct(bpvo);
			}
		}
		//同步商家公告
		List<BusinessAnnouncementVO> businessAnnouncementVOList = tempBusinessParamVO.getBusinessAnnouncementList();
		// Same delete-then-insert replacement as products, with ids cleared for fresh inserts.
		businessAnnouncementService.deleteBusinessAnnouncementByBusinessId(businessId);
		if(businessAnnouncementVOList != null) {
			for(BusinessAnnouncementVO bavo : businessAnnouncementVOList) {
				bavo.setId(null);
				businessAnnouncementService.saveBusinessAnnouncement(bavo);
			}
		}
		//同步商家服务
		businessServiceService.deleteBusinessServiceByBusinessId(businessId);
		List<BusinessServiceVO> businessServiceVOList = tempBusinessParamVO.getBusinessServiceList();
		if(businessServiceVOList != null) {
			for(BusinessServiceVO businessServiceVO : businessServiceVOList) {
				// Services are rebuilt as new entities bound to the method's businessId, copying
				// only service, param and url from each VO.
				com.netease.mail.coupon.meta.po.business.BusinessService bs = new com.netease.mail.coupon.meta.po.business.BusinessService();
				bs.setBusinessId(businessId);
				bs.setService(businessServiceVO.getService());
				bs.setBusinessServiceParam(businessServiceVO.getParam());
				bs.setUrl(businessServiceVO.getUrl());
				businessServiceService.saveBusinessService(bs);
			}
		}
	}

	@Override
	public void submitTempbusiness(Long businessId) {
		// Ensures a draft exists (creating one if needed) before the submission is recorded.
		TempBusiness tempBusiness = this.loadByBusinessId(businessId);
		Business business = businessDao.getById(businessId);
		if(tempBusiness == null) {
			throw new RuntimeException("临时商家数据数据为空!");
		}
		// The record starts in CHECKING with audit time 0 and empty remark; the business name is
		// taken from the live row.
		AuditRecord auditRecord = new AuditRecord();
		auditRecord.setAuditTime(0L);
		auditRecord.setBusinessId(businessId);
		auditRecord.setItemId(businessId);
		auditRecord.setItemName(business.getName());
		auditRecord.setRecordRemark("");
		auditRecord.setRecordStatus(AuditRecordStatus.CHECKING.getSign());
		auditRecord.setRecordType(AuditRecordType.BUSINESS.name());
		auditRecordService.saveAuditRecord(auditRecord);
	}

}
