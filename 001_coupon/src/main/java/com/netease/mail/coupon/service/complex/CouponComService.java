package com.netease.mail.coupon.service.complex;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

/**
 * Coupon相关复合 operation
 * 
 */
public interface CouponComService {

    /**
     * 查找所有编辑精选的优惠券
     * 
     * @return
     */
    public List<CouponVO> findSelectedCoupon();

    /**
     * 查找最新的(defauilt sort by time)优惠券
     * 
     * @param size
     * @return
     */
    public List<CouponVO> findNewCoupon(int size);

    /**
     * 查找即将结束的（default sort by time）优惠券
     * 
     * @param size
     * @return
     */
    public List<CouponVO> findLastCoupon(int size);

    /**
     * 查询系统为您推荐数据，基于看过那些优惠券，返回对应优惠券包含商家的推荐data
     * 
     * @return
     */
    public List<CouponVO> findRecommendedCoupon();

    /**
     * 查询币种最大的优惠券
     * 
     * @param size
     * @return
     */
    public List<CouponVO> findTopCoupon(int size);

    /**
     * 查询折扣最多的优惠券
     * 
     * @param size
     * @return
     */
    public List<CouponVO> findTopDiscount(int size);

    /**
     * 根据商家ID分页查询优惠券列表
     * 
     * @param businessId
     * @param page
     * @param sizePerPage
     * @param sortType
     * @return
     */
    public Page<CouponDetailVO> findByBusinessId(long businessId, int page, int sizePerPage, String sortType);

    /**
     * 根据优惠券ID查询优惠券，需要使用商家ID以获取优惠券的业务ID前缀
     * 
     * @param couponId
     * @param businessId
     * @param clientIP
     * @return
     */
    public CouponDetailVO findByCouponId(long couponId, long businessId, String clientIP);

    /**
     * 根据优惠券ID查询关联的优惠券，需要使用优惠券的ID和商家ID
     * 
     * @param couponId
     * @param businessId
     * @param memberId
     * @param size
     * @return
     */
    public List<CouponDetailVO> findByRelative(long couponId, long businessId, long memberId, int size);

    /**
     * 查询特定会员预订并使用过的优惠券,查询特定会员的优惠券
     * 
     * @return
     */
    public Page<CouponDetailVO> findMyFetchedCoupon(long memberId, int page, int sizePerPage);

    /**
     * find fetched coupons of a member, filtered by whether they are expired
     * 
     * @param memberId
     * @param page
     * @param sizePerPage
     * @param expired
     * @return
     */
    public Page<CouponDetailVO> findMyFetchedCoupon(long memberId, int page, int sizePerPage, boolean expired);

    /**
     * 查询特定会员收藏的优惠券,查询特定会员的优惠券
     * 
     * @return
     */
    public Page<CouponDetailVO> findMyFavoriteCoupon(long memberId, int page, int sizePerPage);

    /**
     * 删除会员优惠券(预订，收藏)
     * 
     * @param couponId
     * @param businessId
     * @return
     */
    public boolean deleteMyCoupon(long couponId, long businessId);

    /**
     * fetch coupon
     * 
     * @param coupon
     * @param couponDetailVO
     * @param linkemail
     * @param ipValue
     * @param linkman
     * @param linkphone
     * @param vipCode
     * @throws ServerException
     * @throws FetchCouponException
     *             when fetch failed
     */
    public void fetchCoupon(Coupon coupon, CouponDetailVO couponDetailVO, String linkemail, long ipValue,
            String linkman, String linkphone, String vipCode) throws ServerException, FetchCouponException;

    /**
     * collect coupon
     * 
     * @param couponId
     * @param businessId
     * @param linkemail
     * @param ipValue
     * @return
     */
    public CouponDetailVO collectCoupon(long couponId, long businessId, String linkemail, long ipValue);
}
