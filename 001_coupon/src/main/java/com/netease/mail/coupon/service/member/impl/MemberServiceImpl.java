/*
 * Spring service over MemberDao for member records: paged and counted queries, loading and
 * deleting by id or uid, inserting with defaults, updating, and daily login and fetch counters.
 * saveMember and updateMember log DAO exceptions and failed results and raise MemberException for
 * them, while the counter methods pass the DAO's boolean straight back.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.exception.service.MemberException;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.service.member.MemberService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberService")
public class MemberServiceImpl implements MemberService {

    @Autowired
    private MemberDao memberDao;

    private final static Logger log = Logger.getLogger(MemberServiceImpl.class);

    @Override
    public Page<Member> findByPage(Member condition, PageCondition pagination) {
        // A missing argument yields null rather than an empty page, so callers must handle null.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        // Counting first lets the page query be skipped when nothing matches, and the total feeds
        // both the page condition and the returned Page.
        Long count = memberDao.count(condition);
        List<Member> resultList = new ArrayList<Member>();

        if (count > 0) {
            PageConditionMap<Member> conditionMap = new PageConditionMap<Member>(
                    condition, pagination, count);
            // Newest ids first; with no matches, the page carries the empty list created above.
            resultList = memberDao.page(conditionMap, "ORDER BY Id DESC");
        }

        return new Page<Member>(pagination.getPageIndex(),
                pagination.getSizePerpage(), count, resultList);
    }

    @Override
    public Long getCount(Member condition) {
        return memberDao.count(condition);
    }

    @Override
    public Member loadMember(Long id) {
        return memberDao.getById(id);
    }

    @Override
    public Long loadMemberCount() {
        return memberDao.count(new Member());
    }

    @Override
    public Boolean deleteMember(Long id) {
        return memberDao.deleteById(id);
    }

    /**
     * 新增会员, 成功后member的id被填上
     */
    @Override
    public void saveMember(Member member) {
        if (member == null || StringUtils.isBlank(member.getUid())) {
            throw new MemberException("会员数据不完整！");
        }
        // Create and modify times share one instant, so a fresh record shows them as equal.
        long now = System.currentTimeMillis();
        member.setCreateTime(now);
        member.setModifyTime(now);
        // 新会员的计数从0开始, 首次访问记为一次登录
        if (member.getRegtime() == null) {
            member.setRegtime(0L);
        }
        if (member.getLoginCount() == null) {
            member.setLoginCount(1);
        }
        if (member.getFetchCount() == null) {
            member.setFetchCount(0);
        }
        if (member.getLastFetchTime() == null) {
            member.setLastFetchTime(0L);
        }
        Integer resultInt = null;
        try {
            // Any DAO exception is logged together with the member and replaced by a
            // MemberException that carries only a fixed message.
            resultInt = memberDao.add(member);
        } catch (Exception e) {
            log.error("DAO异常：member: " + member, e);
            throw new MemberException("数据库异常");
        }
        // Exactly one inserted row counts as success; null, 0 or more than 1 all raise.
        if (resultInt == null || resultInt.intValue() != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",member: " + member);
            throw new MemberException("新增会员数据失败");
        }
    }

    @Override
    public void updateMember(Member member) {
        // An id is required because the update targets an existing row.
        if (member == null || member.getId() == null) {
            throw new MemberException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = memberDao.update(member);
        } catch (Exception e) {
            log.error("DAO异常：member: " + member, e);
            throw new MemberException("数据库异常");
        }
        // The DAO's result is compared by reference with Boolean.FALSE; on a match, the failure is
        // logged and raised.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",member: " + member);
            throw new MemberException("保存会员数据失败");
        }
    }

    @Override
    public Member getByUid(String uid) {
        return memberDao.getByUid(uid);
    }

    @Override
    public Member getByUidForUpdate(String uid) {
        return memberDao.getByUidForUpdate(uid);
    }

    @Override
    public boolean incLoginCount(long id) {
        return memberDao.incLoginCount(id);
    }

    @Override
    public boolean updateRegtime(long id, long regtime) {
        return memberDao.updateRegtime(id, regtime);
    }

    /**
     * 当天首次登录: 重置当天的领取次数和上限, 登录次数加一
     */
    @Override
    public boolean login(long id, int fetchLimit) {
        // The login counter is incremented only after memberDao.login succeeds, and its own result
        // is ignored, so true here reflects the login update alone.
        if (memberDao.login(id, fetchLimit)) {
            memberDao.incLoginCount(id);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateFetchLimit(long id, int fetchLimit) {
        return memberDao.updateFetchLimit(id, fetchLimit);
    }

    @Override
    public boolean fetch(long id) {
        return memberDao.fetch(id);
    }

    @Override
    public Long loadFetchMemberCount() {
        return memberDao.loadFetchMemberCount();
    }
}
