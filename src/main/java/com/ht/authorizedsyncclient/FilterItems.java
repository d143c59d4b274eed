package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FilterItems {
	public String name;

	// Default constructor
	public FilterItems() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public FilterItems(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("Name")) {
			Object value = inObj.getProperty("Name");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				name = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				name = (String) value;
			}
		}
	}
}
