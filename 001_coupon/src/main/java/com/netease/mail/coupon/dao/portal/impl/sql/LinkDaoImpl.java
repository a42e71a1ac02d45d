/*
 * Provides the Link condition and update builders for GenericDaoImpl, matching rows by Id and Name
 * and updating Name, Link and Seq.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.LinkDao;
import com.netease.mail.coupon.meta.po.portal.Link;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LinkDaoImpl extends GenericDaoImpl<Link> implements LinkDao{

    public QueryMap getWhereAndSql(Link conditionDO) {
        final List<String> sqlList = new ArrayList<String>();
        final List<Object> valueList = new ArrayList<Object>();
        if(conditionDO.getId() != null){
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        // A blank name, whether null, empty or whitespace, adds no Name condition instead of
        // matching empty names.
        if(!StringUtils.isBlank(conditionDO.getName())){ 
            sqlList.add("Name = ?");
            valueList.add(conditionDO.getName());
        }
        return super.getWhereAndQueryMap(sqlList,valueList);
    }

    /**
     * Name and Link are skipped when blank, so neither can be set to an empty value through this
     * path. Seq is written whenever it is non-null, including zero. ModifyTime is always appended
     * last.
     */
    public UpdateMap getUpdateSql(Link conditionDO) {
        final List<String> columnList = new ArrayList<String>();
        final List<Object> columnValueList = new ArrayList<Object>();
        if(!StringUtils.isBlank(conditionDO.getName())){
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }
        if(!StringUtils.isBlank(conditionDO.getLink())){
            columnList.add("Link");
            columnValueList.add(conditionDO.getLink());
        }
        if(conditionDO.getSeq() != null) {
            columnList.add("Seq");
            columnValueList.add(conditionDO.getSeq());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
