/*
 * Static helpers that turn loose values into integers, lists into keyed maps, and byte arrays into
 * UTF-8 strings and back.
 */
package com.melnelor.bdf.util.format;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 类型转换
 */
public class Parse {

	public static int getInt(Object value) {
		return getInteger(value, 0);
	}

	public static Integer getInteger(Object value, Integer defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Number) {
			// Numbers are truncated, so 3.9 gives 3; other values are parsed from trimmed text, so
			// " 42 " gives 42 and "4.5" gives the default.
			return ((Number) value).intValue();
		}
		try {
			return Integer.valueOf(value.toString().trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** 以各项的某一属性值为键 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> getMap(Class<K> keyClass, Class<V> valueClass, List<? extends V> list, String property) {
		Map<K, V> map = new LinkedHashMap<K, V>();
		if (list != null) {
			for (V item : list) {
				// A repeated key keeps the position where it was first inserted but holds the last
				// item.
				map.put((K) new BeanWrapperImpl(item).getPropertyValue(property), item);
			}
		}
		return map;
	}

	public static String blobByte2String(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public static byte[] string2BlobByte(String value) {
		return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
	}

}
