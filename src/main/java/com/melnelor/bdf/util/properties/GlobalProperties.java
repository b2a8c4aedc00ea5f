/*
 * Loads global.properties from the classpath once, lazily and under the class lock, and answers
 * lookups with a default.
 */
package com.melnelor.bdf.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 类路径上的全局设置文件 global.properties
 */
public class GlobalProperties {

	public static final String FILE = "global.properties";

	private static Properties properties;

	private static synchronized Properties getProperties() {
		if (properties == null) {
			Properties loaded = new Properties();
			try (InputStream in = GlobalProperties.class.getClassLoader().getResourceAsStream(FILE)) {
				if (in != null) {
					// A missing file leaves the set empty, so every lookup returns its default.
					loaded.load(in);
				}
			} catch (IOException e) {
				// The properties field stays null here, so the next call tries to load the file
				// again.
				throw new UncheckedIOException(e);
			}
			properties = loaded;
		}
		return properties;
	}

	public static String getProperty(String key, String defaultValue) {
		return getProperties().getProperty(key, defaultValue);
	}

}
