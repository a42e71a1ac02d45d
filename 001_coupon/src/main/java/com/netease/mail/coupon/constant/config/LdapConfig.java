/*
 * Holds the LDAP host name, port and base DN from Spring properties; all three, the port included,
 * stay unconverted strings behind package-private fields and getters only.
 */
package com.netease.mail.coupon.constant.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LdapConfig {

	@Value("${ldap.hostname}")
	String host;

	@Value("${ldap.port}")
	String port;

	@Value("${ldap.basedn}")
	String baseDN;

	public String getHost() {
		return this.host;
	}

	public String getPort() {
		return this.port;
	}

	public String getBaseDN() {
		return this.baseDN;
	}
}
