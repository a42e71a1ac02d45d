/*
 * MAX_UPLOAD_SIZE is 100 × 1024 = 102400, held as a boxed Long.
 */
package com.netease.mail.coupon.constant;

public class UploadConst {

	// 文件最大允许大小
	public static final Long MAX_UPLOAD_SIZE = 100 * 1024L;
}
