/*
 * Sends a four-digit SMS verification code and later checks a user's input against it. sendSms
 * draws the code from the digit table filled in the static block and texts it. It then caches an
 * SmsCode under getKey(uid, identify). verify reads the same key, deletes the entry on a match,
 * and on a mismatch rewrites it with a higher attempt count until too many misses remove it. Both
 * calls must use the same uid and identify to reach the same entry.
 */
package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.enums.common.CodeVerify;
import com.netease.mail.coupon.service.client.CouponCacheClient;
import com.netease.mail.coupon.utils.common.SmsServiceClient;
import com.netease.mail.coupon.utils.common.SmsServiceClient.SmsServiceCode;
import com.netease.mail.coupon.utils.common.SmsServiceClient.SmsServiceException;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsCodeCreater")
public class SmsCodeCreater {
	
	private static final Logger log = Logger.getLogger(SmsCodeCreater.class);
	
	/**
	 * Placeholder {0} receives the generated code; the rest of the text is sent unchanged.
	 */
	private static MessageFormat fmt = new MessageFormat("欢迎使用网易优惠券，您的验证码是{0}，请在页面填写验证码完成验证。（如非本人操作，可不予理会）");
	
	@Autowired
	private CouponCacheClient couponCacheClient;
	
	private final SmsServiceClient smsServiceClient = new SmsServiceClient();
	
	private final Random rand  = new SecureRandom();
	
	/**
	 * Each position is chosen independently and uniformly from keychar, so len 4 yields strings
	 * such as "0381", with leading zeros kept.
	 */
	public String getRandString(int len) {
		char[] chars = new char[len];
		for(int i = 0; i < len; i++) {
			chars[i] = keychar[rand.nextInt(keychar.length)];
		}
		return String.valueOf(chars);
	}
	
	public void sendSms(String uid, String mobile, String identify) throws SmsServiceException{
		
		String code = getRandString(4);
		// The SMS is sent before caching, so if sending throws, no new entry is written and any
		// earlier cached code for this key stays as it was.
		try {
			smsServiceClient.sendSms(mobile, fmt.format(new Object[]{code}));
			// The expiry argument is 15 * 60 * 1000 = 900000, fifteen minutes counted in
			// milliseconds.
			couponCacheClient.put(getKey(uid, identify), new SmsCode(code), 15 * 60 * 1000L);
			log.info("send-sms: " + uid + "|" + identify + "|");
		} catch(SmsServiceException e) {
			log.error("send-sms-failed: " + uid + "|" + mobile + "|" + identify + "|" + e.getCode());
			throw e;
		} catch(Exception e) {
			log.error("send-sms-failed: " + uid + "|" + mobile + "|" + identify + "|", e);
			throw new SmsServiceException(SmsServiceCode.UNKNOWN_ERROR);
		}
	}
	
	public CodeVerify verify(String uid, String identify, String inputCode) {
		String key = getKey(uid, identify);
		// An empty input returns before the cache is read, so it does not use up an attempt.
		if(StringUtils.isEmpty(inputCode)) {
			return CodeVerify.VERIFY_NO_CODE;
		}
		SmsCode code = (SmsCode) couponCacheClient.get(key);
		log.info("verify: " + uid + "|" + identify + "|");
		if(null == code) {
			return CodeVerify.VERIFY_NO_CODE;
		}
		if(inputCode.equalsIgnoreCase(code.getCode())) {
			couponCacheClient.delete(key);
			return CodeVerify.VERIFY_SUCCESS;
		} else {
			// Count starts at 0 and grows by one per miss: wrong tries seeing counts 0 to 4 return
			// VERIFY_FAIL, and the sixth wrong try sees 5, drops the code and returns
			// VERIFY_NO_CODE.
			if(code.getCount() > 4) {
				couponCacheClient.delete(getKey(uid, identify));
				return CodeVerify.VERIFY_NO_CODE;
			}
			// A fresh SmsCode replaces the entry, which also restarts the fifteen-minute expiry on
			// every miss.
			couponCacheClient.put(getKey(uid, identify), new SmsCode(code.getCode(), code.getCount() + 1), 15 * 60 * 1000L);
			return CodeVerify.VERIFY_FAIL;
		}
	}
	
	/**
	 * For uid "u1" and identify "bind" the key is "u1_bind_m".
	 */
	private static String getKey(String uid, String identify) {
		return uid + "_" + identify + "_m";
	}
	
	/**
	 * Cached value that pairs the sent code with the number of wrong attempts made against it.
	 */
	public static class SmsCode implements Serializable{
		private static final long serialVersionUID = 4017652849877021524L;

		private final String code;
		
		private int count;
		
		public SmsCode(String code){
			this.code = code;
			this.count = 0;
		}
		
		public SmsCode(String code, int count) {
			this.code = code;
			this.count = count;
		}
		
		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getCode() {
			return code;
		}

		@Override
		public String toString() {
			return "[code=" + code + "|count=" + count + "]";
		}
	}
	
	private static char[] keychar;
	
	static {
		// Code points 48 through 57 are the ASCII digits '0' to '9', so keychar holds exactly ten
		// characters.
		ArrayList<Character> ls = new ArrayList<Character>();
		for(int i = 48; i <= 57; i++) {
			ls.add((char)i);
		}
		keychar = ArrayUtils.toPrimitive(ls.toArray(new Character[0]));
	}
}
