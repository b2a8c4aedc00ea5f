/*
 * One control in a parsed form layout, linked into a tree through parentId and children. It
 * carries the data object and field it binds to, a required flag with its tip, and the column
 * headers used when the control is a grid.
 */
package com.melnelor.dcc.form.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单布局中的控件
 */
public class UIControl {

	private String id;
	private String type;
	private String parentId;
	private String objectName; // 绑定的数据对象
	private String objectField; // 绑定的字段
	/**
	 * Primitive, so a control that was never set up is not required.
	 */
	private boolean required;
	private String requiredTip;
	/**
	 * Both lists start empty and have no setters, so callers fill them through the getters and
	 * never see null.
	 */
	private List<UIControlHeader> headerList = new ArrayList<UIControlHeader>();
	private List<UIControl> children = new ArrayList<UIControl>();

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectField() {
		return objectField;
	}

	public void setObjectField(String objectField) {
		this.objectField = objectField;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getRequiredTip() {
		return requiredTip;
	}

	public void setRequiredTip(String requiredTip) {
		this.requiredTip = requiredTip;
	}

	public List<UIControlHeader> getHeaderList() {
		return headerList;
	}

	public List<UIControl> getChildren() {
		return children;
	}

}
