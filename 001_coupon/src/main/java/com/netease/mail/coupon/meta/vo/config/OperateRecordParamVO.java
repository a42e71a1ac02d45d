/*
 * Data holder for the details of one recorded change: the object before, the object after, and a
 * list of per-field differences. Both objects are untyped. OperateRecordDiff stores each
 * difference as a field name with old and new values already turned into strings. This class does
 * not compute the diff itself.
 */
package com.netease.mail.coupon.meta.vo.config;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

/**
 * 后台操作记录的参数：修改前后的对象及其差异
 */
public class OperateRecordParamVO implements Bean {

	private static final long		serialVersionUID	= -8547393286011760432L;

	private Object					historyParam;
	private Object					newParam;
	/**
	 * Null until setDiffList is called, and nothing here ties its entries to historyParam or
	 * newParam.
	 */
	private List<OperateRecordDiff>	diffList;

	public Object getHistoryParam() {
		return historyParam;
	}

	public void setHistoryParam(Object historyParam) {
		this.historyParam = historyParam;
	}

	public Object getNewParam() {
		return newParam;
	}

	public void setNewParam(Object newParam) {
		this.newParam = newParam;
	}

	public List<OperateRecordDiff> getDiffList() {
		return diffList;
	}

	public void setDiffList(List<OperateRecordDiff> diffList) {
		this.diffList = diffList;
	}

	/**
	 * One changed field. Its values are strings, so a null old or new value stays null rather than
	 * becoming text.
	 */
	public static class OperateRecordDiff implements Bean {

		private static final long	serialVersionUID	= 2992316480213640907L;

		private String				fieldName;
		private String				oldValue;
		private String				newValue;

		public String getFieldName() {
			return fieldName;
		}

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

		public String getOldValue() {
			return oldValue;
		}

		public void setOldValue(String oldValue) {
			this.oldValue = oldValue;
		}

		public String getNewValue() {
			return newValue;
		}

		public void setNewValue(String newValue) {
			this.newValue = newValue;
		}

	}

}
