/*
 * Checks a corporate account's user name and password by attempting a simple LDAP bind through
 * JNDI, and a bind that succeeds means the pair is accepted. The server host, port and base DN
 * come from coupon.properties, which is loaded once when the class is initialised.
 */
package com.netease.mail.coupon.utils.common;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 企业邮箱账号认证：以 uid=用户,baseDN 向 LDAP 绑定（ldap.* 取自 coupon.properties）
 */
public class CorpVerify {

	private static final Logger log = Logger.getLogger(CorpVerify.class);

	private static final Properties props = new Properties();

	static {
		try {
			props.putAll(PropertiesLoaderUtils.loadAllProperties("coupon.properties"));
		} catch (IOException e) {
			log.error("load coupon.properties failed", e);
		}
	}

	public static boolean verify(String user, String pass) {
		if (StringUtils.isBlank(user) || StringUtils.isEmpty(pass)) {
			return false;
		}
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://" + props.getProperty("ldap.hostname", "127.0.0.1") + ":"
				+ props.getProperty("ldap.port", "389"));
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		// Escaping keeps the user string as one uid attribute value in the bind DN.
		env.put(Context.SECURITY_PRINCIPAL, "uid=" + Rdn.escapeValue(user) + "," + props.getProperty("ldap.basedn", ""));
		env.put(Context.SECURITY_CREDENTIALS, pass);
		try {
			new InitialDirContext(env).close();
			return true;
		} catch (NamingException e) {
			log.info("corp-verify-failed: " + user + ", " + e.getMessage());
			return false;
		}
	}
}
