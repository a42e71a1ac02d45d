/*
 * Reads and updates member rows in the table named by the object config, building parameterised
 * SQL with values bound from a parallel list. getWhereAndSql and getUpdateSql turn a Member's set
 * fields into WHERE and SET fragments for the generic base class, while the other methods issue
 * fixed statements. login and fetch share the FetchCount and FetchLimit columns: login resets the
 * counter and sets the limit, and fetch raises the counter only while it is under that limit. Each
 * update method reports success only when exactly one row changed.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.utils.common.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("memberDao")
public class MemberDaoImpl extends GenericDaoImpl<Member> implements MemberDao {
    @Override
    public QueryMap getWhereAndSql(Member conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (StringUtils.isNotBlank(conditionDO.getUid())) {
            sqlList.add("Uid = ?");
            valueList.add(conditionDO.getUid());
        }
        if (StringUtils.isNotBlank(conditionDO.getName())) {
            sqlList.add("Name = ?");
            valueList.add(conditionDO.getName());
        }


        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(Member conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();


        // Blank names and a null Regtime or LoginCount are skipped, so this map cannot clear those
        // columns.
        if (StringUtils.isNotBlank(conditionDO.getName())) {
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }
        if (conditionDO.getRegtime() != null) {
            columnList.add("Regtime");
            columnValueList.add(conditionDO.getRegtime());
        }

        if (conditionDO.getLoginCount() != null) {
			columnList.add("LoginCount");
			columnValueList.add(conditionDO.getLoginCount());
		}


        // ModifyTime is always appended with the current epoch millis, so the column list is never
        // empty even when no other field is set.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    @Override
    public Member getByUid(String uid) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();

        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE Uid=?");

        params.add(uid);

        return queryObject(sb.toString(), params);
    }

    @Override
    public boolean login(long memberId, int fetchLimit) {
        List<Object> params = new ArrayList<Object>();

        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET LoginTime=?, FetchLimit=?,FetchCount=0");
        params.add(System.currentTimeMillis());
        params.add(fetchLimit);
        sb.append(" WHERE Id=? AND LoginTime<?");
        params.add(memberId);
        params.add(DateUtil.getToday());

        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public boolean fetch(long memberId) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET FetchCount=FetchCount+1,LastFetchTime=?");
        params.add(System.currentTimeMillis());
        sb.append(" WHERE Id=? AND (FetchCount<FetchLimit OR FetchLimit<0)");
        params.add(memberId);

        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public boolean updateFetchLimit(long memberId, int fetchLimit) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET FetchLimit=?");
        params.add(fetchLimit);
        sb.append(" WHERE Id=?");
        params.add(memberId);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public boolean adjustFetchLimit(long memberId, int fetchLimit) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET FetchLimit=?");
        params.add(fetchLimit);
        sb.append(" WHERE Id=? AND (FetchLimit<0 OR FetchLimit>?)");
        params.add(memberId);
        params.add(fetchLimit);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public boolean updateAntiLog(long memberId, String antiLog) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET AntiLog=?");
        params.add(antiLog);
        sb.append(" WHERE Id=?");
        params.add(memberId);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public Member getByIdForUpdate(long memberId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE Id=? For Update");
        params.add(memberId);
        return queryObject(sb.toString(), params);
    }

	@Override
	public Long loadFetchMemberCount() {
		StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT COUNT(*) FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE LastFetchTime > 0");
        return getSqlManager().queryCount(sb.toString(), new Object[0]);
	}

	@Override
	public Member getByUidForUpdate(String uid) {
		 StringBuffer sb = new StringBuffer(100);
	        List<Object> params = new ArrayList<Object>();

	        sb.append("SELECT * FROM ");
	        sb.append(getObjectConfig().getTableName());
	        sb.append(" WHERE Uid=? FOR UPDATE");

	        params.add(uid);

	        return queryObject(sb.toString(), params);
	}

	@Override
	public boolean incLoginCount(long memberID) {
		List<Object> params = new ArrayList<Object>();

        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET LoginCount=LoginCount+1");
        sb.append(" WHERE Id=?");
        params.add(memberID);

        return getSqlManager().updateRecords(sb.toString(), params) == 1;
	}

    @Override
    public boolean updateRegtime(long memberId, Long regtime) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET RegTime=?");
        params.add(regtime);
        sb.append(" WHERE Id=?");
        params.add(memberId);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }
}
