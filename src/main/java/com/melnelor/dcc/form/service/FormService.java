/*
 * Form and revision management working on entities: paged search, lookup, saving, deleting, layout
 * storage, parsing a revision's layout into a UIView, and adding, duplicating and activating
 * revisions.
 */
package com.melnelor.dcc.form.service;

import com.melnelor.bdf.base.datagrid.IDataGrid;
import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormRevision;
import com.melnelor.dcc.form.helper.UIView;

import java.util.List;

/**
 * 表单服务
 */
public interface FormService {

	IDataGrid<Form> search(String condition, int pageIndex, int pageSize);

	List<Form> listForm(Integer[] ids);

	List<FormRevision> listFormRevison(Integer... revisionIds);

	List<FormRevision> listFormRevisionByFormId(int formId);

	Form getForm(int id);

	FormRevision getFormRevision(int id);

	String getLayout(int revisionId);

	Form save(Form form);

	/**
	 * Stores both the layout markup and the sheet layout for the revision with the given id.
	 */
	FormRevision saveFormRevision(int revisionId, String layout, String sheetLayout);

	void deleteForm(int id);

	UIView getUIView(FormRevision formRevision);

	FormRevision duplicateRevision(int id);

	FormRevision addRevision(int formId);

	void deleteFormRevision(int id);

	Form activateRevision(int id);

}
