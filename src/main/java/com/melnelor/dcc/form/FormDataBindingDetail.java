/*
 * Contract for one column of a bound table control: its control, the business data object detail
 * it maps to, its data source, default value, required check, unit conversion and sort order.
 */
package com.melnelor.dcc.form;

/**
 * 表单数据绑定明细(表格控件的列)
 */
public interface FormDataBindingDetail {

	Integer getId();

	void setId(Integer id);

	/**
	 * Links the column to its parent FormDataBinding by id.
	 */
	Integer getFormDataBindingId();

	void setFormDataBindingId(Integer formDataBindingId);

	Integer getControlId();

	String getControlName();

	void setControlName(String controlName);

	String getBusinessDataObjectDetail();

	void setBusinessDataObjectDetail(String businessDataObjectDetail);

	String getControlDalueDescription();

	String getControlDataSource();

	String getDefaultValue();

	String getColumnName();

	void setColumnName(String columnName);

	Boolean getDataRequired();

	String getUnitConversionForward();

	String getUnitConversionInverse();

	String getRequiredMessage();

	Integer getSortNo();

	String getControlType();

}
