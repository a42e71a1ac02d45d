/*
 * Read-only display form of a FrontCatImg, filled in its constructor. It copies id, categoryId,
 * link, sequence and the time window unchanged. It replaces imgPath with the result of
 * UrlPrefix.adjustUrl, using the FRONT prefix type and the CDN status decoded from the source's
 * cdnStatus. cdnStatus and the create and modify times are not carried over.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.tag.FrontCatImg;

/**
 * 前台栏目图片，图片地址已加上前缀
 */
public class FrontCatImgVO implements Bean {

	private static final long	serialVersionUID	= 4705561126713300871L;

	private Long				id;
	private Long				categoryId;
	private String				imgPath;
	private String				link;
	private Long				sequence;
	private Long				startTime;
	private Long				endTime;

	public FrontCatImgVO(FrontCatImg frontCatImg) {
		this.id = frontCatImg.getId();
		this.categoryId = frontCatImg.getCategoryId();
		// CommonImage.adjust applies the same conversion to imgUrl, so both kinds of image pass
		// through one rule.
		this.imgPath = UrlPrefix.adjustUrl(frontCatImg.getImgPath(), UrlPrefixType.FRONT,
				CdnStatus.from(frontCatImg.getCdnStatus()));
		this.link = frontCatImg.getLink();
		this.sequence = frontCatImg.getSequence();
		this.startTime = frontCatImg.getStartTime();
		this.endTime = frontCatImg.getEndTime();
	}

	public Long getId() {
		return id;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getLink() {
		return link;
	}

	public Long getSequence() {
		return sequence;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

}
