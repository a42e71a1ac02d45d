/*
 * Message kinds with fixed int codes 1 to 3, read through getType.
 */
package com.netease.mail.coupon.meta.enums.anti;

/**
 * 反作弊消息类型，须大于0
 */
public enum MessageType {
    LOGIN(1),     // 登录
    FETCH(2),     // 领券
    FEEDBACK(3);  // 领券结果反馈

    private int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
