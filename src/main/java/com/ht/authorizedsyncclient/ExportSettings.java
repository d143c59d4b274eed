package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ExportSettings {
	public boolean canExport;

	// Default constructor
	public ExportSettings() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public ExportSettings(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("CanExport")) {
			Object value = inObj.getProperty("CanExport");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				canExport = Boolean.parseBoolean(((SoapPrimitive) value).toString());
			} else if (value != null && value instanceof Boolean) {
				canExport = (Boolean) value;
			}
		}
	}
}
