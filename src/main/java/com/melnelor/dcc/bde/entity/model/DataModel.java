/*
 * Persistent data model entity whose only mapped property is its sequence id. Its lists of data
 * objects and custom data objects are transient, and the service fills them on each call.
 */
package com.melnelor.dcc.bde.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 数据模型：包含数据对象与自定义数据对象
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "BDE_DATAMODEL")
@DataBase("model")
public class DataModel implements Serializable, AuditableEntity {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private List<DataObject> dataObjects = new ArrayList<DataObject>(); // 数据对象
	private List<CustomDataObject> customDataObjects = new ArrayList<CustomDataObject>(); // 自定义数据对象

	/**
	 * With allocationSize 1, each insert takes the next value of S_BDE_DATAMODEL directly, such as
	 * 1, 2, 3, with no block of ids kept in memory.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_BDE_DATAMODEL", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Not stored: DataObject rows point to their model through FK_DATAMODEL_ID, and this list
	 * holds only what getDataModel put here.
	 */
	@Transient
	public List<DataObject> getDataObjects() {
		return dataObjects;
	}

	public void setDataObjects(List<DataObject> dataObjects) {
		this.dataObjects = dataObjects;
	}

	/**
	 * Not stored; it holds only CustomDataObject rows and is left empty when the service's custom
	 * flag is false.
	 */
	@Transient
	public List<CustomDataObject> getCustomDataObjects() {
		return customDataObjects;
	}

	public void setCustomDataObjects(List<CustomDataObject> customDataObjects) {
		this.customDataObjects = customDataObjects;
	}

}
