/*
 * Manages the bindings between a form revision's controls and data-model fields. It covers lookup,
 * saving, creating bindings from data object details, deleting, and copying bindings from one
 * revision to another.
 */
package com.melnelor.dcc.form.service;

import com.melnelor.dcc.bde.entity.model.DataObjectDetail;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;
import com.melnelor.dcc.form.FormRevision;

import java.util.List;

/**
 * 表单数据绑定服务
 */
public interface FormDataBindingService {

	/**
	 * controlNames is varargs, so callers may leave it out.
	 */
	List<FormDataBinding> listFormDataBinding(int formId, int revisionId, String... controlNames);

	List<FormDataBindingDetail> listFormDataBindingDetail(int formDataBindingId);

	List<FormDataBinding> listFormDataBinding(Integer formRevisionId, boolean loadDetail);

	FormDataBinding save(FormDataBinding formDataBinding);

	FormDataBindingDetail save(FormDataBindingDetail formDataBindingDetail);

	/**
	 * Both add methods take the target form and revision plus the chosen data object details, and
	 * return the bindings they produce.
	 */
	List<FormDataBinding> addControl(Integer formId, Integer formRevisionId, List<DataObjectDetail> dataObjectDetails);

	List<FormDataBinding> addGridControl(Integer formId, Integer formRevisionId, List<DataObjectDetail> dataObjectDetails);

	boolean deleteFormDataBinding(Integer formDataBindingId);

	void copyDataBinding(FormRevision fromFormRevision, FormRevision toFormRevision);

}
