/*
 * Serializable transfer bean for one control binding that holds the values the FormDataBinding
 * interface exposes plus a list of column DTOs. Unlike FormDataBinding, it has a setter for every
 * field, including controlId. The two formatter flags are named inputFormatter and printFormatter
 * here, while the interface uses getIsInputFormatter and getIsPrintFormatter, so their bean
 * property names differ from the interface's. The data model, data object and object detail are
 * held as strings.
 */
package com.melnelor.dcc.form.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 表单数据绑定
 */
public class FormDataBindingDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * Together, the form id and revision id place the binding in one revision of one form.
	 */
	private Integer formId;
	private Integer revisionId;
	private Integer controlId;
	private String controlName;
	/**
	 * Held as strings, while the entities link to each other by integer ids.
	 */
	private String dataModel;
	private String dataObject;
	private String dataObjectDetail;
	private String controlFormatter;
	/**
	 * A boxed Boolean, so null means the flag was never set, apart from true and false; the same
	 * holds for printFormatter and dataRequired.
	 */
	private Boolean inputFormatter;
	private Boolean printFormatter;
	private String controlDataSource;
	private String defaultValue;
	private String controlType;
	private Boolean dataRequired;
	private String requiredMessage;
	/**
	 * The forward and inverse unit conversions are kept as plain strings, and nothing here applies
	 * them.
	 */
	private String unitConversionForward;
	private String unitConversionInverse;
	/**
	 * Ordering key among bindings; it is a boxed Integer, so it may be null.
	 */
	private Integer sortNo;
	/**
	 * Columns of a table control; this is null until set, because no list is created here. The
	 * bean property name taken from the getter is formDataBindingDetailDTOS.
	 */
	private List<FormDataBindingDetailDTO> formDataBindingDetailDTOS;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFormId() {
		return formId;
	}

	public void setFormId(Integer formId) {
		this.formId = formId;
	}

	public Integer getRevisionId() {
		return revisionId;
	}

	public void setRevisionId(Integer revisionId) {
		this.revisionId = revisionId;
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

	public String getDataModel() {
		return dataModel;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

	public String getDataObject() {
		return dataObject;
	}

	public void setDataObject(String dataObject) {
		this.dataObject = dataObject;
	}

	public String getDataObjectDetail() {
		return dataObjectDetail;
	}

	public void setDataObjectDetail(String dataObjectDetail) {
		this.dataObjectDetail = dataObjectDetail;
	}

	public String getControlFormatter() {
		return controlFormatter;
	}

	public void setControlFormatter(String controlFormatter) {
		this.controlFormatter = controlFormatter;
	}

	public Boolean getInputFormatter() {
		return inputFormatter;
	}

	public void setInputFormatter(Boolean inputFormatter) {
		this.inputFormatter = inputFormatter;
	}

	public Boolean getPrintFormatter() {
		return printFormatter;
	}

	public void setPrintFormatter(Boolean printFormatter) {
		this.printFormatter = printFormatter;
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

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public Boolean getDataRequired() {
		return dataRequired;
	}

	public void setDataRequired(Boolean dataRequired) {
		this.dataRequired = dataRequired;
	}

	public String getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(String requiredMessage) {
		this.requiredMessage = requiredMessage;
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

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public List<FormDataBindingDetailDTO> getFormDataBindingDetailDTOS() {
		return formDataBindingDetailDTOS;
	}

	public void setFormDataBindingDetailDTOS(List<FormDataBindingDetailDTO> formDataBindingDetailDTOS) {
		this.formDataBindingDetailDTOS = formDataBindingDetailDTOS;
	}

}
