/*
 * Result of parsing one form revision's layout: the form and revision ids, the raw layout text,
 * and several views of the same controls. These are a flat list, a map for lookup by string key,
 * the top-level controls and a map of the controls bound to data. It only stores what it is given;
 * none of the collections is created here, so each stays null until set, and keeping them
 * consistent is up to the code that fills them.
 */
package com.melnelor.dcc.form.helper;

import java.util.List;
import java.util.Map;

/**
 * 解析后的表单布局：控件及绑定数据的控件
 */
public class UIView {

	private String id; // 表单ID
	private String revisionId; // 表单版本ID
	private String originalString;
	private List<UIControl> controlList;
	private Map<String, UIControl> controlMap;
	private List<UIControl> topControlList;
	private Map<String, UIControl> dataControlMap;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRevisionId() {
		return revisionId;
	}

	public void setRevisionId(String revisionId) {
		this.revisionId = revisionId;
	}

	public String getOriginalString() {
		return originalString;
	}

	public void setOriginalString(String originalString) {
		this.originalString = originalString;
	}

	public List<UIControl> getControlList() {
		return controlList;
	}

	public void setControlList(List<UIControl> controlList) {
		this.controlList = controlList;
	}

	public Map<String, UIControl> getControlMap() {
		return controlMap;
	}

	public void setControlMap(Map<String, UIControl> controlMap) {
		this.controlMap = controlMap;
	}

	public List<UIControl> getTopControlList() {
		return topControlList;
	}

	public void setTopControlList(List<UIControl> topControlList) {
		this.topControlList = topControlList;
	}

	public Map<String, UIControl> getDataControlMap() {
		return dataControlMap;
	}

	public void setDataControlMap(Map<String, UIControl> dataControlMap) {
		this.dataControlMap = dataControlMap;
	}

}
