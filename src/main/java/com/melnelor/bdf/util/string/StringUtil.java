/*
 * Checks for a null or empty string; a string of only whitespace counts as non-empty.
 */
package com.melnelor.bdf.util.string;

public class StringUtil {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

}
