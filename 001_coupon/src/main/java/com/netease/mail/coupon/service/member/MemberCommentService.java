package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.MemberComment;

import java.util.List;

/**
 * <code>MemberCommentService</code> 
 */
public interface MemberCommentService {

	/**
	 * save
	 *
	 * @param memberComment
	 */
    public void saveMemberComment(MemberComment memberComment);

    /**
     * update
     * 	
     * @param memberComment
     */
    public void updateMemberComment(MemberComment memberComment);
    
	/**
	 * By businessId
	 *
	 * @param businessId
	 * @return
	 */
    public List<MemberComment>  findByBusinessId(Long businessId);
    
    /**
     * loadMemberComment
     * 
     * @param memberId
     * @param businessId
     * @return
     */
    public MemberComment loadMemberComment(Long memberId, Long businessId);
    
    /**
     * deleteMemberComment
     * @param memberId
     * @param businessId
     */
    public void deleteMemberComment(Long memberId, Long businessId);
    
    /**
     * search memberComment
     * 
     * @param memberId
     * @param businessId
     * @return
     */
    public List<MemberComment> memberBusiComment(Long memberId, Long businessId);
    /**
     * find by page
     *
     * @param condition
     * @param page
     * @return
     */
    public Page<MemberComment> findByPage(MemberComment condition, PageCondition page);
}
