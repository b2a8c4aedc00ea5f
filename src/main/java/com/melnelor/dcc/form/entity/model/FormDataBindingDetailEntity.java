/*
 * Maps one detail row of a control's data binding to table DCC_FORMDATABINDINGDETAIL and exposes
 * it through the FormDataBindingDetail interface. JPA reads the annotations on the getters, so
 * each getter/setter pair is a persistent property and the fields carry no mapping. The parent
 * binding is held only as the integer formDataBindingId, indexed for lookups, with no JPA
 * association. As a result, loading or deleting details together with their binding is up to the
 * code using this entity.
 */
package com.melnelor.dcc.form.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;
import com.melnelor.dcc.form.FormDataBindingDetail;

import java.io.Serializable;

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

@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "DCC_FORMDATABINDINGDETAIL", indexes = { @Index(columnList = "FK_FORMDATABINDING_ID") })
@DataBase("model")
public class FormDataBindingDetailEntity implements Serializable,FormDataBindingDetail,AuditableEntity {

	private static final long serialVersionUID = -30121932778521599L;

	private Integer id;
	// Holds the owning binding's ID as a plain Integer. With no association, this entity neither
	// loads nor checks the referenced binding.
	private Integer formDataBindingId; // 关联表单明细数据绑定明细ID
	private Integer controlId; // 控件ID
	private String controlName; // 控件名称
	private String businessDataObjectDetail; // 表单业务数据对象明细
	private String controlDalueDescription; // 控件值说明
	private String controlDataSource; // 控件值来源类型
	private String defaultValue; // 默认值
	private String controlType; // 控件类型
	private String columnName; // 关联列名
	// A boxed Boolean keeps "not set" (null) distinct from false.
	private Boolean dataRequired; // 数据要求输入
	private String unitConversionForward; // 控件单位转换JSON表达式（正向）
	private String unitConversionInverse; // 控件单位转换JSON表达式（逆向）
	private String requiredMessage; // 控件校验信息
	private Integer sortNo;  // 排序号

	@Override
	@Column(name = "FK_FORMDATABINDING_ID" )
	public Integer getFormDataBindingId() {
		return formDataBindingId;
	}

	@Override
	public void setFormDataBindingId(Integer formDataBindingId) {
		this.formDataBindingId = formDataBindingId;
	}

	@Override
	@Column(name = "CONTROLID" )
	public Integer getControlId() {
		return controlId;
	}

	public void setControlId(Integer controlId) {
		this.controlId = controlId;
	}

	
	// With property access, JPA pairs setters with getters by name, so this setter's position away
	// from getDefaultValue does not matter.
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	@Column(name = "CONTROLNAME" ,length = 200)
	public String getControlName() {
		return controlName;
	}

	@Override
	public void setControlName(String controlName) {
		this.controlName = controlName;
	}

	@Override
	@Column(name = "BUSINESSDATAOBJECTDETAIL",length=200)
	public String getBusinessDataObjectDetail() {
		return businessDataObjectDetail;
	}

	@Override
	public void setBusinessDataObjectDetail(String businessDataObjectDetail) {
		this.businessDataObjectDetail = businessDataObjectDetail;
	}

	@Override
	@Column(name = "CONTROLDALUEDESCRIPTION",length=200)
	public String getControlDalueDescription() {
		return controlDalueDescription;
	}

	public void setControlDalueDescription(String controlDalueDescription) {
		this.controlDalueDescription = controlDalueDescription;
	}

	@Override
	@Column(name = "CONTROLDATASOURCE",length=200)
	public String getControlDataSource() {
		return controlDataSource;
	}

	public void setControlDataSource(String controlDataSource) {
		this.controlDataSource = controlDataSource;
	}

	@Override
	@Column(name = "DEFAULTVALUE",length=500)
	public String getDefaultValue() {
		return defaultValue;
	}
	
	@Override
	@Column(name = "COLUMNNAME",length=200)
	public String getColumnName() {
		return columnName;
	}

	@Override
	public void setColumnName(String columnName) {
		this.columnName = columnName;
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
	@Column(name = "REQUIREDMESSAGE",length=256)
	public String getRequiredMessage() {
		return requiredMessage;
	}

	public void setRequiredMessage(String requiredMessage) {
		this.requiredMessage = requiredMessage;
	}



	// With allocationSize 1, each insert draws exactly one value from S_DCC_FORMDATABINDINGDETAIL
	// instead of reserving a block in memory. ID is unique and not null, and a new entity's id
	// stays null until it is persisted.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_FORMDATABINDINGDETAIL", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false )
	public Integer getId() {
		return id;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
	@Override
	@Column(name = "SORTNO")
	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	@Override
	@Column(name = "CONTROLTYPE" ,length = 200)
	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}
	
	
	
}
