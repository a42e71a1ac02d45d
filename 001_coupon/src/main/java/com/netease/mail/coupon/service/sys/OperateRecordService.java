package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.sys.OperateRecord;
import com.netease.mail.coupon.meta.vo.config.OperateRecordParamVO;

/**
 * Admin operation log. saveOperateRecord stores a ready OperateRecord. record builds one from
 * operator, module, operate, platform, param and domain. findByPage filters by the given record's
 * fields and pages by pageCondition.
 */
public interface OperateRecordService {

    /**
     * 获取操作记录
     * @param id
     * @return
     */
    public OperateRecord loadOperateRecord(Long id);
    
    /**
     * 保存管理操作记录
     * @param operateRecord
     */
    public void saveOperateRecord(OperateRecord operateRecord);
    
    /**
     * 分页查询操作记录
     * @param operateRecord
     * @param pageCondition
     * @return
     */
    public Page<OperateRecord> findByPage(OperateRecord operateRecord, PageCondition pageCondition);
    
    /**
     * 增加操作记录
     * @param operator
     * @param module
     * @param operate
     * @param platform
     * @param param
     * @param domain
     */
    public void record(
            String operator,
            String module,
            String operate,
            String platform,
            OperateRecordParamVO param,
            Long domain);
}
