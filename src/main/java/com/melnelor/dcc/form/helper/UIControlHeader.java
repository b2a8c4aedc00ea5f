/*
 * One column of a grid control: its id, its type and the data field it binds to, all null until
 * set.
 */
package com.melnelor.dcc.form.helper;

/**
 * 表格控件的列
 */
public class UIControlHeader {

	private String id;
	private String type;
	private String objectField;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getObjectField() {
		return objectField;
	}

	public void setObjectField(String objectField) {
		this.objectField = objectField;
	}

}
