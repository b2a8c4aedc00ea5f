/*
 * Tests of the form and revision endpoints: saving with and without a signed-in user, word search
 * with paging, detail and delete, the revision life cycle of add, duplicate, activate and delete,
 * and storing and reading layouts. Results are read from the JSON envelope of success, msg and
 * data, or from the raw body.
 */
package com.melnelor.dcc.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class FormControllerTest extends AbstractWebTest {

	@Test
	public void saveNeedsSignInCreatesRevisionOneAndUpdates() throws Exception {
		// A fresh session has no sign-in, so the save must fail with the failure message.
		session = new MockHttpSession();
		JSONObject unsigned = json("/form/save", "formname", "无名");
		assertFalse(unsigned.getBooleanValue("success"));
		assertEquals("保存失败！", unsigned.getString("msg"));

		// signIn rebuilds MockMvc and signs user 7 into the new session.
		signIn();
		JSONObject form = json("/form/save", "formname", "请假单", "formtype", "HTML表单").getJSONObject("data");
		assertEquals("请假单", form.getString("resourcename"));
		assertEquals(7, form.getIntValue("createdUserId"));
		assertNotNull(form.getString("guid"));
		// A new form comes with exactly one revision, numbered 1, which is also its active
		// revision.
		JSONArray revisions = JSON.parseArray(call("/form/revision/list", "formid", form.getString("id")));
		assertEquals(1, revisions.size());
		assertEquals(1, revisions.getJSONObject(0).getIntValue("revisionid"));
		assertEquals(form.getIntValue("activerevisionId"), revisions.getJSONObject(0).getIntValue("id"));

		// Saving with an existing id updates the form, and the creator stays user 7 even though
		// user 8 saves.
		call("/security/signin", "id", "8", "name", "bob");
		json("/form/save", "id", form.getString("id"), "formname", "休假单", "formtype", "HTML表单");
		JSONObject updated = json("/form/detail", "id", form.getString("id"));
		assertEquals("休假单", updated.getString("formname"));
		assertEquals(7, updated.getIntValue("createdUserId"));
	}

	@Test
	public void searchMatchesEveryWordAndPages() throws Exception {
		// The srchA prefix keeps these forms apart from those of other tests, since total must be
		// exactly 2.
		newForm("srchA 一", "HTML表单");
		newForm("srchA 二", "CADContainer CAD表单");
		// Page 2 with one row per page still reports both matches in total.
		JSONObject both = json("/form/search", "condition", "srchA", "page", "2", "rows", "1");
		assertEquals(2, both.getIntValue("total"));
		assertEquals(1, both.getJSONArray("rows").size());
		// Every word must match: HTML appears only in the first form's type, so only that form is
		// left.
		JSONObject one = json("/form/search", "condition", "srchA HTML");
		assertEquals(1, one.getIntValue("total"));
		assertEquals("srchA 一", one.getJSONArray("rows").getJSONObject(0).getString("formname"));
	}

	@Test
	public void detailFormDetailAndDeleteWithRevisions() throws Exception {
		String id = String.valueOf(newForm("报销单", "HTML表单"));
		assertEquals("报销单", json("/form/detail", "id", id).getString("formname"));
		// formDetail names the form resourcename, while detail uses formname.
		JSONObject dto = json("/form/formDetail", "id", id);
		assertEquals("报销单", dto.getString("resourcename"));
		assertEquals(7, dto.getIntValue("createdUserId"));

		assertTrue(json("/form/delete", "id", id).getBooleanValue("success"));
		// A deleted form reads back as the literal text null, and its revisions go with it.
		assertEquals("null", call("/form/detail", "id", id));
		assertEquals("[]", call("/form/revision/list", "formid", id));
		assertEquals("删除失败！", json("/form/delete", "id", id).getString("msg"));
	}

	@Test
	public void revisionsAddDuplicateActivateDelete() throws Exception {
		String formId = String.valueOf(newForm("出差单", "HTML表单"));
		String first = json("/form/detail", "id", formId).getString("activerevisionId");
		json("/form/revision/layout/save", "id", first, "content", "<p>一</p>", "json", "[]");
		JSONObject binding = json("/form/formDataBinding/save", "formId", formId, "revisionId", first, "controlName", "grid1")
				.getJSONObject("data");
		json("/form/formDataBindingDetail/save", "formDataBindingId", binding.getString("id"), "controlName", "c1");

		// Revision numbers keep counting per form: add gives 2, and duplicating revision 1 gives
		// 3, not 2.
		assertEquals(2, json("/form/revision/add", "formid", formId).getJSONObject("data").getIntValue("revisionid"));
		JSONObject copy = json("/form/revision/duplicate", "id", first).getJSONObject("data");
		assertEquals(3, copy.getIntValue("revisionid"));
		// The duplicate carries the layout, and also the bindings with their details.
		assertEquals("<p>一</p>", call("/form/revision/layout/get", "id", copy.getString("id")));
		JSONObject copied = JSON.parseArray(call("/form/formDataBinding", "formRevisionId", copy.getString("id"))).getJSONObject(0);
		assertEquals("grid1", copied.getString("controlName"));
		assertEquals("c1", copied.getJSONArray("formDataBindingDetailDTOS").getJSONObject(0).getString("controlName"));

		// Activation returns the form, whose activerevisionId becomes the copy's id.
		assertEquals(copy.getIntValue("id"), json("/form/revision/activate", "id", copy.getString("id")).getJSONObject("data").getIntValue("activerevisionId"));
		// The first revision, no longer active after the previous step, is deleted, leaving two.
		assertTrue(json("/form/revision/delete", "id", first).getBooleanValue("success"));
		assertEquals(2, JSON.parseArray(call("/form/revision/list", "formid", formId)).size());

		// The failure message is the prefix followed by the exception's own message.
		assertEquals("添加失败！the form not found! [id:-1]", json("/form/revision/add", "formid", "-1").getString("msg"));
		// The deleted revision can no longer be duplicated, activated or deleted.
		assertFalse(json("/form/revision/duplicate", "id", first).getBooleanValue("success"));
		assertFalse(json("/form/revision/activate", "id", first).getBooleanValue("success"));
		assertFalse(json("/form/revision/delete", "id", first).getBooleanValue("success"));
	}

	@Test
	public void layoutSaveGetAndContentOfActiveOrGivenRevision() throws Exception {
		String formId = String.valueOf(newForm("布局单", "HTML表单"));
		String active = json("/form/detail", "id", formId).getString("activerevisionId");
		String other = json("/form/revision/add", "formid", formId).getJSONObject("data").getString("id");
		assertTrue(json("/form/revision/layout/save", "id", active, "content", "<div>活动</div>").getBooleanValue("success"));
		json("/form/revision/layout/save", "id", other, "content", "<div>其他</div>");
		assertEquals("<div>活动</div>", call("/form/revision/layout/get", "id", active));
		// Given formId, content is the active revision's layout; given formRevisionId, it is that
		// revision's layout.
		assertEquals("<div>活动</div>", call("/form/revision/content", "formId", formId));
		assertEquals("<div>其他</div>", call("/form/revision/content", "formRevisionId", other));
	}

}
