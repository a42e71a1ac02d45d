/*
 * Subclass of the log4j Logger; its nested Factory implements LoggerFactory so log4j can create
 * loggers of this type.
 */
package com.netease.mail.coupon.utils.common;

import org.apache.log4j.spi.LoggerFactory;

/**
 * log4j Logger，经 {@link Factory} 由 log4j 创建
 */
public class Logger extends org.apache.log4j.Logger {

	protected Logger(String name) {
		super(name);
	}

	public static class Factory implements LoggerFactory {

		@Override
		public Logger makeNewLoggerInstance(String name) {
			return new Logger(name);
		}
	}
}
