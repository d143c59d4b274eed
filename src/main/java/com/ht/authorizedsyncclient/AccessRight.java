/*
 * Carries one SOAP access-right record of two booleans, IsEnabled and IsEnabledSpecified, for
 * ksoap2. The SoapObject constructor reads them from a response, and getPropertyCount, getProperty
 * and getPropertyInfo expose them at indices 0 and 1 so ksoap2 can write them back under the same
 * element names.
 */
package com.ht.authorizedsyncclient;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AccessRight implements KvmSerializable {
	public boolean isEnabled;

	public boolean isEnabledSpecified;

	// Default constructor
	public AccessRight() {
	}

	/**
	 * A null input or a missing element leaves the matching field at false.
	 */
	public AccessRight(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("IsEnabled")) {
			Object value = inObj.getProperty("IsEnabled");
			// Only an object whose class is exactly SoapPrimitive takes this branch. Its text goes
			// through Boolean.parseBoolean, so "true" in any letter case gives true, and anything
			// else, such as "1", gives false.
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				isEnabled = Boolean.parseBoolean(((SoapPrimitive) value)
						.toString());
			} else if (value != null && value instanceof Boolean) {
				isEnabled = (Boolean) value;
			}
		}

		if (inObj.hasProperty("IsEnabledSpecified")) {
			Object value = inObj.getProperty("IsEnabledSpecified");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				isEnabledSpecified = Boolean.parseBoolean(((SoapPrimitive) value)
						.toString());
			} else if (value != null && value instanceof Boolean) {
				isEnabledSpecified = (Boolean) value;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return isEnabled;
		case 1:
			return isEnabledSpecified;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch (propertyIndex) {
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsEnabled";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsEnabledSpecified";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}
}
