/*
 * Keeps per-request data for the current thread in static ThreadLocals: the member and uid, site
 * host, mobile, client ip, device uuid, start time and a random request identifier. init must run
 * at the start of each request, because a reused thread otherwise keeps values from its previous
 * request. After init only domain, time and identifier are set; the rest stay null until their
 * setters are called.
 */
package com.netease.mail.coupon.web.portal.thread;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.member.Member;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

public class RequestHolder {
	
	private static ThreadLocal<Member> users = new ThreadLocal<Member>();
	/**login user's id*/
	private static ThreadLocal<String> uids = new ThreadLocal<String>();
	/**site*/
	private static ThreadLocal<String> domains = new ThreadLocal<String>();
	/**login user's mobile*/
	private static ThreadLocal<String> mobiles = new ThreadLocal<String>();
	/**client ip*/
	private static ThreadLocal<String> ips = new ThreadLocal<String>();
	/**client device*/
	private static ThreadLocal<String> uuids = new ThreadLocal<String>();
	/**start time*/
	private static ThreadLocal<Long> times = new ThreadLocal<Long>();
	/**unique identifier*/
	private static ThreadLocal<String> identifiers = new ThreadLocal<String>();
	
	
	/**
	 * request must be non-null because getServerName is called on it.
	 */
	public static void init(HttpServletRequest request){
		setUid(null);
		setMobile(null);
		setUser(null);
		setIp(null);
		setUuid(null);
		setDomain(request.getServerName());
		setTime(System.currentTimeMillis());
		// The identifier is the hex of the UUID's upper 64 bits: up to sixteen digits, with no
		// leading zeros.
		setIdentifiers(Long.toHexString(UUID.randomUUID().getMostSignificantBits()));
	}
	
	public static void setUser(Member member){
		users.set(member);
	}
	
	/**
	 * Unlike the other getters, this one throws instead of returning null. AbsAjaxController maps
	 * the "403" code to NOT_LOGIN.
	 */
	public static Member getUser() throws ServerException{
		Member member = users.get();
		if (member == null){
			throw new ServerException("403");
		}
		return member;
	}
	
	public static String getUid() {
		return uids.get();
	}
	public static void setUid(String uid) {
		uids.set(uid);
	}
	public static String getDomain() {
		return domains.get();
	}
	public static void setDomain(String sfrom) {
		RequestHolder.domains.set(sfrom);
	}
	public static String getMobile() {
		return mobiles.get();
	}
	public static void setMobile(String source) {
		RequestHolder.mobiles.set(source);
	}
	public static String getIp() {
		return ips.get();
	}
	public static void setIp(String ip) {
		RequestHolder.ips.set(ip);
	}
	public static String getUuid() {
		return uuids.get();
	}
	public static void setUuid(String uuid) {
		RequestHolder.uuids.set(uuid);
	}
	public static Long getTime() {
		return times.get();
	}
	public static void setTime(Long time) {
		RequestHolder.times.set(time);
	}
	public static String getIdentifier() {
		return identifiers.get();
	}
	public static void setIdentifiers(String identifier) {
		identifiers.set(identifier);
	}
	
	
}
