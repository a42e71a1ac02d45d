/*
 * Permitted image formats, named by their upper-case file extensions.
 */
package com.netease.mail.coupon.meta.enums.common;

public enum PermitImgType
{
    JPG,PNG,JPEG,GIF
}
