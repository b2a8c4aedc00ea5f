/*
 * Contract for binding one form control, within a form revision, to a data model, a data object
 * and an object detail, with settings for formatting, data source, default value, required check
 * and unit conversion.
 */
package com.melnelor.dcc.form;

import java.util.List;

/**
 * 表单控件的数据绑定
 */
public interface FormDataBinding {

	Integer getId();

	void setId(Integer id);

	Integer getFormId();

	void setFormId(Integer formId);

	Integer getRevisionId();

	void setRevisionId(Integer revisionId);

	Integer getControlId();

	String getControlName();

	void setControlName(String controlName);

	String getDataModel();

	void setDataModel(String dataModel);

	String getDataObject();

	void setDataObject(String dataObject);

	String getDataObjectDetail();

	void setDataObjectDetail(String dataObjectDetail);

	String getControlFormatter();

	Boolean getIsInputFormatter();

	Boolean getIsPrintFormatter();

	String getControlDataSource();

	String getDefaultValue();

	String getControlType();

	Boolean getDataRequired();

	String getRequiredMessage();

	String getUnitConversionForward();

	String getUnitConversionInverse();

	Integer getSortNo();

	/**
	 * Detail rows, each a FormDataBindingDetail, for controls that have columns, such as tables.
	 */
	List<FormDataBindingDetail> getFormDataBindingDetails();

	void setFormDataBindingDetails(List<FormDataBindingDetail> formDataBindingDetails);

}
