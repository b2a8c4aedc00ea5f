/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.melnelor.bdf.util.format;

import com.alibaba.fastjson.JSON;

public class JSONUtil {

	public static String serialize(Object object) {
		return JSON.toJSONString(object);
	}

}
