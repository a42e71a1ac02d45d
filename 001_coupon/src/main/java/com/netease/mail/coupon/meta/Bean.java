package com.netease.mail.coupon.meta;

import java.io.Serializable;

/**
 * 所有相应字段，抽象信息标记，方便使用
 */
public interface Bean extends Serializable {
}
