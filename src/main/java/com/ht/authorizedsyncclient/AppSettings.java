package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AppSettings {
	public String appVersion;

	// Default constructor
	public AppSettings() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public AppSettings(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("AppVersion")) {
			Object value = inObj.getProperty("AppVersion");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				appVersion = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				appVersion = (String) value;
			}
		}
	}
}
