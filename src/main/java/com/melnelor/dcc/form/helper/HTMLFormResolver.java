/*
 * Turns a JSON form description into a tree of UIControl objects plus three lookup views, and
 * wraps them all in a UIView. All parsing happens in the constructor: objects become controls,
 * arrays are walked as lists of children, and every control is appended in depth-first pre-order
 * to the shared list and alias map. A control also lands in the top-level list when it has no
 * parent, and in the data map when it is bound to data. getUIView then returns the assembled view,
 * or null if parsing failed.
 */
package com.melnelor.dcc.form.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HTMLFormResolver {

	private UIView uiView;
	private String jsonString;

	private List<UIControl> controlList = new ArrayList<UIControl>();
	private Map<String, UIControl> controlMap = new HashMap<String, UIControl>();
	private List<UIControl> topControlList = new ArrayList<UIControl>();
	private Map<String, UIControl> dataControlMap = new HashMap<String, UIControl>();

	public HTMLFormResolver(String jsonString) {
		// The argument must be non-null, because trim() runs outside the try block.
		this.jsonString = jsonString.trim();

		try {
			resolve();

			uiView = new UIView();
			// Receives the constructor argument as passed, not the trimmed field.
			uiView.setOriginalString(jsonString);
			uiView.setControlList(controlList);
			uiView.setControlMap(controlMap);
			uiView.setTopControlList(topControlList);
			uiView.setDataControlMap(dataControlMap);
		} catch (Exception e) {
			// malformed input leaves uiView null
		}
	}

	private void resolve() throws JSONException {
		// Input starting with anything other than { or [ is ignored, which yields a UIView with
		// empty lists rather than null.
		if (jsonString.startsWith("{")) {
			JSONObject jsonObject = new JSONObject(jsonString);
			resolve(jsonObject, null);
		} else if (jsonString.startsWith("[")) {
			JSONArray jsonArray = new JSONArray(jsonString);
			resolve(jsonArray, null);
		}
	}

	private void resolve(JSONObject jsonObject, UIControl parent) throws JSONException {

		if (jsonObject == null) {
			return;
		}

		UIControl control = new UIControl();
		// Both alias and key are mandatory, because getString throws when either is absent and
		// that aborts the whole parse.
		String alias = jsonObject.getString("alias");
		String key = jsonObject.getString("key");
		String dataBinder = null;
		String dataField = null;

		if (jsonObject.has("properties") && !jsonObject.isNull("properties")) {
			JSONObject properties = jsonObject.getJSONObject("properties");

			if (properties.has("dataBinder") && !properties.isNull("dataBinder")) {
				dataBinder = properties.getString("dataBinder");
			}
			if (properties.has("dataField") && !properties.isNull("dataField")) {
				dataField = properties.getString("dataField");
			}

			if (properties.has("required") && !properties.isNull("required")) {
				control.setRequired(properties.getBoolean("required"));
			}
			if (properties.has("requiredTip") && !properties.isNull("requiredTip")) {
				control.setRequiredTip(properties.getString("requiredTip"));
			}

			if (properties.has("header") && !properties.isNull("header")) {
				JSONArray headerArray = properties.getJSONArray("header");

				for (int i = 0; i < headerArray.length(); i++) {
					UIControlHeader header = new UIControlHeader();
					JSONObject headerObject = headerArray.getJSONObject(i);

					if (headerObject.has("id") && !headerObject.isNull("id")) {
						header.setId(headerObject.getString("id"));
					}
					if (headerObject.has("type") && !headerObject.isNull("type")) {
						header.setType(headerObject.getString("type"));
					}
					if (headerObject.has("dataField") && !headerObject.isNull("dataField")) {
						header.setObjectField(headerObject.getString("dataField"));
					}

					// A column without its own dataField falls back to its id; for example
					// {"id":"c1"} gets objectField "c1".
					if (header.getObjectField() == null || header.getObjectField().length() == 0) {
						header.setObjectField(header.getId());
					}

					control.getHeaderList().add(header);
				}
			}
		}

		control.setId(alias);
		control.setType(key);
		control.setObjectName(dataBinder);
		control.setObjectField(dataField);

		// The parent is linked before the recursion into children, so a parent always precedes its
		// descendants in controlList.
		if (parent != null) {
			control.setParentId(parent.getId());
			parent.getChildren().add(control);
		} else {
			topControlList.add(control);
		}

		controlList.add(control);
		// A repeated alias overwrites the earlier entry here and in dataControlMap, while
		// controlList keeps both controls.
		controlMap.put(alias, control);

		// A control counts as data-bound when dataBinder is non-empty and either dataField is
		// non-empty or its key is xui.UI.TreeGrid in any letter case.
		if (dataBinder != null && dataBinder.length() > 0) {
			if (dataField != null && dataField.length() > 0) {
				dataControlMap.put(alias, control);
			} else {
				if ("xui.UI.TreeGrid".equalsIgnoreCase(key)) {
					dataControlMap.put(alias, control);
				}
			}
		}

		if (jsonObject.has("children") && !jsonObject.isNull("children")) {
			resolve(jsonObject.getJSONArray("children"), control);
		}
	}

	/**
	 * Nested arrays are flattened under the same parent, and elements that are neither objects nor
	 * arrays, such as strings or numbers, are skipped.
	 */
	private void resolve(JSONArray jsonArray, UIControl parent) throws JSONException {

		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				if (obj instanceof JSONObject) {
					resolve((JSONObject) obj, parent);
				} else if (obj instanceof JSONArray) {
					resolve((JSONArray) obj, parent);
				}
			}
		}
	}

	public UIView getUIView() {
		return uiView;
	}

}
