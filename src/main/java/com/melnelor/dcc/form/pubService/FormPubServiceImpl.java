/*
 * Gives outside callers form data as DTOs. Each method loads entities through FormService or
 * FormDataBindingService and converts them with FormDTOConverter, so callers never handle the
 * entity types. The class keeps no state beyond the two injected services.
 */
package com.melnelor.dcc.form.pubService;

import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;
import com.melnelor.dcc.form.FormRevision;
import com.melnelor.dcc.form.dto.FormDTO;
import com.melnelor.dcc.form.dto.FormDTOConverter;
import com.melnelor.dcc.form.dto.FormDataBindingDTO;
import com.melnelor.dcc.form.dto.FormDataBindingDetailDTO;
import com.melnelor.dcc.form.dto.FormRevisionDTO;
import com.melnelor.dcc.form.helper.UIView;
import com.melnelor.dcc.form.service.FormDataBindingService;
import com.melnelor.dcc.form.service.FormService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 表单(提供给外部系统调用的接口)
 */
@Component("formPubService")
public class FormPubServiceImpl implements FormPubService {
	
	@Resource
	FormService formService;
	@Resource 
	FormDataBindingService formDataBindingService;
	
		public List<FormDTO> listFormDTO(Integer[] formIds){
		List<Form> list = formService.listForm(formIds);
		return FormDTOConverter.toFormDTOList(list);
	}
		public FormDTO getFormDTO(Integer formId){
		return FormDTOConverter.toDTO(formService.getForm(formId));
		
	}
		public FormRevisionDTO getFormRevisionDTO(Integer formRevisionId){
		return FormDTOConverter.toDTO(formService.getFormRevision(formRevisionId));
		
	}
	/**
	 * Only the id of the passed DTO is used. The revision entity is loaded again because the view
	 * is built from it, so other fields changed on the DTO have no effect.
	 */
	public UIView getUIView(FormRevisionDTO formRevision){
		FormRevision fr = formService.getFormRevision(formRevision.getId());
		return formService.getUIView(fr);
	}
		public List<FormRevisionDTO> listFormRevisonDTO(Integer[] frIds){
		List<FormRevision> formRevisions = formService.listFormRevison(frIds);
		return FormDTOConverter.toDTO(formRevisions);
	}
	
		/**
		 * No control names are passed on, so the binding query adds no name filter and returns
		 * every binding of that form revision.
		 */
		public List<FormDataBindingDTO> listFormDataBinding(Integer formId, Integer activerevisionId){
		List<FormDataBinding> formDataBindings =formDataBindingService.listFormDataBinding(formId,activerevisionId);
		return FormDTOConverter.toDTO(formDataBindings);
		
	}
		public List<FormDataBindingDetailDTO> listFormDataBindingDetail(Integer formDataBindingId){
		List<FormDataBindingDetail> formDataBindingDetails =formDataBindingService.listFormDataBindingDetail(formDataBindingId);
		return FormDTOConverter.toDTO(formDataBindingDetails);
		
	}
	
}
