package com.netease.mail.toolbox.simpledao;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 查询结果处理接口，将查询结果的一行数据转换为T类型对象
 */
public interface RowHandler<T> {
	/**
	 * 将结果集当前行的数据转换成T类型对象
	 * @param rs 一个查询的数据结果集
	 * @return 一行数据的包装T对象
	 * @throws SQLException 读取结果集出现异常
	 */
    public T processRow(ResultSet rs) throws SQLException;
}
