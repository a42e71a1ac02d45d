/*
 * Builds the display form of a member's comment on a business. The constructor copies ids, content
 * and the four sub-scores, masks the commenter's uid, and builds a title out of the comment texts
 * for each sub-score. The overall score is the mean of the four sub-scores. After construction the
 * fields change only through the plain setters.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.member.MemberComment;
import com.netease.mail.coupon.utils.common.Comment;

public class CommentVO implements Bean {

    private Long memberId;

    private Float score; // 总评
    private String title;
    private String desc; // 评论内容
    private String uId; // 加码后评论人
    private Long modifyTime; // 评论时间
    private Long isBuyer; // 是否购买过

    private Long bId; // BusinessId

    private Integer scoreYhq; // 优惠券评分
    private Integer scorePz; // 品质评分
    private Integer scoreJg; // 价格评分
    private Integer scoreWl; // 物流评分

    /**
     * Unlike BusinessEvaluateVO, each raw sub-score is used directly as the lookup key into its
     * Comment table, with no doubling.
     */
    private String genTitle(MemberComment po) {
        StringBuffer sb = new StringBuffer();
        sb.append("优惠券").append(Comment.YH.get(po.getFavo()));
        sb.append("，品质").append(Comment.PZ.get(po.getQuality()));
        sb.append("，价格").append(Comment.JG.get(po.getPrice()));
        sb.append("，物流").append(Comment.WL.get(po.getLogistics()));
        return sb.toString();
    }

    /**
     * A null po leaves every field null. A null isBuyer or a null sub-score throws
     * NullPointerException during unboxing.
     */
    public CommentVO(MemberComment po) {
        if (null != po) {
            this.memberId = po.getMemberId();
            this.isBuyer = Long.valueOf(po.getIsBuyer().intValue());
            this.modifyTime = po.getModifyTime();
            this.uId = (po.getUid() == null) ? "" : encodeUID(po.getUid());
            this.desc = po.getContent();
            this.title = genTitle(po);
            this.bId = po.getBusinessId();

            this.scoreYhq = po.getFavo();
            this.scorePz = po.getQuality();
            this.scoreJg = po.getPrice();
            this.scoreWl = po.getLogistics();

            // Example: sub-scores 4, 5, 3 and 4 sum to 16, and dividing by 4f gives 4.0.
            this.score = (scoreYhq + scorePz + scoreJg + scoreWl) / 4f;
        }
    }

    private static String encodeUID(String uid) {
        int atindex = uid.indexOf('@');

        StringBuffer sb = new StringBuffer(uid);
        for (int i = atindex / 2 ; i < atindex ; i++) {
            sb.setCharAt(i, '*');
        }

        return sb.toString();
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(Long isBuyer) {
        this.isBuyer = isBuyer;
    }

    /**
     * The getter returns a primitive long, so reading it while bId is null throws
     * NullPointerException.
     */
    public long getbId() {
        return bId;
    }

    public void setbId(long bId) {
        this.bId = bId;
    }

    public Integer getScoreYhq() {
        return scoreYhq;
    }

    public void setScoreYhq(Integer scoreYhq) {
        this.scoreYhq = scoreYhq;
    }

    public Integer getScorePz() {
        return scorePz;
    }

    public void setScorePz(Integer scorePz) {
        this.scorePz = scorePz;
    }

    public Integer getScoreJg() {
        return scoreJg;
    }

    public void setScoreJg(Integer scoreJg) {
        this.scoreJg = scoreJg;
    }

    public Integer getScoreWl() {
        return scoreWl;
    }

    public void setScoreWl(Integer scoreWl) {
        this.scoreWl = scoreWl;
    }

}
