/*
 * Copies form-designer entities field by field into new DTO objects, using overloaded static toDTO
 * methods. These cover forms, revisions, data bindings and their detail rows. Java picks the
 * overload from the argument's static type at compile time, so a FormDataBinding reaches the
 * binding copier and a List reaches the generic list method. The binding copier converts its
 * detail rows through that list method, which passes the list and this class to the shared
 * DTOConverter. No state is kept between calls, and each DTO reflects the getters' values at the
 * moment of the call.
 */
package com.melnelor.dcc.form.dto;

import com.melnelor.bdf.util.convert.DTOConverter;
import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;
import com.melnelor.dcc.form.FormRevision;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体转 DTO
 */
public class FormDTOConverter {

	/**
	 * A null form returns null instead of throwing, so a list holding null entries converts to a
	 * list with nulls at the same positions. Only the form's own scalar fields are copied;
	 * revisions and bindings are not attached.
	 */
	public static FormDTO toDTO(Form form) {
		if (form == null) {
			return null;
		} else {
			FormDTO formDTO = new FormDTO();
			formDTO.setId(form.getId());
			formDTO.setFormname(form.getFormname());//	表单名
			formDTO.setFormtype(form.getFormtype());//	表单类别
			formDTO.setFormstyle(form.getFormstyle());// 表单类型
			formDTO.setCreatedTime(form.getCreatedTime());//	创建时间
			formDTO.setCreatedUserId(form.getCreatedUserId());//	创建人
			formDTO.setRemark(form.getRemark());//	备注
			formDTO.setAuditstate(form.getAuditstate());// 审核状态
			formDTO.setGuid(form.getGuid());// 全球唯一资源标识GUID
			formDTO.setResourcename(form.getResourcename());// 所属资源名字
			formDTO.setDataModelId(form.getDataModelId());//	数据模型ID
			formDTO.setActiverevisionId(form.getActiverevisionId());//	活动表单版本ID
			
			return formDTO;
		}
	}

	/**
	 * formList must not be null, because the for-each loop dereferences it. An empty list gives a
	 * new empty list, and three forms give three DTOs in the same order.
	 */
	public static List<FormDTO> toFormDTOList(List<Form> formList) {
		List<FormDTO> formDTOList = new ArrayList<>();
		for(Form form : formList) {
			formDTOList.add(FormDTOConverter.toDTO(form));
		}
		return formDTOList;
	}
	
	
	/**
	 * Unlike the Form overload there is no null check, so a null revision throws
	 * NullPointerException at its first getter.
	 */
	public static FormRevisionDTO toDTO(FormRevision formRevision) {
		FormRevisionDTO formRevisionDTO = new FormRevisionDTO();
		formRevisionDTO.setId(formRevision.getId());
		formRevisionDTO.setRevisionuserid(formRevision.getRevisionuserid());// 版本发布/修订人
		formRevisionDTO.setRevisiondate(formRevision.getRevisiondate());//表单版本的发布时间
		formRevisionDTO.setModifydate(formRevision.getModifydate());// 版本修改时间
		formRevisionDTO.setRemark(formRevision.getRemark());// 备注 
		formRevisionDTO.setRevisionid(formRevision.getRevisionid());// 版本编码
		formRevisionDTO.setFormId(formRevision.getFormId());// 表单ID
		return formRevisionDTO;
	}
	
	
	/**
	 * A null binding throws NullPointerException at its first getter. Scalar settings are copied
	 * first, then detail rows are converted only if a list is present.
	 */
	public static FormDataBindingDTO toDTO(FormDataBinding formDataBinding) {
		FormDataBindingDTO formDataBindingDTO = new FormDataBindingDTO();
		formDataBindingDTO.setId(formDataBinding.getId());
		formDataBindingDTO.setFormId(formDataBinding.getFormId()); // 表单id	
		formDataBindingDTO.setRevisionId(formDataBinding.getRevisionId()); // 版本编码	
		formDataBindingDTO.setControlId(formDataBinding.getControlId()); // 控件ID	
		formDataBindingDTO.setControlName(formDataBinding.getControlName()); // 控件名称	
		formDataBindingDTO.setDataModel(formDataBinding.getDataModel()); // 数据模型	
		formDataBindingDTO.setDataObject(formDataBinding.getDataObject()); // 数据对象	
		formDataBindingDTO.setDataObjectDetail(formDataBinding.getDataObjectDetail()); // 数据对象明细	
		formDataBindingDTO.setControlFormatter(formDataBinding.getControlFormatter()); // 控件格式化器
		// The entity's getIsInputFormatter and getIsPrintFormatter values feed setInputFormatter
		// and setPrintFormatter, passing null through unchanged.
		formDataBindingDTO.setInputFormatter(formDataBinding.getIsInputFormatter()); // 是否输入格式化器
		formDataBindingDTO.setPrintFormatter(formDataBinding.getIsPrintFormatter()); // 是否打印格式化器
		formDataBindingDTO.setControlDataSource(formDataBinding.getControlDataSource()); // 控件值来源类型

		formDataBindingDTO.setDefaultValue(formDataBinding.getDefaultValue()); // 默认值
		formDataBindingDTO.setControlType(formDataBinding.getControlType());// 控件类型
		formDataBindingDTO.setDataRequired(formDataBinding.getDataRequired()); // 要求数据录入是
		formDataBindingDTO.setRequiredMessage(formDataBinding.getRequiredMessage()); // 控件校验信息
		formDataBindingDTO.setUnitConversionForward(formDataBinding.getUnitConversionForward());// 控件单位转换JSON表达式（正向）
		formDataBindingDTO.setUnitConversionInverse(formDataBinding.getUnitConversionInverse());// 控件单位转换JSON表达式（逆向）
		formDataBindingDTO.setSortNo(formDataBinding.getSortNo());
		
		// Without a detail list, the DTO's detail field is not set at all rather than set to an
		// empty list. For FormDataBindingEntity that list is transient, so it stays null unless
		// the caller filled it before converting.
		if(formDataBinding.getFormDataBindingDetails()!=null) {
			// T is inferred from the assignment target, so the compiler does not check that the
			// returned elements are detail DTOs. A mismatch would only appear as a
			// ClassCastException when an element is read.
			List<FormDataBindingDetailDTO> formDataBindingDetailDTOS = FormDTOConverter.toDTO(formDataBinding.getFormDataBindingDetails());
			formDataBindingDTO.setFormDataBindingDetailDTOS(formDataBindingDetailDTOS);
		}
		return formDataBindingDTO;
	}
	
	/**
	 * A null detail throws NullPointerException at its first getter, the same as the revision and
	 * binding overloads.
	 */
	public static FormDataBindingDetailDTO toDTO(FormDataBindingDetail formDataBindingDetail) {
		FormDataBindingDetailDTO formDataBindingDetailDTO = new FormDataBindingDetailDTO();
		formDataBindingDetailDTO.setId(formDataBindingDetail.getId());
		formDataBindingDetailDTO.setFormDataBindingId(formDataBindingDetail.getFormDataBindingId()); // 关联表单明细数据绑定明细ID
		formDataBindingDetailDTO.setControlId(formDataBindingDetail.getControlId()); // 控件ID
		formDataBindingDetailDTO.setControlName(formDataBindingDetail.getControlName()); // 控件名称
		formDataBindingDetailDTO.setBusinessDataObjectDetail(formDataBindingDetail.getBusinessDataObjectDetail()); // 表单业务数据对象明细
		formDataBindingDetailDTO.setControlDalueDescription(formDataBindingDetail.getControlDalueDescription()); // 控件值说明
		formDataBindingDetailDTO.setControlDataSource(formDataBindingDetail.getControlDataSource()); // 控件值来源类型
		formDataBindingDetailDTO.setDefaultValue(formDataBindingDetail.getDefaultValue()); // 默认值
		formDataBindingDetailDTO.setColumnName(formDataBindingDetail.getColumnName()); // 关联列名
		formDataBindingDetailDTO.setDataRequired(formDataBindingDetail.getDataRequired()); // 数据要求输入
		formDataBindingDetailDTO.setControlType(formDataBindingDetail.getControlType()); // 控件类型
		formDataBindingDetailDTO.setUnitConversionForward(formDataBindingDetail.getUnitConversionForward()); // 控件单位转换JSON表达式（正向）
		formDataBindingDetailDTO.setUnitConversionInverse(formDataBindingDetail.getUnitConversionInverse()); // 控件单位转换JSON表达式（逆向）
		formDataBindingDetailDTO.setRequiredMessage(formDataBindingDetail.getRequiredMessage()); // 控件校验信息
		formDataBindingDetailDTO.setSortNo(formDataBindingDetail.getSortNo());
		return formDataBindingDetailDTO;
	}
	
	
	/**
	 * S and T are unrelated type parameters, so the result's element type is whatever the caller
	 * assigns it to. The element conversion itself is done by DTOConverter, which receives this
	 * class.
	 */
	public static <T, S> List<T> toDTO(List<S> elist) {
		return DTOConverter.toDTO(elist, FormDTOConverter.class);
	}
}
