/*
 * Exposes a class's static methods to FreeMarker templates through one shared BeansWrapper built
 * with 2.3.23 compatibility.
 */
package com.netease.mail.coupon.utils.freemarker;

import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans.BeansWrapperBuilder;
import freemarker.template.Configuration;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

/**
 * 生成类的静态模型，模板中可调用其静态方法，如 ${TimeUtil.getTime(t, "yyyy-MM-dd")}
 */
public class FreemarkerUtil {

	private static final BeansWrapper wrapper = new BeansWrapperBuilder(Configuration.VERSION_2_3_23).build();

	public static TemplateModel getStaticModel(Class<?> c) {
		try {
			// Static models are looked up by fully qualified class name; if the class can't be
			// loaded, the TemplateModelException is rethrown as IllegalArgumentException.
			return wrapper.getStaticModels().get(c.getName());
		} catch (TemplateModelException e) {
			throw new IllegalArgumentException("no static model for " + c.getName(), e);
		}
	}
}
