package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Authority {
	public boolean isAuthroized;

	// Default constructor
	public Authority() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public Authority(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("IsAuthroized")) {
			Object value = inObj.getProperty("IsAuthroized");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				isAuthroized = Boolean.parseBoolean(((SoapPrimitive) value).toString());
			} else if (value != null && value instanceof Boolean) {
				isAuthroized = (Boolean) value;
			}
		}
	}
}
