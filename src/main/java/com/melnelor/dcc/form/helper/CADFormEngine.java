/*
 * Reads CAD tool and layout rows from a separately configured Oracle database and returns them as
 * a JSON string. getLayout opens a connection through getConnection, runs the
 * "getCADToolAndLayout" statement from dynamicsql/cad.xml, serializes the result rows and closes
 * the connection. Connection settings come from global properties first; only when no URL is
 * configured are they parsed out of the XML fragment held in the CADSDEConnection environment
 * variable. The main method separately turns a local tools config file into the same kind of JSON
 * list for inspection.
 */
package com.melnelor.dcc.form.helper;

import com.melnelor.bdf.util.configuration.DynamicSqlConfig;
import com.melnelor.bdf.util.data.DbConnectionUtil;
import com.melnelor.bdf.util.format.JSONUtil;
import com.melnelor.bdf.util.properties.GlobalProperties;
import com.melnelor.bdf.util.spring.SpringContextUtil;
import com.melnelor.dcc.form.exception.FormsException;
import com.melnelor.dcc.setting.service.EnvVariableService;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class CADFormEngine {

	private static final String EV_CADSDEConnection = "CADSDEConnection";
	private static final String Conn_Url_Key = "form.cad.conn.url";
	private static final String Conn_User_Key = "form.cad.conn.user";
	private static final String Conn_Pwd_Key = "form.cad.conn.pwd";
	private static final String Conn_Driver_Key = "form.cad.conn.driver";

	/**
	 * Public and non-final, so any caller can change the driver used when form.cad.conn.driver is
	 * absent.
	 */
	public static String Conn_Driver_Default = "oracle.jdbc.driver.OracleDriver";

	private static EnvVariableService envVariableService;

	/**
	 * Looked up from the Spring context on the first call and cached in the static field for later
	 * calls.
	 */
	public static EnvVariableService getEnvVariableService() {
		if (envVariableService == null) {
			envVariableService = (EnvVariableService) SpringContextUtil.getBean("envVariableService");
		}
		return envVariableService;
	}

	private static Connection getConnection() throws Exception {
		String driver = GlobalProperties.getProperty(Conn_Driver_Key, Conn_Driver_Default).trim();
		String url = GlobalProperties.getProperty(Conn_Url_Key, "").trim();
		String user = GlobalProperties.getProperty(Conn_User_Key, "").trim();
		String pwd = GlobalProperties.getProperty(Conn_Pwd_Key, "").trim();
		if (url.length() == 0) {
			// No URL configured: build it from the XML fragment stored in the environment variable
			String value = getEnvVariableService().getEnvVariableValue(EV_CADSDEConnection);
			// The stored value is a run of sibling elements with no single root, so it is wrapped
			// in <root> to make it parseable. If any expected element is missing, element()
			// returns null, getTextTrim fails, and getLayout rethrows the error as FormsException.
			Element root = DocumentHelper.parseText("<root>" + value + "</root>")
					.getRootElement();
			String host = root.element("SERVICE_NAME").getTextTrim();
			String port = root.element("DB_PORT").getTextTrim();
			String db = root.element("DBSERVICE_NAME").getTextTrim();
			// Credentials from the fragment replace the property values, which are empty when the
			// URL was empty.
			user = root.element("DB_USER").getTextTrim();
			pwd = root.element("DB_PASSWORD").getTextTrim();
			// For example, SERVICE_NAME "h1", DB_PORT "1521" and DBSERVICE_NAME "orcl" give
			// jdbc:oracle:thin:@h1:1521/orcl, where the first element supplies the host part.
			url = "jdbc:oracle:thin:@" + host + ":" + port + "/" + db;
		}
		// A new data source is built on every call, so each getLayout call opens its own physical
		// connection.
		SingleConnectionDataSource dataSource = new SingleConnectionDataSource();
		dataSource.setUrl(url);
		dataSource.setUsername(user);
		dataSource.setPassword(pwd);
		dataSource.setDriverClassName(driver);
		return dataSource.getConnection();
	}

	public static String getLayout() {
		DynamicSqlConfig config = DynamicSqlConfig.getConfigInfo("dynamicsql/cad.xml", "getCADToolAndLayout");
		String sql = config.getSqlStr();
		String layout = null;
		Connection conn = null;
		try {
			conn = getConnection();
			// A null argument list means the SQL runs without bind parameters. Each row becomes a
			// column-name-to-value map.
			List<Map<String, Object>> list = DbConnectionUtil.getList(conn, sql, null);
			layout = JSONUtil.serialize(list);
		} catch (Exception e) {
			// Configuration, parse, connection and SQL errors all surface as the same unchecked
			// FormsException, with the original kept as the cause.
			throw new FormsException(e.getMessage(), e);
		} finally {
			// Close failures are swallowed so they cannot replace a result already serialized or
			// an exception already thrown.
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		return layout;
	}

	public static void main(String[] args) throws DocumentException {
		SAXReader reader = new SAXReader();
		Element root = reader.read(new File("K:\\projects\\dap4\\构建平台\\builder\\CAD.Tools.config"))
				.getRootElement();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Each child of cad/tools contributes one map holding its name and command attributes. A
		// child missing an attribute puts null in that map.
		for (Element ele : root.element("cad").element("tools").elements()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", ele.attributeValue("name"));
			map.put("command", ele.attributeValue("command"));
			list.add(map);
		}
		System.out.println(JSONUtil.serialize(list));
	}

}
