/*
 * Runs a parameterized query on a connection the caller supplies and returns the rows as ordered
 * maps; the statement and result set are closed here, and the connection is left to the caller.
 */
package com.melnelor.bdf.util.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在给定连接上执行 SQL
 */
public class DbConnectionUtil {

	/** 查询结果，每行一个以列标签为键的 Map */
	public static List<Map<String, Object>> getList(Connection connection, String sql, Object[] params) throws SQLException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; params != null && i < params.length; i++) {
				// JDBC indexes start at 1, so params[0] fills the first ?; a null params array
				// binds nothing.
				statement.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = statement.executeQuery()) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						// Two columns with the same label share one key, so the later column's
						// value replaces the earlier one.
						row.put(meta.getColumnLabel(i), rs.getObject(i));
					}
					list.add(row);
				}
			}
		}
		return list;
	}

}
