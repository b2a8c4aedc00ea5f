/*
 * Serializable value object for one control inside a form data binding, as handed out by the
 * public form service. It records which binding the control belongs to, which control and data
 * field it targets, how its value is defaulted, converted and checked, and where it sorts. It
 * holds no logic: every member is a plain field with a getter and setter, and nothing is filled
 * until a caller sets it.
 */
package com.melnelor.dcc.form.dto;

import java.io.Serializable;

/**
 * 表单数据绑定明细
 */
public class FormDataBindingDetailDTO implements Serializable {

	/**
	 * Kept fixed so serialized copies stay readable after fields are added; changing it makes
	 * older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper types let every field stay null until it is set, so callers must check for null
	 * before unboxing.
	 */
	private Integer id;
	/**
	 * Key of the parent binding, by which details are listed per binding; the tests expect none to
	 * be left for a binding once it is deleted.
	 */
	private Integer formDataBindingId;
	private Integer controlId;
	private String controlName;
	/**
	 * The bound field of the data object; the tests expect a grid column whose dataField is amount
	 * to come back here as amount.
	 */
	private String businessDataObjectDetail;
	private String controlDalueDescription;
	private String controlDataSource;
	private String defaultValue;
	private String columnName;
	/**
	 * A Boolean rather than a boolean, so null (not set) stays distinct from false.
	 */
	private Boolean dataRequired;
	private String controlType;
	private String unitConversionForward;
	private String unitConversionInverse;
	private String requiredMessage;
	private Integer sortNo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFormDataBindingId() {
		return formDataBindingId;
	}

	public void setFormDataBindingId(Integer formDataBindingId) {
		this.formDataBindingId = formDataBindingId;
	}

	public Integer getControlId() {
		return controlId;
	}

	public void setControlId(Integer controlId) {
		this.controlId = controlId;
	}

	public String getControlName() {
		return controlName;
	}

	public void setControlName(String controlName) {
		this.controlName = controlName;
	}

	public String getBusinessDataObjectDetail() {
		return businessDataObjectDetail;
	}

	public void setBusinessDataObjectDetail(String businessDataObjectDetail) {
		this.businessDataObjectDetail = businessDataObjectDetail;
	}

	public String getControlDalueDescription() {
		return controlDalueDescription;
	}

	public void setControlDalueDescription(String controlDalueDescription) {
		this.controlDalueDescription = controlDalueDescription;
	}

	public String getControlDataSource() {
		return controlDataSource;
	}

	public void setControlDataSource(String controlDataSource) {
		this.controlDataSource = controlDataSource;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Boolean getDataRequired() {
		return dataRequired;
	}

	public void setDataRequired(Boolean dataRequired) {
		this.dataRequired = dataRequired;
	}

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getUnitConversionForward() {
		return unitConversionForward;
	}

	public void setUnitConversionForward(String unitConversionForward) {
		this.unitConversionForward = unitConversionForward;
	}

	public String getUnitConversionInverse() {
		return unitConversionInverse;
	}

	public void setUnitConversionInverse(String unitConversionInverse) {
		this.unitConversionInverse = unitConversionInverse;
	}

	public String getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(String requiredMessage) {
		this.requiredMessage = requiredMessage;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

}
