/*
 * Persistent auction item bean holding timing, link and image fields, plus two derived behaviours.
 * getExtraVO parses the JSON text in extra into a fresh AuctionItemExtraVO on every call. adjust
 * rewrites imageUrl and adImageUrl in place through UrlPrefix, using the item's cdn flag. Because
 * adjust mutates those fields, code that reads the URLs afterwards sees the adjusted values.
 */
package com.netease.mail.coupon.meta.po.auction;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.VirtualKey;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.vo.auction.AuctionItemExtraVO;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class AuctionItem extends VirtualKey implements Bean, GetableResource {

	private static final long serialVersionUID = -4200804128566609054L;

	private Long id;
	private Long businessId;
	private String name;
	private Long memberId;
	private Integer status;
	private String type;
	private String uid;
	/**
	 * Raw cdn flag from storage. adjust converts it with CdnStatus.from, so a null or unknown
	 * value counts as not on cdn.
	 */
	private Integer cdnStatus;
	private Long linkedItemId;
	private Integer jifen;
	private Long startTime;
	private Long endTime;
	private String link;
	/**
	 * JSON object text parsed by getExtraVO; a blank value means no extra data.
	 */
	private String extra;
	private String imageUrl;
	private String adImageUrl;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
	}

	public Long getLinkedItemId() {
		return linkedItemId;
	}

	public void setLinkedItemId(Long linkedItemId) {
		this.linkedItemId = linkedItemId;
	}

	public Integer getJifen() {
		return jifen;
	}

	public void setJifen(Integer jifen) {
		this.jifen = jifen;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * Returns null for a null or blank extra. Otherwise it parses extra with json-lib, converts it
	 * to AuctionItemExtraVO via toBean, and wraps the result in the copy constructor, so each call
	 * yields a new instance. Text that is not a JSON object makes fromObject throw.
	 */
	@VirtualProperty
	public AuctionItemExtraVO getExtraVO() {
		if (StringUtils.isNotBlank(this.extra)) {
			JSONObject jsonObject = JSONObject.fromObject(this.extra);
			AuctionItemExtraVO extraVO = (AuctionItemExtraVO) JSONObject.toBean(jsonObject, AuctionItemExtraVO.class);
			return new AuctionItemExtraVO(extraVO);
		}
		return null;
	}

	/**
	 * Both URLs use the AD prefix type and the same CdnStatus derived from cdnStatus. The results
	 * replace the stored values, so calling adjust twice feeds already adjusted URLs back into
	 * adjustUrl.
	 */
	@Override
	public void adjust() {
		this.imageUrl = UrlPrefix.adjustUrl(this.imageUrl, UrlPrefixType.AD, CdnStatus.from(this.cdnStatus));
		this.adImageUrl = UrlPrefix.adjustUrl(this.adImageUrl, UrlPrefixType.AD, CdnStatus.from(this.cdnStatus));
	}
}
