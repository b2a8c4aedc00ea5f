/*
 * Serializable transfer bean that carries every value the Form interface exposes and has a setter
 * for each one. The id, dataModelId and activerevisionId fields are boxed Integers, so null stands
 * for unset.
 */
package com.melnelor.dcc.form.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 表单
 */
public class FormDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String formname;
	private String formtype;
	private String formstyle;
	/**
	 * Holds a java.util.Date, which is mutable; the getter returns the same instance rather than a
	 * copy.
	 */
	private Date createdTime;
	private Integer createdUserId;
	private String remark;
	private String auditstate;
	/**
	 * The Form interface can also set this value through setGuid; no format is checked here.
	 */
	private String guid;
	private String resourcename;
	/**
	 * Refers to a DataModel by its integer id; nothing here loads the model.
	 */
	private Integer dataModelId;
	/**
	 * Id of the active revision, one of the few values that Form lets callers set.
	 */
	private Integer activerevisionId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}

	public String getFormtype() {
		return formtype;
	}

	public void setFormtype(String formtype) {
		this.formtype = formtype;
	}

	public String getFormstyle() {
		return formstyle;
	}

	public void setFormstyle(String formstyle) {
		this.formstyle = formstyle;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Integer getCreatedUserId() {
		return createdUserId;
	}

	public void setCreatedUserId(Integer createdUserId) {
		this.createdUserId = createdUserId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAuditstate() {
		return auditstate;
	}

	public void setAuditstate(String auditstate) {
		this.auditstate = auditstate;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getResourcename() {
		return resourcename;
	}

	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	public Integer getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(Integer dataModelId) {
		this.dataModelId = dataModelId;
	}

	public Integer getActiverevisionId() {
		return activerevisionId;
	}

	public void setActiverevisionId(Integer activerevisionId) {
		this.activerevisionId = activerevisionId;
	}

}
