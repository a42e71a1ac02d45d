/*
 * Extends the basic coupon view with one member's relationship to the coupon: fetch and favorite
 * times, the issued code and password, and a redirect URL. The constructor fills the coupon-level
 * extras. The initMemberCoupon overloads then layer member records on top; each record may
 * overwrite memberCouponId, so the order of calls decides the final id. Fetched and favorite
 * states are not stored as flags but derived from whether their times are above zero. getStatus
 * combines these with the parent's expiry and availability checks into one status string.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.coupon.CodeType;
import com.netease.mail.coupon.meta.enums.coupon.SpecialTag;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class CouponDetailVO extends CouponVO implements Bean {
    private static final long serialVersionUID = 2624246401807471757L;
    private long              memberCouponId;
    private String            description;
    private long              fetchTime;
    private long              favoriteTime;
    private String            code;
    private String            pwd;
    private boolean           favable;
    private boolean           isTop;
    private long              couponPoolCount;
    private String            fcRedirectUrl;

    public CouponDetailVO(Coupon coupon, Business business) {
        super(coupon, business);
        this.description = coupon.getDescription();
        // A coupon that is only partly valid cannot be favorited.
        this.favable = !coupon.isPartlyValid();
        // isTop is only ever switched on here, never off, so a non-top coupon keeps the default
        // false.
        if (coupon.isCouponTop()) {
            this.isTop = true;
        }
    }

    /**
     * Returns silently when either argument is null, leaving earlier values untouched, so a
     * missing record is a no-op rather than an error.
     */
    public void initMemberCoupon(Coupon coupon, MemberCoupon memberCoupon) {
        if (memberCoupon == null || coupon == null) {
            return;
        }

        if (memberCoupon.isFetched()) {
            this.memberCouponId = memberCoupon.getId();
            this.fetchTime = memberCoupon.getFetchTime();
            this.code = memberCoupon.getRawCouponCode();
            this.pwd = memberCoupon.getCouponPwd();
            if (memberCoupon.getCodeType() == CodeType.URL) {
                this.addSpecialTag(SpecialTag.URL.getName());
            }
            // 处理假淘宝卡密的redirect
            if (coupon.isFCRedirectType() && super.getCouponParam() != null && StringUtils.isNotBlank(super.getCouponParam().getFakeRedirectUrl())) {
                // The template uses MessageFormat placeholders, and the code fills {0}; for
                // example, template "r?c={0}" with code "AB12" gives "r?c=AB12". Single quotes in
                // the template are MessageFormat escape characters.
                MessageFormat tmpl = new MessageFormat(super.getCouponParam().getFakeRedirectUrl());
                this.fcRedirectUrl = tmpl.format(new Object[] { this.code });
            }
        }

        if (memberCoupon.isFavorite()) {
            // A record that is both fetched and favorite writes the same id twice, so the result
            // is consistent.
            this.memberCouponId = memberCoupon.getId();
            this.favoriteTime = memberCoupon.getFavoriteTime();
        }
    }

    /**
     * Favorite is applied first so that, when the fetched record is really fetched, its id
     * overwrites the favorite's in memberCouponId. Either argument may be null, since the
     * single-record overload ignores nulls.
     */
    public void initMemberCoupon(Coupon coupon, MemberCoupon fetched, MemberCoupon favorite) {
        this.initMemberCoupon(coupon, favorite);// favorite first, than override
        this.initMemberCoupon(coupon, fetched);
    }

    /**
     * Records are applied in list order, so the last fetched or favorite record wins
     * memberCouponId. A null list throws NullPointerException, while null elements are skipped.
     */
    public void initMemberCoupon(Coupon coupon, List<MemberCoupon> memberCoupons) {
        for (MemberCoupon memberCoupon : memberCoupons) {
            this.initMemberCoupon(coupon, memberCoupon);
        }
    }

    public boolean isFavorite() {
        // A favoriteTime of zero, the default before any favorite record is applied, means not
        // favorited.
        return this.favoriteTime > 0;
    }

    /**
     * Checks run in a fixed priority: expiry beats everything. A coupon the member fetched but
     * that has since expired reports "expired", not "fetched". "unavailable" is reached only when
     * none of the earlier cases apply and the available count is exactly zero.
     */
    public String getStatus() {
        if (isExpired()) {
            return "expired";
        } else if (isFetched()) {
            return "fetched";
        } else if (isFetchExpired()) {
            return "fetchExpired";
        } else if (super.getAvailableCount() == 0) {
            return "unavailable";
        } else {
            return "available";
        }
    }

    public boolean isFetched() {
        return this.fetchTime > 0;
    }

    public long getMemberCouponId() {
        return memberCouponId;
    }

    public void setMemberCouponId(long memberCouponId) {
        this.memberCouponId = memberCouponId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isFavable() {
        return favable;
    }

    public void setFavable(boolean favable) {
        this.favable = favable;
    }

    /**
     * The stored primitive is boxed to Long on return, so the result is never null.
     */
    public Long getCouponPoolCount() {
        return this.couponPoolCount;
    }

    public void setCouponPoolCount(long couponPoolCount) {
        this.couponPoolCount = couponPoolCount;
    }

    public String getFcRedirectUrl() {
        return fcRedirectUrl;
    }

    public void setFcRedirectUrl(String fcRedirectUrl) {
        this.fcRedirectUrl = fcRedirectUrl;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, including inherited ones, so any field added later
        // automatically appears in the output.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }

}
