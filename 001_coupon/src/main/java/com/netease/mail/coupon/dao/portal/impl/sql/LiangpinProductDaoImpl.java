/*
 * Supplies the LiangpinProduct-specific parts that GenericDaoImpl needs: a condition builder keyed
 * on Id and CdnStatus, an update builder over the product fields, and findAll, which runs the
 * inherited find with a new, empty condition object.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.LiangpinProductDao;
import com.netease.mail.coupon.meta.po.portal.LiangpinProduct;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiangpinProductDaoImpl extends GenericDaoImpl<LiangpinProduct>
        implements LiangpinProductDao {

    /**
     * This relies on getWhereAndSql adding nothing for a new object, which holds only while its Id
     * and CdnStatus start out null.
     */
    public List<LiangpinProduct> findAll() {
        LiangpinProduct liangpinProduct = new LiangpinProduct();
        return this.find(liangpinProduct);
    }

    public QueryMap getWhereAndSql(LiangpinProduct conditionDO) {
        final List<String> sqlList = new ArrayList<String>();
        final List<Object> valueList = new ArrayList<Object>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getCdnStatus() != null) {
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * ImgUrl, Link and ProductName are skipped when blank, and SaveMoney and CdnStatus when null.
     * ModifyTime is always stamped with the current time, so an object carrying only an id still
     * produces a one-column update.
     */
    public UpdateMap getUpdateSql(LiangpinProduct conditionDO) {
        final List<String> columnList = new ArrayList<String>();
        final List<Object> columnValueList = new ArrayList<Object>();
        if (StringUtils.isNotBlank(conditionDO.getImgUrl())) {
            columnList.add("ImgUrl");
            columnValueList.add(conditionDO.getImgUrl());
        }
        if (StringUtils.isNotBlank(conditionDO.getLink())) {
            columnList.add("Link");
            columnValueList.add(conditionDO.getLink());
        }
        if (StringUtils.isNotBlank(conditionDO.getProductName())) {
            columnList.add("ProductName");
            columnValueList.add(conditionDO.getProductName());
        }

        if (conditionDO.getSaveMoney() != null) {
            columnList.add("SaveMoney");
            columnValueList.add(conditionDO.getSaveMoney());
        }
        if (conditionDO.getCdnStatus() != null) {
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // The id is passed separately from the column lists and is never added as a column itself.
        return super.getUpdateMap(conditionDO.getId(), columnList,
                columnValueList);
    }
}
