/*
 * Issues and checks encrypted coupon tokens that tie a coupon id and business id to either one
 * user id or a list of IPv4 addresses or ranges. The encode methods build a pipe-separated
 * plaintext of type, check value, business id, coupon id and timestamp, then encrypt it with
 * AESEncryptUtil. The overloads without a timestamp use the current clock. getCoupon and verify
 * both call decryptData and then verifyDecodedData, which compares the check value with the given
 * uid or with the requester's address from RequestHolder.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.utils.common.Base64;
import com.netease.mail.coupon.utils.encrypt.AESEncryptUtil;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponSecurityService")
public class CouponSecurityServiceImpl implements CouponSecurityService {
	private static final Logger logger = Logger
			.getLogger(CouponSecurityServiceImpl.class);
	@Autowired
	private CouponService couponService;

	/**
	 * Holds the five fields parsed from a decrypted token, in the same order the encode methods
	 * write them.
	 */
	private static class EncryptedData {

		private final long couponId;

		private final long businessId;

		private final CouponVerifyType type;

		private final String verifyStr;

	    @SuppressWarnings("unused")
	    public long getTimestamp() {
            return timestamp;
        }

	    @SuppressWarnings("unused")
	    public long getCouponId() {
            return couponId;
        }

	    @SuppressWarnings("unused")
	    public long getBusinessId() {
            return businessId;
        }

	    @SuppressWarnings("unused")
	    public CouponVerifyType getType() {
            return type;
        }

	    @SuppressWarnings("unused")
	    public String getVerifyStr() {
            return verifyStr;
        }

        private final long timestamp;

		public EncryptedData(long couponId, long businessId, String type,
				String verifyStr, long timestamp) {
			super();
			this.couponId = couponId;
			this.businessId = businessId;
			// A type name with no matching enum constant makes valueOf throw
			// IllegalArgumentException, which propagates out of decryptData.
			this.type = CouponVerifyType.valueOf(type);
			this.verifyStr = verifyStr;
			this.timestamp = timestamp;
		}

        @Override
        public String toString(){
            StringBuilder sb=new StringBuilder();
            sb.append("cid=").append(couponId).append(", bid=")
                .append(businessId).append(", type=").append(type.name())
                .append(", v=").append(verifyStr).append(", time=").append(timestamp);
            return sb.toString();
        }
	}

	@Override
	public String encodeByUid(long couponId, long businessId, String uid,
			long timestamp) {

		// The field order must match the indexes decryptData reads. A uid containing '|' would
		// split into more than five parts, and the token would then fail to decode.
		String data = new StringBuilder(CouponVerifyType.UID.name()).append('|')
				.append(uid).append('|').append(businessId).append('|')
				.append(couponId).append('|').append(timestamp).toString();
		return AESEncryptUtil.encrypt(data);
	}

	@Override
	public String encodeByUid(long couponId, long businessId, String uid) {
		return encodeByUid(couponId, businessId, uid,
				System.currentTimeMillis());
	}

	@Override
	public String encodeByIp(long couponId, long businessId, List<String> ip,
			long timestamp) {
		// each entry is packed as one mask byte followed by four address bytes
		byte[] encode = new byte[ip.size() * 5];
		int offset = 0;
		for (String x : ip) {
			int pos = x.indexOf('/');
			// An entry without a '/' suffix is treated as a single host with mask 32.
			byte mask = 32;
			byte[] ar = null;
			if (pos != -1) {

				// The prefix length must fit in a signed byte, so a value above 127 throws
				// NumberFormatException.
				mask = Byte.parseByte(x.substring(pos + 1));
				ar = ipv4ToBytes(x.substring(0, pos));
			} else {
				ar = ipv4ToBytes(x);
			}
			if (ar == null) {
				throw new RuntimeException("ip format error");
			}
			encode[offset++] = mask;
			System.arraycopy(ar, 0, encode, offset, ar.length);
			offset += ar.length;

		}
		// Two entries give 10 bytes. Base64 is used because its alphabet has no '|', so the packed
		// bytes cannot break the field separator.
		String v = Base64.encodeToString(encode, false);
		String data = new StringBuilder(CouponVerifyType.IP.name()).append('|')
				.append(v).append('|').append(businessId).append('|')
				.append(couponId).append('|').append(timestamp).toString();

		return AESEncryptUtil.encrypt(data);

	}

	@Override
	public String encodeByIp(long couponId, long businessId, List<String> ip) {
		return encodeByIp(couponId, businessId, ip, System.currentTimeMillis());
	}

	@Override
	public Coupon getCoupon(String enc, String uid) {
		if (enc == null) {
			return null;
		}
		EncryptedData data = decryptData(enc);
		if (data == null) {
			return null;
		}
		if (!verifyDecodedData(data, uid)) {
			return null;
		}
		// Only a token that decodes and passes its uid or IP check reaches loadCoupon.
		return couponService.loadCoupon(data.couponId, data.businessId);
	}

    @Override
	public boolean verify(Coupon coupon, String enc, String uid) {
		if (enc == null || coupon == null) {
			return false;
		}
		EncryptedData data = decryptData(enc);
		if (data == null) {
			return false;
		}
		if (!verifyDecodedData(data, uid)) {
			logger.error("enc verify failed, uid: " + uid + ", data: "
					+ data.toString());
			return false;
		}
		// The token must also name this exact coupon, so a valid token for another coupon of the
		// same business is rejected.
		if (coupon.getBusinessId() != data.businessId
				|| coupon.getId() != data.couponId) {
			return false;
		}
		return true;

	}

	/**
	 * Returns null for empty input or for anything that does not split into four dot-separated
	 * parts. A non-numeric part throws NumberFormatException, and each value keeps only its low
	 * eight bits.
	 */
	private static byte[] ipv4ToBytes(String ip) {
		if (ip == null || ip.length() == 0) {
			return null;
		}
		String[] parts = ip.split("\\.");
		if (parts.length != 4) {
			return null;
		} else {
			byte[] ret = new byte[4];
			ret[0] = (byte) (Integer.parseInt(parts[0]) & 0xFF);
			ret[1] = (byte) (Integer.parseInt(parts[1]) & 0xFF);
			ret[2] = (byte) (Integer.parseInt(parts[2]) & 0xFF);
			ret[3] = (byte) (Integer.parseInt(parts[3]) & 0xFF);

			return ret;
		}
	}

	/**
	 * Reads four bytes big-endian. The masks on the lower three bytes stop sign extension: for
	 * example, 192 is stored as -64 and would otherwise fill the high bits.
	 */
	private static int bytesToInt(byte[] b, int offset) {
		return b[offset + 0] << 24 | b[offset + 1] << 16 & 0xFF0000
				| b[offset + 2] << 8 & 0xFF00 | b[offset + 3] & 0xFF;
	}

	private boolean verifyDecodedData(EncryptedData data, String uid) {
		if (data.type == CouponVerifyType.UID) {
			if (uid == null) {
				return false;
			}
			if (!uid.equals(data.verifyStr)) {
				return false;
			}
			return true;
		} else if (data.type == CouponVerifyType.IP) {

			byte[] ar = Base64.decode(data.verifyStr);
			byte[] cur = ipv4ToBytes(RequestHolder.getIp());
			if (cur == null || ar == null || ar.length == 0) {
				return false;
			}
			int cx = bytesToInt(cur, 0);
			// compare the network parts of the current ip and each allowed entry
			for (int i = 0; i < ar.length; i += 5) {
				byte mask = ar[i];
				int ax = bytesToInt(ar, i + 1);
				if ((cx & (0xFFFFFFFF >>> (32 - mask)) << (32 - mask)) == (ax & (0xFFFFFFFF >>> (32 - mask)) << (32 - mask))) {
					return true;
				}
			}
			return false;
		}
		// Any other verify type fails the check.
		return false;
	}

	private EncryptedData decryptData(String enc) {
		String decrypted = AESEncryptUtil.decrypt(enc);
		if (decrypted == null) {
			return null;
		}
		// The split gives exactly five parts only when no field contains '|'. Java's split also
		// drops trailing empty fields, so an empty timestamp changes the count.
		String[] parts = decrypted.split("\\|");
		if (parts.length != 5) {
			return null;
		}
		long businessId, couponId, timestamp;
		try {
			businessId = Long.parseLong(parts[2]);
			couponId = Long.parseLong(parts[3]);
			timestamp = Long.parseLong(parts[4]);
		} catch (NumberFormatException e) {
			return null;
		}
		// An empty type or check value is rejected even though the numeric fields parsed
		// successfully.
		if (parts[0].length() == 0 || parts[1].length() == 0) {
			return null;
		}
		EncryptedData ret = new EncryptedData(couponId, businessId, parts[0],
				parts[1], timestamp);
		return ret;
	}

}
