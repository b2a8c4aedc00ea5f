/*
 * Persistent field of a data object, mapped to BDE_DATAOBJECTDETAIL and exposed read-only through
 * DataObjectDetail. Each row points to its data object through an indexed integer column.
 * DataModelServiceImpl reads the rows of one object in id order and turns each into a
 * MetaObjectProperty made of the metadata item name and the display name.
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
 * The discriminator column holds 'base' for rows of this class.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "BDE_DATAOBJECTDETAIL", indexes = @Index(columnList = "FK_DATAOBJECT_ID"))
@DataBase("model")
public class DataObjectDetailEntity implements Serializable, DataObjectDetail, AuditableEntity {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer dataObjectId; // 数据对象ID
	private String objdetailname; // 显示名
	private String metadataobjectitem; // 元数据字段名

	/**
	 * Ids are drawn one at a time from S_BDE_DATAOBJECTDETAIL, so the properties built in id order
	 * follow the order in which the ids were drawn.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_BDE_DATAOBJECTDETAIL", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Column(name = "FK_DATAOBJECT_ID")
	public Integer getDataObjectId() {
		return dataObjectId;
	}

	public void setDataObjectId(Integer dataObjectId) {
		this.dataObjectId = dataObjectId;
	}

	@Override
	@Column(name = "OBJDETAILNAME", length = 200)
	public String getObjdetailname() {
		return objdetailname;
	}

	public void setObjdetailname(String objdetailname) {
		this.objdetailname = objdetailname;
	}

	/**
	 * Becomes the javaName of the MetaObjectProperty built from this row, while the display name
	 * becomes its description.
	 */
	@Override
	@Column(name = "METADATAOBJECTITEM", length = 200)
	public String getMetadataobjectitem() {
		return metadataobjectitem;
	}

	public void setMetadataobjectitem(String metadataobjectitem) {
		this.metadataobjectitem = metadataobjectitem;
	}

}
