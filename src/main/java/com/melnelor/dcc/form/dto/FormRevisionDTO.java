/*
 * Serializable snapshot of one revision of a form: who revised it and when, a remark, its number
 * and the form it belongs to.
 */
package com.melnelor.dcc.form.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 表单版本
 */
public class FormRevisionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer revisionuserid;
	/**
	 * The getters hand back these same mutable Date objects, so a caller that changes one changes
	 * this DTO.
	 */
	private Date revisiondate;
	private Date modifydate;
	private String remark;
	/**
	 * Per-form revision number, distinct from id: the tests expect 1 for a new form, then 2 and 3
	 * for later revisions, while a form's activerevisionId holds the id.
	 */
	private Integer revisionid;
	private Integer formId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRevisionuserid() {
		return revisionuserid;
	}

	public void setRevisionuserid(Integer revisionuserid) {
		this.revisionuserid = revisionuserid;
	}

	public Date getRevisiondate() {
		return revisiondate;
	}

	public void setRevisiondate(Date revisiondate) {
		this.revisiondate = revisiondate;
	}

	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getRevisionid() {
		return revisionid;
	}

	public void setRevisionid(Integer revisionid) {
		this.revisionid = revisionid;
	}

	public Integer getFormId() {
		return formId;
	}

	public void setFormId(Integer formId) {
		this.formId = formId;
	}

}
