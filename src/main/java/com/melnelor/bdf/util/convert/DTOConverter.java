/*
 * Converts each element of a list by calling a public static one-argument toDTO method, found by
 * reflection on a converter class. The method is looked up again for each element, so a list that
 * mixes types can reach different overloads.
 */
package com.melnelor.bdf.util.convert;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 以转换器类的静态 toDTO(单参数) 方法逐个转换列表元素
 */
public class DTOConverter {

	@SuppressWarnings("unchecked")
	public static <T> List<T> toDTO(List<?> list, Class<?> converterClass) {
		// A null list gives null, and an empty list gives an empty result.
		if (list == null) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		for (Object item : list) {
			result.add((T) invoke(findMethod(converterClass, item), item));
		}
		return result;
	}

	private static Method findMethod(Class<?> converterClass, Object item) {
		for (Method method : converterClass.getMethods()) {
			// When several overloads accept the item, which one is taken depends on the order
			// getMethods returns them in.
			if ("toDTO".equals(method.getName()) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(item)) {
				return method;
			}
		}
		throw new IllegalArgumentException("no toDTO for " + item.getClass().getName() + " in " + converterClass.getName());
	}

	private static Object invoke(Method method, Object item) {
		try {
			return method.invoke(null, item);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

}
