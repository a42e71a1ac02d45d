/*
 * Coupon marker flags, each holding a distinct single-bit sign from 0x0001 to 0x2000, so several
 * markers can be combined in one integer with OR and tested with AND.
 */
package com.netease.mail.coupon.meta.enums.coupon;

/**
 * 普通类型，用来打标记的。
 */
public enum CommonType
{
	CELLPHONE_VERIFY(0x0001,"手机验证类型"),
	HUODONG(0x0002,"活动秒杀类型"),
	ZHENXI(0x0004,"活动珍稀类型"),
	SHIWU(0x0008,"活动实物奖类型"),
	HOT_COUPON(0x0010,"手机号限领一张规则"),
	SUBSCRIBE(0x0020,"可订阅类型"),
	COUPON_POOL(0x0040,"储券盒类型"),
	REGISTER_TIME_LIMIT(0x0080,"注册时间限制"),
	FAKE_CODE_REDIRECT(0x0100,"伪券号跳转领取类型"),
	SEND_MSG_VERIFY(0x0200,"上行短信"),//此类券需要用户先发短信验证手机后，方能领取优惠券券号，二次验证

	PARTIAL_DELIVERY(0x0400,"分批发放"), //分段发放的时候用到

	PLATFORM_MIAOSHA(0x0800,"平台秒杀类型"), //后台的券秒杀打标用的

    SMS_SEND(0x1000,"手机短信发送类型"), //手机短信发送类型
    COUPON_TOP(0x2000,"置顶优惠券");//置顶优惠券
	
	/**
	 * Boxed bit value; for example HUODONG combined with SUBSCRIBE unboxes to 0x0002 | 0x0020 =
	 * 0x0022.
	 */
	Integer sign;
	
	String msg;
	
	private CommonType(Integer sign, String msg)
	{
		this.sign = sign;
		this.msg = msg;
	}
	
	public String getMsg()
	{
		return msg;
	}
	
	public Integer getSign()
	{
		return sign;
	}
}
