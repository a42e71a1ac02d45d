package com.netease.mail.coupon.dao.member;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.member.MemberComment;

import java.util.List;

public interface MemberCommentDao extends PolicyGenericDao<MemberComment> {




    /**
     * 根据商家id查询评论列表
     * @param businessId 商家id
     * @return 评论列表
     */
    List<MemberComment> findMemberCommentByBusinessId(Long businessId);

    /**
     * 查询某用户现金卷评论数据
     * @param memberId
     * @param coupId
     * @return
     */
    List<MemberComment> memberBusiComment(Long memberId, Long coupId);
}
