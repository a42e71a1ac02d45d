/*
 * Turns a business's stored evaluation into display values: an overall score plus four sub-scores,
 * each with a matching comment text. Each stored sub-score packs two parts into one float. The
 * ten-thousands part picks a comment from the Comment tables, and the digits from the fourth
 * character on give the score shown. The constructor does all the decoding once, and the getters
 * and setters only read or replace the results.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;
import com.netease.mail.coupon.utils.common.Comment;

public class BusinessEvaluateVO implements Bean{

    private Long bid;
    private float score;// 综合评分
    
    private float scoreYhq; // 优惠券评分
    private float scorePz;  // 品质评分
    private float scoreJg;  // 价格评分
    private float scoreWl;  // 物流评分
    
    private String cmtYhq;
    private String cmtPz;
    private String cmtJg;
    private String cmtWl;
    
    /**
     * If evaluate is null, only bid is set, and every score stays 0 with every comment null;
     * defScore is used only when an evaluation exists but has no general score.
     */
    public BusinessEvaluateVO(Long bid, BusinessEvaluate evaluate,float defScore){
        int exp = 10000;
        int lev = 0;
        Float value = null;
        
        if (evaluate != null) {
            
            score = evaluate.getScoreGeneral() == null ? defScore : evaluate.getScoreGeneral().floatValue();
            
            value = evaluate.getScoreJg();
            // Any sub-score that is null or below 10000 is skipped, so its score stays 0 and its
            // comment stays null.
            if (value != null && value >= exp) {
                // Worked example: 30045.0f gives lev 3, so the comment is looked up with key 6.
                lev = (int)(value / exp);
                cmtJg = Comment.JG.get(lev * 2);
                // String.valueOf(30045.0f) is "30045.0", and substring(3) leaves "45.0", which
                // divided by 10 gives a score of 4.5.
                scoreJg = Float.valueOf(String.valueOf(value).substring(3)) / 10f; 
            }
            
            value = evaluate.getScorePz();
            if (value != null && value >= exp) {
                lev = (int)(value / exp);
                cmtPz = Comment.PZ.get(lev * 2);
                scorePz = Float.valueOf(String.valueOf(value).substring(3)) / 10f;
            }
            
            value = evaluate.getScoreWl();
            if (value != null && value >= exp) {
                lev = (int)(value / exp);
                cmtWl = Comment.WL.get(lev * 2);
                scoreWl = Float.valueOf(String.valueOf(value).substring(3)) / 10f;
            }
            
            value = evaluate.getScoreYhq();
            if (value != null && value >= exp) {
                lev = (int)(value / exp);
                cmtYhq = Comment.YH.get(lev * 2);
                scoreYhq = Float.valueOf(String.valueOf(value).substring(3)) / 10f;
            }
        }
        this.bid = bid;
    }
    
    
    
    
    public Long getBid() {
        return bid;
    }
    public void setBid(Long bid) {
        this.bid = bid;
    }
    public float getScore() {
        return score;
    }
    public void setScore(float score) {
        this.score = score;
    }
    public float getScoreYhq() {
        return scoreYhq;
    }
    public void setScoreYhq(float scoreYhq) {
        this.scoreYhq = scoreYhq;
    }
    public float getScorePz() {
        return scorePz;
    }
    public void setScorePz(float scorePz) {
        this.scorePz = scorePz;
    }
    public float getScoreJg() {
        return scoreJg;
    }
    public void setScoreJg(float scoreJg) {
        this.scoreJg = scoreJg;
    }
    public float getScoreWl() {
        return scoreWl;
    }
    public void setScoreWl(float scoreWl) {
        this.scoreWl = scoreWl;
    }
    public String getCmtYhq() {
        return cmtYhq;
    }
    public void setCmtYhq(String cmtYhq) {
        this.cmtYhq = cmtYhq;
    }
    public String getCmtPz() {
        return cmtPz;
    }
    public void setCmtPz(String cmtPz) {
        this.cmtPz = cmtPz;
    }
    public String getCmtJg() {
        return cmtJg;
    }
    public void setCmtJg(String cmtJg) {
        this.cmtJg = cmtJg;
    }
    public String getCmtWl() {
        return cmtWl;
    }
    public void setCmtWl(String cmtWl) {
        this.cmtWl = cmtWl;
    }
 
}
