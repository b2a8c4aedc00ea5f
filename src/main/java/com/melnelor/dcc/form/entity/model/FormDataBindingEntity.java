/*
 * Maps a binding between a form control and data model objects onto table DCC_FORMDATABINDING,
 * implementing FormDataBinding. Each row ties a control, by indexed integer form ID and revision
 * ID, to a data model, object and object detail. It also carries formatter flags, a default value,
 * required-input rules and unit-conversion expressions. Its detail rows live in a separate table
 * and are attached only through the transient formDataBindingDetails list, which JPA neither loads
 * nor saves. The caller fills that list, and FormDTOConverter copies it when it is not null.
 */
package com.melnelor.dcc.form.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Rows written from this class carry "base" in the discriminator column. The two indexes support
 * looking up bindings by form and by revision.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "DCC_FORMDATABINDING", indexes = { @Index(columnList = "FK_FORM_ID"),@Index(columnList = "FK_REVISION_ID") })
@DataBase("model")
public class FormDataBindingEntity implements Serializable, FormDataBinding,AuditableEntity {

	private static final long serialVersionUID = -3724209801069091609L;
	
	private Integer id;
	private Integer formId; // 表单id
	// Stored as the integer column FK_REVISION_ID with no JPA association, so the revision is
	// neither loaded nor checked from here.
	private Integer revisionId; // 版本编码
	private Integer controlId; // 控件ID
	private String controlName; // 控件名称
	private String dataModel; // 数据模型
	private String dataObject; // 数据对象
	private String dataObjectDetail; // 数据对象明细
	private String controlFormatter; // 控件格式化器
	// Boxed Booleans allow null as a third state apart from true and false. The getters keep the
	// "Is" prefix, and those are the names FormDTOConverter reads.
	private Boolean isInputFormatter; // 是否输入格式化器
	private Boolean isPrintFormatter; // 是否打印格式化器
	private String controlDataSource; // 控件值来源类型
	private String defaultValue; // 默认值
	private String controlType; // 控件类型
	private Boolean dataRequired; // 是否要求输入数据
	private String unitConversionForward; // 控件单位转换JSON表达式（正向）
	private String unitConversionInverse; // 控件单位转换JSON表达式（逆向）
	private String requiredMessage; // 控件校验信息
	private Integer sortNo; // 排序号
	
	
	// Not persisted, since its getter is @Transient. The list is null on a fresh or freshly loaded
	// entity until a caller sets it.
	private List<FormDataBindingDetail> formDataBindingDetails;  // 数据绑定明细
	
	// Property access follows from this @Id on the getter. With allocationSize 1, each insert
	// takes one value from its own sequence, S_DCC_FORMDATABINDING.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_FORMDATABINDING", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false )
	public Integer getId() {
		return id;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
	@Override
	@Column(name = "FK_FORM_ID" )
	public Integer getFormId() {
		return formId;
	}
	

	@Override
	public void setFormId(Integer formId) {
		this.formId = formId;
	}

	@Override
	@Column(name = "FK_REVISION_ID" )
	public Integer getRevisionId() {
		return revisionId;
	}

	@Override
	public void setRevisionId(Integer revisionId) {
		this.revisionId = revisionId;
	}

	@Override
	@Column(name = "CONTROLID" )
	public Integer getControlId() {
		return controlId;
	}

	public void setControlId(Integer controlId) {
		this.controlId = controlId;
	}

	// Native SQL against this table must use the column name exactly as declared here,
	// CONTORLNAME, which differs from CONTROLNAME in the detail table.
	@Override
	@Column(name = "CONTORLNAME",length = 200)
	public String getControlName() {
		return controlName;
	}

	@Override
	public void setControlName(String controlName) {
		this.controlName = controlName;
	}

	@Override
	@Column(name = "DATAMODEL",length = 200)
	public String getDataModel() {
		return dataModel;
	}

	@Override
	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

	@Override
	@Column(name = "DATAOBJECT",length = 200)
	public String getDataObject() {
		return dataObject;
	}

	@Override
	public void setDataObject(String dataObject) {
		this.dataObject = dataObject;
	}

	@Override
	@Column(name = "DATAOBJECTDETAIL",length = 200)
	public String getDataObjectDetail() {
		return dataObjectDetail;
	}

	@Override
	public void setDataObjectDetail(String dataObjectDetail) {
		this.dataObjectDetail = dataObjectDetail;
	}

	@Override
	@Column(name = "CONTROLFORMATTER",length = 200)
	public String getControlFormatter() {
		return controlFormatter;
	}

	public void setControlFormatter(String controlFormatter) {
		this.controlFormatter = controlFormatter;
	}

	@Override
	@Column(name = "ISINPUTFORMATTER",scale = 0, precision = 1)
	public Boolean getIsInputFormatter() {
		return isInputFormatter;
	}

	public void setIsInputFormatter(Boolean isInputFormatter) {
		this.isInputFormatter = isInputFormatter;
	}

	@Override
	@Column(name = "ISPRINTFORMATTER",scale = 0, precision = 1)
	public Boolean getIsPrintFormatter() {
		return isPrintFormatter;
	}

	public void setIsPrintFormatter(Boolean isPrintFormatter) {
		this.isPrintFormatter = isPrintFormatter;
	}

	@Override
	@Column(name = "CONTROLDATASOURCE",length=200)
	public String getControlDataSource() {
		return controlDataSource;
	}

	public void setControlDataSource(String controlDataSource) {
		this.controlDataSource = controlDataSource;
	}

	// DEFAULTVALUE allows 500 characters, matching the detail table.
	@Override
	@Column(name = "DEFAULTVALUE",length=500)
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	@Override
	@Column(name = "CONTROLTYPE" ,length = 200)
	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}
	
	@Override
	@Column(name = "DATAREQUIRED")
	public Boolean getDataRequired() {
		return dataRequired;
	}

	public void setDataRequired(Boolean dataRequired) {
		this.dataRequired = dataRequired;
	}

	@Override
	@Column(name = "REQUIREDMESSAGE",length=256)
	public String getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(String requiredMessage) {
		this.requiredMessage = requiredMessage;
	}

	@Override
	@Column(name = "UNITCONVERSIONFORWARD",length=64)
	public String getUnitConversionForward() {
		return unitConversionForward;
	}

	public void setUnitConversionForward(String unitConversionForward) {
		this.unitConversionForward = unitConversionForward;
	}

	@Override
	@Column(name = "UNITCONVERSIONINVERSE",length=64)
	public String getUnitConversionInverse() {
		return unitConversionInverse;
	}

	public void setUnitConversionInverse(String unitConversionInverse) {
		this.unitConversionInverse = unitConversionInverse;
	}
	
	@Override
	@Column(name = "SORTNO")
	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	// @Transient is required here: under property access every getter is mapped, and without it
	// JPA would try to persist this List of interface-typed details as a column.
	@Override
	@Transient
	public List<FormDataBindingDetail> getFormDataBindingDetails() {
		return formDataBindingDetails;
	}

	// Stores the caller's list as given. Persisting the detail rows is handled separately, not
	// through this entity.
	@Override
	public void setFormDataBindingDetails(List<FormDataBindingDetail> formDataBindingDetails) {
		this.formDataBindingDetails = formDataBindingDetails;
	}

	
	
	
	
	
}
