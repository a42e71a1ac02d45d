/*
 * Empty marker interface; each implementing value object becomes Serializable through it.
 */
package com.netease.mail.yanxuan.finance.meta.bo;

import java.io.Serializable;

public interface Bean extends Serializable{
}
