/*
 * Exposes settings read from Spring property placeholders as typed read-only values: run timing
 * for a routine, a comment effect value and default score, local and test flags, default fetch
 * limits and interval, a file path and the service host. Spring converts each placeholder's text
 * to the field's int, float or boolean type when the bean is created. Only getters are offered, so
 * values stay fixed after startup.
 */
package com.netease.mail.coupon.constant.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonConfig {
	

	@Value("${calcrutine.runhour}")
	private int runhour;

	@Value("${calcrutine.runinterval}")
	private int runinterval;
	
	@Value("${calcrutine.runrest}")
	private int runrest;
	
	@Value("${business.comment.effecttime}")
	private int cmtEffect;

	@Value("${common.local}")
	private boolean local;

	@Value("${common.test}")
	private boolean test;

	/**
	 * Read through getDefaultScore; a property value that cannot be parsed as a float makes bean
	 * creation fail.
	 */
	@Value("${business.comment.defualt}")
	private float DefaultScore;

	// 默认的手机端搜索result的数量
	@Value("${common.defaultMobFetchLimit}")
	private int defaultMobFetchLimit;

	@Value("${common.defaultFetchLimit}")
	private int defaultFetchLimit;

	@Value("${common.defaultFetchInterval}")
	private int defaultFetchInterval;

	// 卖家秀文件路径
	@Value("${common.sellerPath}")
	private String sellerPath;

	// 当前服务所位于的host
	@Value("${common.host}")
	private String host;

	public boolean getLocal() {
		return local;
	}

	public int getDefaultFetchLimit() {
		return defaultFetchLimit;
	}

	public int getDefaultFetchInterval() {
		return defaultFetchInterval;
	}

	public int getDefaultMobFetchLimit() {
		return defaultMobFetchLimit;
	}

	public String getSellerPath() {
		return sellerPath;
	}

	public String getHost() {
		return host;
	}

	public float getDefaultScore() {
		return this.DefaultScore;
	}


	public int getRunhour() {
		return runhour;
	}

	public int getRuninterval() {
		return runinterval;
	}

	public int getRunrest() {
		return runrest;
	}

	public int getCmtEffect() {
		return cmtEffect;
	}

	public boolean isTest() {
		return test;
	}
}
