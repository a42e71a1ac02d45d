/*
 * Carries a coupon's id, business id, name, image URL, an enc string, a fetched flag and an
 * integer CDN status for listing. The constructor sets every field directly with no defaults or
 * checks. The only behaviour is adjust(), which rewrites imageUrl in place using the coupon URL
 * prefix type and the CdnStatus resolved from cdnStatus.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

public class CouponCorpVO implements Bean, GetableResource {
    private static final long serialVersionUID = -5668175943258628830L;
    private long              id;
    private long              businessId;
    private String            name;
    private String            imageUrl;
    private String            enc;
    private boolean           fetched;
    /**
     * A raw integer code. It is turned into a CdnStatus only inside adjust(), so an unexpected
     * value surfaces there rather than at construction.
     */
    private int               cdnStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEnc() {
        return enc;
    }

    public void setEnc(String enc) {
        this.enc = enc;
    }

    public boolean isFetched() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    public int getCdnStatus() {
        return cdnStatus;
    }

    public void setCdnStatus(int cdnStatus) {
        this.cdnStatus = cdnStatus;
    }

    public CouponCorpVO(long id, long businessId, String name, String imageUrl, String enc, boolean fetched, int cdnStatus) {
        this.id = id;
        this.businessId = businessId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.enc = enc;
        this.fetched = fetched;
        this.cdnStatus = cdnStatus;
    }

    /**
     * Overwrites imageUrl with the adjusted form rather than returning it. Calling adjust() again
     * passes the already adjusted URL back into UrlPrefix.adjustUrl, so callers should invoke it
     * once per object.
     */
    @Override
    public void adjust() {
        imageUrl = UrlPrefix.adjustUrl(imageUrl, UrlPrefixType.COUPON, CdnStatus.from(cdnStatus));
    }

}
