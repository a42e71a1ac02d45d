/*
 * Stores and pages audit records of back-office operations. record builds an OperateRecord from
 * its arguments. When a new parameter object is given, it compares that object with the history
 * object field by field through their getters. The differing fields are attached to the parameter
 * object, which is stored as JSON and saved through saveOperateRecord, and that method checks
 * required fields and wraps DAO failures.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.sys.OperateRecordDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.sys.OperateRecord;
import com.netease.mail.coupon.meta.vo.config.OperateRecordParamVO;
import com.netease.mail.coupon.service.sys.OperateRecordService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 后台操作记录Service实现
 */
@Service("operateRecordService")
public class OperateRecordServiceImpl implements OperateRecordService {

    private final static Logger log     = Logger.getLogger(OperateRecordServiceImpl.class);

    @Autowired
    private OperateRecordDao    operateRecordDao;

    @Override
    public OperateRecord loadOperateRecord(Long id) {
        return operateRecordDao.getById(id);
    }

    /**
     * Action, operateType and operator must be non-blank, but operateDesc and param need only be
     * non-null, so the empty param that record stores when nothing was given still passes. Any
     * insert result other than null or 0 is success.
     */
    @Override
    public void saveOperateRecord(OperateRecord operateRecord) {
        if (operateRecord == null || StringUtils.isBlank(operateRecord.getAction())
            || operateRecord.getOperateDesc() == null
            || StringUtils.isBlank(operateRecord.getOperateType())
            || StringUtils.isBlank(operateRecord.getOperator())
            || operateRecord.getParam() == null) {
            throw new CouponException("数据不完整！");
        }
        operateRecord.setCreateTime(System.currentTimeMillis());
        operateRecord.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = operateRecordDao.add(operateRecord);
        } catch (Exception e) {
            log.error("DAO异常：operatorRecord: " + operateRecord, e);
            throw new CouponException("数据库异常");
        }
        if (resultInt == null || resultInt == 0) {
            log.error("保存失败：resultInt: " + resultInt + ",operateRecord: " + operateRecord);
            throw new CouponException("新增数据失败");
        }
    }

    /**
     * Same contract as the activity search: no pagination means a single page sized to the full
     * count, and zero matches skip the page query.
     */
    @Override
    public Page<OperateRecord> findByPage(OperateRecord condition, PageCondition pagination) {
        if(null == condition){
            log.error("condition or pagination null");
            return null;
        }
        //查询总记录数
        Long count = operateRecordDao.count(condition);
        if (null == pagination) {
            pagination = new PageCondition(1L, count);
        }
        List<OperateRecord> resultList = new ArrayList<OperateRecord>();
        if (count > 0) {
            PageConditionMap<OperateRecord> conditionMap = new PageConditionMap<OperateRecord>(condition, pagination, count);
            resultList = operateRecordDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        return new Page<OperateRecord>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    }

    /**
     * Builds the record, computes the field diff when a new parameter object exists, then persists
     * through saveOperateRecord, so its validation and exceptions apply to every call.
     */
    @Override
    public void record(String operator, String operateType, String action, String operateDesc,
                       OperateRecordParamVO param, Long itemId) {
        OperateRecord operateRecord = new OperateRecord();
        operateRecord.setOperator(operator);
        operateRecord.setAction(action);
        operateRecord.setOperateDesc(operateDesc);
        operateRecord.setOperateType(operateType);
        // With no param or no new object, param becomes "", which is non-null and so passes the
        // save check.
        if (param == null || param.getNewParam() == null) {
            operateRecord.setParam("");
        } else {
            Class classType = param.getNewParam().getClass();
            Object historyParam = param.getHistoryParam();
            Object newParam = param.getNewParam();
            // Only fields declared directly on the new object's runtime class are compared;
            // inherited fields are skipped. The history object is read with the same getters, and
            // if that call fails the field is silently left out.
            Field[] fields = classType.getDeclaredFields();

            List<OperateRecordParamVO.OperateRecordDiff> diffList = new ArrayList<OperateRecordParamVO.OperateRecordDiff>();
            for (int i = 0, len = fields.length; i < len; i++) {
                Field field = fields[i];
                String fieldName = field.getName();
                // The getter name is "get" plus the capitalised field name, so field price maps to
                // getPrice. A field with no public getter of that name, such as a boolean read
                // through an is-getter, throws and is skipped by the catch below.
                String stringLetter = fieldName.substring(0, 1).toUpperCase();
                String methedName = "get" + stringLetter
                                    + fieldName.substring(1);

                try {
                    OperateRecordParamVO.OperateRecordDiff diff = new OperateRecordParamVO.OperateRecordDiff();
                    Method getMethod = classType.getMethod(methedName);
                    Object histroyValue;
                    // A missing history object and null values both count as "", so a new value 5
                    // with no history records old "" and new "5".
                    if(historyParam != null) {
                        histroyValue = getMethod.invoke(historyParam);
                    }else{
                        histroyValue = "";
                    }
                    if(histroyValue == null){
                        histroyValue = "";
                    }
                    Object newValue = getMethod.invoke(newParam);
                    if(newValue == null){
                        newValue = "";
                    }
                    // Uses equals, so values of different types, such as Integer 5 and Long 5,
                    // count as a change, while two nulls do not.
                    if (!histroyValue.equals(newValue)) {
                        diff.setNewValue(newValue.toString());
                        diff.setOldValue(histroyValue.toString());
                        diff.setFieldName(fieldName);
                        diffList.add(diff);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            // The diff list is stored on the caller's param object, and json-lib serialises the
            // whole object, including the history and new objects, into the record.
            param.setDiffList(diffList);
            operateRecord.setParam(JSONObject.fromObject(param).toString());
        }
        operateRecord.setItemId(itemId);
        this.saveOperateRecord(operateRecord);

    }

}
