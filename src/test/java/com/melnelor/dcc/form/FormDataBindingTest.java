/*
 * Tests of data bindings: saving, listing, renaming and deleting bindings with their details
 * through the web endpoints and the public service. They also rebuild a grid's column details from
 * a revision's sheet layout.
 */
package com.melnelor.dcc.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnelor.dcc.form.pubService.FormPubService;
import com.melnelor.dcc.form.service.FormDataBindingService;
import com.melnelor.dcc.form.service.FormDataBindingServiceImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

public class FormDataBindingTest extends AbstractWebTest {

	@Autowired
	private FormPubService formPubService;
	@Autowired
	private FormDataBindingService formDataBindingService;

	@Test
	public void saveListUpdateAndDeleteBindingsWithDetails() throws Exception {
		String formId = String.valueOf(newForm("绑定单", "HTML表单"));
		String revision = json("/form/detail", "id", formId).getString("activerevisionId");
		// This binding is saved first with sortNo 2, and the grid second with sortNo 1.
		json("/form/formDataBinding/save", "formId", formId, "revisionId", revision, "controlName", "input1",
				"dataObject", "Order", "dataObjectDetail", "title", "sortNo", "2");
		String grid = json("/form/formDataBinding/save", "formId", formId, "revisionId", revision, "controlName", "grid1",
				"dataObject", "Order", "sortNo", "1").getJSONObject("data").getString("id");
		json("/form/formDataBindingDetail/save", "formDataBindingId", grid, "controlName", "c1", "businessDataObjectDetail", "amount");

		JSONArray list = JSON.parseArray(call("/form/formDataBinding", "formRevisionId", revision));
		// The grid, with the lower sortNo, is expected first even though it was saved later.
		assertEquals("grid1", list.getJSONObject(0).getString("controlName"));
		assertEquals("amount", list.getJSONObject(0).getJSONArray("formDataBindingDetailDTOS").getJSONObject(0).getString("businessDataObjectDetail"));
		assertEquals("input1", list.getJSONObject(1).getString("controlName"));
		// A binding with no details has no formDataBindingDetailDTOS key at all, not an empty
		// array.
		assertNull(list.getJSONObject(1).get("formDataBindingDetailDTOS"));

		// Passing the id updates the existing binding in place.
		json("/form/formDataBinding/save", "id", grid, "formId", formId, "revisionId", revision, "controlName", "grid2", "sortNo", "1");
		assertTrue(formPubService.listFormDataBinding(Integer.valueOf(formId), Integer.valueOf(revision)).stream()
				.anyMatch(binding -> "grid2".equals(binding.getControlName())));

		// Deleting a binding also removes its details.
		assertTrue(json("/form/formDataBinding/delete", "formDataBindingId", grid).getBooleanValue("success"));
		assertEquals(1, JSON.parseArray(call("/form/formDataBinding", "formRevisionId", revision)).size());
		assertTrue(formPubService.listFormDataBindingDetail(Integer.valueOf(grid)).isEmpty());
		try {
			// Saving with the id of a deleted binding throws rather than creating a new one.
			call("/form/formDataBinding/save", "id", grid, "controlName", "x");
			fail();
		} catch (NestedServletException e) {
			assertTrue(e.getCause().getMessage().startsWith("the formDataBinding not found!"));
		}
	}

	/** a grid's columns, bound again from its revision's sheet layout */
	private void bindGrid(String revision, String columns) throws Exception {
		// The sheet layout is one TreeGrid, alias lines, bound to Line, whose header lists the
		// given columns.
		json("/form/revision/layout/save", "id", revision, "content", "<p/>", "json", "[{\"alias\":\"lines\",\"key\":"
				+ "\"xui.UI.TreeGrid\",\"properties\":{\"dataBinder\":\"Line\",\"header\":[" + columns + "]}}]");
		// deleteOrSave is called on the implementation class, so the Spring proxy is unwrapped
		// first.
		FormDataBindingServiceImpl service = AopTestUtils.getTargetObject(formDataBindingService);
		service.deleteOrSave(formPubService.getUIView(formPubService.getFormRevisionDTO(Integer.valueOf(revision))));
	}

	/**
	 * Runs in a test transaction that Spring rolls back afterwards by default.
	 */
	@Test
	@Transactional
	public void bindingsFollowTheSheetLayoutsGridColumns() throws Exception {
		String formId = json("/form/save", "formname", "明细单", "formtype", "HTML表单", "dataModelId", "1").getJSONObject("data").getString("id");
		String revision = json("/form/detail", "id", formId).getString("activerevisionId");
		bindGrid(revision, "{\"id\":\"c1\"},{\"id\":\"c2\"},{\"id\":\"c3\"}");
		// The second pass drops c2 and c3 and adds c4, bound to amount.
		bindGrid(revision, "{\"id\":\"c1\"},{\"id\":\"c4\",\"dataField\":\"amount\"}");
		JSONArray details = JSON.parseArray(call("/form/formDataBinding", "formRevisionId", revision)).getJSONObject(0)
				.getJSONArray("formDataBindingDetailDTOS");
		// Only c1 and c4 remain: columns missing from the header lose their details, and new ones
		// gain one.
		assertEquals(2, details.size());
		assertEquals("amount", details.getJSONObject(1).getString("businessDataObjectDetail"));
	}

}
