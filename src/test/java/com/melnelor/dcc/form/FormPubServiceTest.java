/*
 * Tests FormPubService, which turns forms and their revisions into DTOs and builds a UIView from a
 * revision's saved layout JSON. Each test creates a form with the inherited newForm helper and
 * follows its active revision id. The layout test posts SHEET to the layout save endpoint before
 * reading the view back.
 */
package com.melnelor.dcc.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnelor.dcc.form.dto.FormRevisionDTO;
import com.melnelor.dcc.form.helper.UIView;
import com.melnelor.dcc.form.pubService.FormPubService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FormPubServiceTest extends AbstractWebTest {

	/**
	 * Layout tree of three controls: pane "panel" holds an Input bound to Order.title and a
	 * TreeGrid bound to Line, whose second header column has an id but no dataField.
	 */
	private static final String SHEET = "[{\"alias\":\"panel\",\"key\":\"xui.UI.Pane\",\"children\":["
			+ "{\"alias\":\"title\",\"key\":\"xui.UI.Input\",\"properties\":{\"dataBinder\":\"Order\",\"dataField\":\"title\",\"required\":true}},"
			+ "{\"alias\":\"lines\",\"key\":\"xui.UI.TreeGrid\",\"properties\":{\"dataBinder\":\"Line\",\"header\":[{\"id\":\"c1\",\"dataField\":\"amount\"},{\"id\":\"c2\"}]}}]}]";

	@Autowired
	private FormPubService formPubService;

	@Test
	public void formsAndRevisionsAsDTOs() throws Exception {
		int formId = newForm("外部单", "HTML表单");
		Integer revisionId = formPubService.getFormDTO(formId).getActiverevisionId();
		assertEquals("外部单", formPubService.listFormDTO(new Integer[] { formId }).get(0).getFormname());
		// A newly created form's active revision is expected to carry revision number 1.
		assertEquals(1, formPubService.getFormRevisionDTO(revisionId).getRevisionid().intValue());
		assertEquals(Integer.valueOf(formId), formPubService.listFormRevisonDTO(new Integer[] { revisionId }).get(0).getFormId());
		// An empty id array gives an empty list, not an error.
		assertTrue(formPubService.listFormDTO(new Integer[0]).isEmpty());
	}

	@Test
	public void uiViewOfAnHtmlFormsSheetLayout() throws Exception {
		int formId = newForm("视图单", "HTML表单");
		FormRevisionDTO revision = formPubService.getFormRevisionDTO(formPubService.getFormDTO(formId).getActiverevisionId());
		// No layout has been saved yet, so the revision has no view and null is expected.
		assertNull(formPubService.getUIView(revision));
		json("/form/revision/layout/save", "id", revision.getId().toString(), "content", "<p/>", "json", SHEET);

		UIView view = formPubService.getUIView(revision);
		assertEquals(String.valueOf(formId), view.getId());
		// panel, title and lines are all counted, so nested children are included.
		assertEquals(3, view.getControlList().size());
		assertEquals("panel", view.getControlMap().get("lines").getParentId());
		// Only the two controls with a dataBinder appear here; the TreeSet sorts the keys so the
		// string is stable.
		assertEquals("[lines, title]", new java.util.TreeSet<>(view.getDataControlMap().keySet()).toString());
		// Column c2 has no dataField, so its id is expected as the object field.
		assertEquals("c2", view.getDataControlMap().get("lines").getHeaderList().get(1).getObjectField());

		int cadId = newForm("CAD单", "CADContainer CAD表单");
		FormRevisionDTO cadRevision = formPubService.getFormRevisionDTO(formPubService.getFormDTO(cadId).getActiverevisionId());
		json("/form/revision/layout/save", "id", cadRevision.getId().toString(), "content", "<p/>", "json", SHEET);
		// The same layout saved on a CAD-type form gives no view.
		assertNull(formPubService.getUIView(cadRevision));
	}

}
