/*
 * Holds one filter's settings read from a SOAP response object: three text fields, a whole-number
 * order and a visibility flag. The constructor looks up each named property in turn and copies it
 * from a SoapPrimitive's text or from a plain value of the matching type. Any field whose property
 * is absent keeps its default of null, 0 or false.
 */
package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FilterSettings {
	public String name;

	public String filterKey;

	public String code;

	public int order;

	public boolean isVisible;

	// Default constructor
	public FilterSettings() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public FilterSettings(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("Name")) {
			Object value = inObj.getProperty("Name");
			// The class must be exactly SoapPrimitive, not a subclass; any other value, such as a
			// nested SoapObject, leaves the field unchanged.
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				name = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				name = (String) value;
			}
		}

		if (inObj.hasProperty("FilterKey")) {
			Object value = inObj.getProperty("FilterKey");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				filterKey = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				filterKey = (String) value;
			}
		}

		if (inObj.hasProperty("Code")) {
			Object value = inObj.getProperty("Code");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				code = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				code = (String) value;
			}
		}

		if (inObj.hasProperty("Order")) {
			Object value = inObj.getProperty("Order");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				// Text "3" gives 3; text that is not a whole number makes Integer.parseInt throw,
				// so the whole constructor fails instead of keeping 0.
				order = Integer.parseInt(((SoapPrimitive) value).toString());
			} else if (value != null && value instanceof Number) {
				order = (Integer) value;
			}
		}

		if (inObj.hasProperty("IsVisible")) {
			Object value = inObj.getProperty("IsVisible");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				// parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
				// yield false.
				isVisible = Boolean.parseBoolean(((SoapPrimitive) value).toString());
			} else if (value != null && value instanceof Boolean) {
				isVisible = (Boolean) value;
			}
		}
	}
}
