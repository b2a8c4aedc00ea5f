/*
 * Loads one SQL text by id from an XML resource on the classpath and wraps it in a holder with a
 * final field. Only direct sql children of the root are searched, and the first one whose id
 * matches wins.
 */
package com.melnelor.bdf.util.configuration;

import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 类路径 XML 文件中按 id 配置的 SQL：&lt;sqls&gt;&lt;sql id="..."&gt;...&lt;/sql&gt;&lt;/sqls&gt;
 */
public class DynamicSqlConfig {

	private final String sqlStr;

	private DynamicSqlConfig(String sqlStr) {
		this.sqlStr = sqlStr;
	}

	public static DynamicSqlConfig getConfigInfo(String file, String id) {
		try (InputStream in = DynamicSqlConfig.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) {
				// This is thrown inside the try, so the catch below rewraps it as an
				// IllegalStateException.
				throw new IllegalArgumentException("dynamic sql file not found: " + file);
			}
			Document document = new SAXReader().read(in);
			for (Element sql : document.getRootElement().elements("sql")) {
				if (id.equals(sql.attributeValue("id"))) {
					// getTextTrim drops outer whitespace and collapses each inner run of
					// whitespace to one space.
					return new DynamicSqlConfig(sql.getTextTrim());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read dynamic sql " + id + " from " + file, e);
		}
		throw new IllegalArgumentException("dynamic sql " + id + " not found in " + file);
	}

	public String getSqlStr() {
		return sqlStr;
	}

}
