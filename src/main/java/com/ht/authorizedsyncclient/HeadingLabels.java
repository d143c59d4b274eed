/*
 * Holds a heading's code and name read from a SOAP response object; the constructor copies each of
 * the two properties when it comes as a SoapPrimitive or a String and otherwise leaves that field
 * null.
 */
package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HeadingLabels {
	public String code;

	public String name;

	// Default constructor
	public HeadingLabels() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public HeadingLabels(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("Code")) {
			Object value = inObj.getProperty("Code");
			// Exact class match, so a subclass of SoapPrimitive is skipped.
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				code = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				code = (String) value;
			}
		}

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
