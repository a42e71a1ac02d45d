/*
 * Turns the current result-set row into an Integer by reading its first column with getInt, so SQL
 * NULL becomes 0.
 */
package com.netease.mail.toolbox.simpledao.impl;

import com.netease.mail.toolbox.simpledao.RowHandler;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CountRowHandler implements RowHandler<Integer> {

    @Override
    public Integer processRow(ResultSet rs) throws SQLException {

        Integer count = rs.getInt(1);

        return count;
    }

}
