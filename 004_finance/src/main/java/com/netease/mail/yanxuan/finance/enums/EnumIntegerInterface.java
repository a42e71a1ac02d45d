/*
 * Contract for enums that carry an int code and can map a code back to a constant.
 */
package com.netease.mail.yanxuan.finance.enums;

public interface EnumIntegerInterface<T> {

    int getValue();

    T genEnumByIntValue(int value);
}
