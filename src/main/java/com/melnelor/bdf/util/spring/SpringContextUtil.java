/*
 * Keeps the application context that Spring hands this component in a static field, so that static
 * code can fetch beans by name.
 */
package com.melnelor.bdf.util.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 以静态方法取得应用上下文中的 bean
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static Object getBean(String name) {
		// Works only after Spring has created this component; before that the field is null.
		return applicationContext.getBean(name);
	}

}
