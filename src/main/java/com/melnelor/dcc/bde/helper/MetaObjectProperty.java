/*
 * Holds one field's metadata item name as javaName and its display name as description, both fixed
 * at construction.
 */
package com.melnelor.dcc.bde.helper;

/**
 * 元数据对象的属性(数据对象的字段)
 */
public class MetaObjectProperty {

	private final String javaName;
	private final String description;

	public MetaObjectProperty(String javaName, String description) {
		this.javaName = javaName;
		this.description = description;
	}

	public String getJavaName() {
		return javaName;
	}

	public String getDescription() {
		return description;
	}

}
