/*
 * Checks that a CAD form's content is read from a separate CAD database: two tool rows are
 * inserted there, and the content endpoint must return them as JSON with name and command.
 */
package com.melnelor.dcc.form;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnelor.bdf.util.properties.GlobalProperties;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class CADFormTest extends AbstractWebTest {

	@Test
	public void cadFormContentIsTheToolRowsOfTheCadDatabase() throws Exception {
		String formId = String.valueOf(newForm("图纸", "CADContainer CAD表单"));
		// Connects with the URL from the form.cad.conn.url property; try-with-resources closes the
		// connection before the request is made.
		try (Connection conn = DriverManager.getConnection(GlobalProperties.getProperty("form.cad.conn.url", ""), "sa", "")) {
			conn.createStatement().executeUpdate("insert into CAD_TOOL (NAME, COMMAND) values ('直线', 'LINE'), ('圆', 'CIRCLE')");
		}
		JSONArray tools = JSON.parseArray(call("/form/revision/content", "formId", formId));
		assertEquals(2, tools.size());
		// Index 1 relies on the rows coming back in insertion order.
		assertEquals("圆", tools.getJSONObject(1).getString("name"));
		assertEquals("CIRCLE", tools.getJSONObject(1).getString("command"));
	}

}
