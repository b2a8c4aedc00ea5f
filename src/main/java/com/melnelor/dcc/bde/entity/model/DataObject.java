/*
 * Persistent data object of a data model, mapped to BDE_DATAOBJECT with a string discriminator:
 * plain rows carry 'base' and custom rows carry 'custom'. It links to its model by a plain integer
 * id rather than an association. It also carries a display name and the metadata object name,
 * which becomes the javaName of the MetaObject built from it.
 */
package com.melnelor.dcc.bde.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;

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

/**
 * 数据模型中的数据对象
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "BDE_DATAOBJECT", indexes = @Index(columnList = "FK_DATAMODEL_ID"))
@DataBase("model")
public class DataObject implements Serializable, AuditableEntity {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer dataModelId; // 数据模型ID
	private String objectname; // 显示名
	private String metadataobject; // 元数据对象名

	/**
	 * Ids come from their own sequence, S_BDE_DATAOBJECT, one value per insert, and
	 * CustomDataObject rows draw from it as well.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_BDE_DATAOBJECT", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * A plain column that the table definition indexes, so lookups by dataModelId, such as the one
	 * in getDataModel, can use that index.
	 */
	@Column(name = "FK_DATAMODEL_ID")
	public Integer getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(Integer dataModelId) {
		this.dataModelId = dataModelId;
	}

	@Column(name = "OBJECTNAME", length = 200)
	public String getObjectname() {
		return objectname;
	}

	public void setObjectname(String objectname) {
		this.objectname = objectname;
	}

	@Column(name = "METADATAOBJECT", length = 200)
	public String getMetadataobject() {
		return metadataobject;
	}

	public void setMetadataobject(String metadataobject) {
		this.metadataobject = metadataobject;
	}

}
