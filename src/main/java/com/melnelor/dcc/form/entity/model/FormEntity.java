/*
 * Maps a form definition to table DCC_FORM through the Form interface. Besides descriptive text
 * columns and the creator's time and user ID, it links by plain integer to a data model and to the
 * active revision, and both links are indexed. The mapping is read from the getters, so
 * getter/setter pairs define the columns. The convenience constructor fills every field except id,
 * which the S_DCC_FORM sequence assigns on insert.
 */
package com.melnelor.dcc.form.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;
import com.melnelor.dcc.form.Form;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "DCC_FORM", indexes = { @Index(columnList = "FK_DATAMODEL_ID"),@Index(columnList = "FK_ACTIVEREVISION_ID") })
@DataBase("model")
public class FormEntity implements Serializable,Form,AuditableEntity {

	private static final long serialVersionUID = -160849103741358533L;

	private Integer id;
	private String formname; // 表单名
	private String formtype; // 表单类别
	private String formstyle; // 表单类型
	private Date createdTime; // 创建时间
	private Integer createdUserId; // 创建人
	private String remark; // 备注
	private String auditstate; // 审核状态
	private String guid; // 全球唯一资源标识GUID
	private String resourcename; // 所属资源名字
	private Integer dataModelId; // 数据模型ID
	private Integer activerevisionId; // 活动表单版本ID
							  
	
	// JPA requires this no-argument constructor to instantiate rows read from the database.
	public FormEntity() {
		super();
	}

	// The resourceid argument is stored as guid and createuserid as createdUserId. id stays null
	// until the entity is persisted.
	public FormEntity(String formname, String formtype, String formstyle, Date createdTime, Integer createuserid,
			String remark, String auditstate, String resourceid, String resourcename, Integer datamodelid,
			Integer activerevisionid) {
		super();
		this.formname = formname;
		this.formtype = formtype;
		this.formstyle = formstyle;
		this.createdTime = createdTime;
		this.createdUserId = createuserid;
		this.remark = remark;
		this.auditstate = auditstate;
		this.guid = resourceid;
		this.resourcename = resourcename;
		this.dataModelId = datamodelid;
		this.activerevisionId = activerevisionid;
	}

	// With allocationSize 1, each insert fetches exactly one value from S_DCC_FORM, so no block of
	// IDs is reserved in memory.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_FORM", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false )
	public Integer getId() {
		return this.id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Column(name = "FORMNAME", length = 200 )
	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}

	@Override
	@Column(name = "FORMTYPE" , length = 200)
	public String getFormtype() {
		return formtype;
	}

	public void setFormtype(String formtype) {
		this.formtype = formtype;
	}

	@Override
	@Column(name = "FORMSTYLE" ,length = 200)
	public String getFormstyle() {
		return formstyle;
	}

	public void setFormstyle(String formstyle) {
		this.formstyle = formstyle;
	}

	// TIMESTAMP stores the time of day as well as the date, so createdTime keeps the full instant
	// the caller set.
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATEDTIME" , length = 7)
	public Date getCreatedTime() {
		return createdTime;
	}

	@Override
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}
	
	@Override
	@Column( name = "CREATEDUSERID")
	public Integer getCreatedUserId() {
		return createdUserId;
	}

	@Override
	public void setCreatedUserId(Integer createuserid) {
		this.createdUserId = createuserid;
	}

	@Override
	@Column( name = "REMARK",length = 2000)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	@Column( name = "AUDITSTATE" ,length = 200 )
	public String getAuditstate() {
		return auditstate;
	}

	public void setAuditstate(String auditstate) {
		this.auditstate = auditstate;
	}

	@Override
	@Column( name = "GUID" ,length = 50)
	public String getGuid() {
		return guid;
	}
	 
	@Override
	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	@Column( name = "RESOURCENAME" ,length = 100)
	public String getResourcename() {
		return resourcename;
	}

	@Override
	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	@Override
	@Column( name = "FK_DATAMODEL_ID" )
	public Integer getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(Integer datamodelid) {
		this.dataModelId = datamodelid;
	}

	@Override
	@Column( name = "FK_ACTIVEREVISION_ID" )
	public Integer getActiverevisionId() {
		return activerevisionId;
	}

	@Override
	public void setActiverevisionId(Integer activerevisionid) {
		this.activerevisionId = activerevisionid;
	}
	


}
