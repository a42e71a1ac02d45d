/*
 * Compares the current getBusinessWithAdjust metric with its values one step and 288 steps back,
 * and logs a message when it exceeds either one more than tenfold.
 */
package com.netease.mail.coupon.moniterscript;

import com.om.productserver.scriptneed.Attribute;
import com.om.productserver.scriptneed.Utils;

public class Product6 {
	public static void invoke(){

		Attribute current = Attribute.get("com.netease.mail.coupon.service.business.impl.BusinessServiceImpl.getBusinessWithAdjust", 0);
		Attribute previous = Attribute.get("com.netease.mail.coupon.service.business.impl.BusinessServiceImpl.getBusinessWithAdjust", 1);
		// Requiring a positive earlier value avoids dividing by zero and skips the check when
		// there is no earlier data.
		if(previous.getValue()>0){
			if(current.getValue()/previous.getValue()>10){
				Utils.info("当前值超过上一时间段"+current.getValue()/previous.getValue()+"倍。当前值："+current.getValue()+"，五分钟前的值："+previous.getValue());
			}
		}

		// Per the message, this is the value from a day earlier: 288 five-minute steps.
		Attribute dayBefore = Attribute.get("com.netease.mail.coupon.service.business.impl.BusinessServiceImpl.getBusinessWithAdjust", 288);
		if(dayBefore.getValue()>0){
			if(current.getValue()/dayBefore.getValue()>10){
				Utils.info("环比增加"+current.getValue()/dayBefore.getValue()+"倍。当前值："+current.getValue()+"，一天前的值："+dayBefore.getValue());
			}
		}
	}
}
