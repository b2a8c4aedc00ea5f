/*
 * Lookups for other systems, answering with DTOs: forms, revisions, a revision's parsed layout,
 * and data bindings with their details.
 */
package com.melnelor.dcc.form.pubService;

import com.melnelor.dcc.form.dto.FormDTO;
import com.melnelor.dcc.form.dto.FormDataBindingDTO;
import com.melnelor.dcc.form.dto.FormDataBindingDetailDTO;
import com.melnelor.dcc.form.dto.FormRevisionDTO;
import com.melnelor.dcc.form.helper.UIView;

import java.util.List;

/**
 * 表单(提供给外部系统调用的接口)
 */
public interface FormPubService {

	List<FormDTO> listFormDTO(Integer[] formIds);

	FormDTO getFormDTO(Integer formId);

	FormRevisionDTO getFormRevisionDTO(Integer formRevisionId);

	/**
	 * Takes a revision DTO, such as one from getFormRevisionDTO, and returns that revision's
	 * parsed layout.
	 */
	UIView getUIView(FormRevisionDTO formRevision);

	List<FormRevisionDTO> listFormRevisonDTO(Integer[] frIds);

	List<FormDataBindingDTO> listFormDataBinding(Integer formId, Integer activerevisionId);

	List<FormDataBindingDetailDTO> listFormDataBindingDetail(Integer formDataBindingId);

}
