/*
 * Holds a data object's metadata: its metadata object name as javaName, its display name as
 * description, and its field properties in id order.
 */
package com.melnelor.dcc.bde.helper;

import java.util.List;

/**
 * 数据对象的元数据
 */
public class MetaObject {

	private final String javaName;
	private final String description;
	/**
	 * Stored as passed, without a copy.
	 */
	private final List<MetaObjectProperty> propertyList;

	public MetaObject(String javaName, String description, List<MetaObjectProperty> propertyList) {
		this.javaName = javaName;
		this.description = description;
		this.propertyList = propertyList;
	}

	public String getJavaName() {
		return javaName;
	}

	public String getDescription() {
		return description;
	}

	public List<MetaObjectProperty> getPropertyList() {
		return propertyList;
	}

}
