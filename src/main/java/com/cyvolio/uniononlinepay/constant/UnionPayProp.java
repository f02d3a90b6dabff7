/*
 * Loads the "mpi" resource bundle once, when the class is first used, and returns its values by
 * key. A missing bundle, or a value that is null or empty, raises an exception.
 */
package com.cyvolio.uniononlinepay.constant;

import java.util.ResourceBundle;

/**
 * 银联参数配置文件读取类
 */
public class UnionPayProp {
	
	private static ResourceBundle resource;
	
	/** 银联配置文件名 */
	public static final String CONFIG = "mpi";
	
	static
	{
		init();
	}
	
	public static void init()
	{
		resource = ResourceBundle.getBundle(CONFIG);
	}
	
	public static String getProperties(String key) throws Exception {
		if (resource == null) {
			throw new Exception("["+CONFIG+".properties] does not contains properties["
					+ key + "]");
		}
		// ResourceBundle.getString throws MissingResourceException for an absent key, so the check
		// below only sees keys that exist.
		String propValue = resource.getString(key);

		if (propValue == null || "".equals(propValue)) {
			throw new Exception("["+CONFIG+".properties] properties["+ key +"] is empty!");
		}

		return propValue;

	}
}
