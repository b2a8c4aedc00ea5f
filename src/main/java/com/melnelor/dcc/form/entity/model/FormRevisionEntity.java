/*
 * Maps one stored revision of a form to the DCC_FORMREVISION table through JPA property access, so
 * the persistence provider reads each column from a getter and writes it back through the matching
 * setter. Each revision row carries two binary layout payloads, who made the revision and when, a
 * remark, a revision number and the id of the form it belongs to.
 */
package com.melnelor.dcc.form.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;
import com.melnelor.dcc.form.FormRevision;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * All subclasses share one table. The string column "discriminator" tells rows apart, and plain
 * instances of this class store "base". The index on FK_FORM_ID serves lookups of every revision
 * of one form.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "DCC_FORMREVISION", indexes = @Index(columnList = "FK_FORM_ID"))
@DataBase("model")
public class FormRevisionEntity implements Serializable, FormRevision, AuditableEntity {

	private static final long serialVersionUID = 1741699429375145451L;

	private Integer id;

	/**
	 * Held as raw bytes and mapped as a LOB, so the class never interprets the layout format.
	 */
	private byte[] sheetlayoutcontent;

	private byte[] layoutcontent;

	private Integer revisionuserid;

	private Date revisiondate;

	private Date modifydate;

	private String remark;

	private Integer revisionid;

	private Integer formId;

	public FormRevisionEntity() {
	}

	/**
	 * Sets only the scalar columns. Both layout byte arrays stay null until their setters are
	 * called.
	 */
	public FormRevisionEntity(Integer id, Integer revisionuserid,
			Date revisiondate, Date modifydate, String remark,
			Integer revisionid, Integer formId) {
		this.id = id;
		this.revisionuserid = revisionuserid;
		this.revisiondate = revisiondate;
		this.modifydate = modifydate;
		this.remark = remark;
		this.revisionid = revisionid;
		this.formId = formId;
	}

	/**
	 * The key is drawn from sequence S_DCC_FORMREVISION with allocationSize 1, so each insert
	 * takes exactly one sequence value and no block of ids is cached in memory.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_FORMREVISION", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	/**
	 * Needed by the provider to inject the generated key. Setting it by hand on a new instance
	 * makes the provider treat that instance as already persisted.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Lob
	@Column(name = "SHEETLAYOUTCONTENT")
	public byte[] getSheetlayoutcontent() {
		return sheetlayoutcontent;
	}

	@Override
	public void setSheetlayoutcontent(byte[] sheetlayoutcontent) {
		this.sheetlayoutcontent = sheetlayoutcontent;
	}

	@Override
	@Lob
	@Column(name = "LAYOUTCONTENT")
	public byte[] getLayoutcontent() {
		return this.layoutcontent;
	}

	@Override
	public void setLayoutcontent(byte[] layoutcontent) {
		this.layoutcontent = layoutcontent;
	}

	@Override
	@Column(name = "REVISIONUSERID")
	public Integer getRevisionuserid() {
		return this.revisionuserid;
	}

	public void setRevisionuserid(Integer revisionuserid) {
		this.revisionuserid = revisionuserid;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date. The length of 7 only affects generated
	 * DDL.
	 */
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REVISIONDATE", length = 7)
	public Date getRevisiondate() {
		return this.revisiondate;
	}

	public void setRevisiondate(Date revisiondate) {
		this.revisiondate = revisiondate;
	}

	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "MODIFYDATE", length = 7)
	public Date getModifydate() {
		return this.modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	/**
	 * Remarks longer than 2000 characters exceed the column and are rejected by the database on
	 * write.
	 */
	@Override
	@Column(name = "REMARK", length = 2000)
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	@Column(name = "REVISIONID")
	public Integer getRevisionid() {
		return this.revisionid;
	}

	public void setRevisionid(Integer revisionid) {
		this.revisionid = revisionid;
	}

	/**
	 * Stored as a plain integer rather than a mapped association, so loading a revision never
	 * fetches the form itself.
	 */
	@Override
	@Column(name = "FK_FORM_ID")
	public Integer getFormId() {
		return this.formId;
	}

	public void setFormId(Integer formId) {
		this.formId = formId;
	}

}
