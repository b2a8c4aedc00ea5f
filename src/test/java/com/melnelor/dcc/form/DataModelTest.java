/*
 * Tests of the data-model endpoints: listing a form's model objects and fields, and turning chosen
 * fields into control bindings. Both tests share a model seeded straight into the database through
 * JDBC, plus a form saved with that model.
 */
package com.melnelor.dcc.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.util.NestedServletException;

public class DataModelTest extends AbstractWebTest {

	@Autowired
	private DataSource dataSource;

	/** model 500: object 510 订单/Order (标题/title, 金额/amount) and custom object 511 审批/Approval (意见/opinion) */
	private String formWithModel() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The count check makes the seeding run once, since the inserted ids are fixed and both
		// tests call this method.
		if (jdbc.queryForObject("select count(*) from BDE_DATAMODEL where ID = 500", Integer.class) == 0) {
			jdbc.update("insert into BDE_DATAMODEL (ID, DISCRIMINATOR) values (500, 'base')");
			// Object 511 gets discriminator custom while 510 gets base; the listing test relies on
			// this.
			jdbc.update("insert into BDE_DATAOBJECT (ID, DISCRIMINATOR, FK_DATAMODEL_ID, OBJECTNAME, METADATAOBJECT) values"
					+ " (510, 'base', 500, '订单', 'Order'), (511, 'custom', 500, '审批', 'Approval')");
			jdbc.update("insert into BDE_DATAOBJECTDETAIL (ID, DISCRIMINATOR, FK_DATAOBJECT_ID, OBJDETAILNAME, METADATAOBJECTITEM) values"
					+ " (520, 'base', 510, '标题', 'title'), (521, 'base', 510, '金额', 'amount'), (522, 'base', 511, '意见', 'opinion')");
		}
		// Each call still saves a new form with dataModelId 500 and returns its id as text.
		return json("/form/save", "formname", "模型单", "formtype", "HTML表单", "dataModelId", "500").getJSONObject("data").getString("id");
	}

	@Test
	public void dataModelListsCustomObjectsFirstWithTheirFields() throws Exception {
		String formId = formWithModel();
		JSONArray objects = JSON.parseArray(call("/form/datamodel", "formid", formId));
		// Approval comes first although its id is higher, because custom objects are listed ahead
		// of the others.
		assertEquals("Approval", objects.getJSONObject(0).getString("name"));
		JSONObject order = objects.getJSONObject(1);
		assertEquals("订单", order.getString("desc"));
		// Each entry carries its display name as desc and its fields as children, so amount, the
		// second field, sits at index 1.
		assertEquals("amount", order.getJSONArray("children").getJSONObject(1).getString("name"));
		// With types=object, the objects come without a children key.
		assertNull(JSON.parseArray(call("/form/datamodel", "formid", formId, "types", "object")).getJSONObject(0).get("children"));

		// A form with no model, or with a model id that does not exist, gets an empty array.
		assertEquals("[]", call("/form/datamodel", "formid", String.valueOf(newForm("无模型", "HTML表单"))));
		assertEquals("[]", call("/form/datamodel", "formid", json("/form/save", "formname", "坏模型", "dataModelId", "-1")
				.getJSONObject("data").getString("id")));
	}

	@Test
	public void addControlMakesOneBindingPerFieldOrOneGridBinding() throws Exception {
		String formId = formWithModel();
		String revision = json("/form/detail", "id", formId).getString("activerevisionId");
		String fields = "[{\"dataObjectId\":510,\"objdetailname\":\"标题\",\"metadataobjectitem\":\"title\"},"
				+ "{\"dataObjectId\":510,\"objdetailname\":\"金额\",\"metadataobjectitem\":\"amount\"}]";
		// With isgrid false, each listed field becomes its own binding.
		JSONArray controls = JSON.parseArray(call("/form/mobile/addControl", "formId", formId, "formRevisionId", revision,
				"isgrid", "false", "dataObjectDetail", fields));
		assertEquals(2, controls.size());
		JSONObject title = controls.getJSONObject(0);
		// A field binding is named after the field's display name and records the model id, the
		// object's metadata name and the field's metadata name.
		assertEquals("标题|500|Order|title", title.getString("controlName") + "|" + title.getString("dataModel") + "|"
				+ title.getString("dataObject") + "|" + title.getString("dataObjectDetail"));

		// With isgrid true, the same fields yield one binding named after the object.
		JSONObject grid = JSON.parseArray(call("/form/mobile/addControl", "formId", formId, "formRevisionId", revision,
				"isgrid", "true", "dataObjectDetail", fields)).getJSONObject(0);
		assertEquals("订单", grid.getString("controlName"));
		// The grid binding is third in the revision's list, after the two field bindings, and
		// holds one detail per field.
		JSONObject saved = JSON.parseArray(call("/form/formDataBinding", "formRevisionId", revision)).getJSONObject(2);
		assertEquals(2, saved.getJSONArray("formDataBindingDetailDTOS").size());

		try {
			// An unknown dataObjectId does not become an error response; the exception escapes the
			// handler and MockMvc rethrows it wrapped.
			call("/form/mobile/addControl", "formId", formId, "formRevisionId", revision, "isgrid", "false",
					"dataObjectDetail", "[{\"dataObjectId\":-5,\"objdetailname\":\"x\"}]");
			fail();
		} catch (NestedServletException e) {
			assertTrue(e.getCause().getMessage().startsWith("the DataObject not found!"));
		}
	}

}
