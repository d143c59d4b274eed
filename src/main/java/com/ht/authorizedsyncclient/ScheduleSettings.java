/*
 * Holds schedule settings, all kept as text: interval, day of week, day of month and time of day,
 * read from a SOAP response object. The constructor checks each of the four properties in turn and
 * copies its string form. A missing or null property, or one that is neither a SoapPrimitive nor a
 * String, leaves that field null.
 */
package com.ht.authorizedsyncclient;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ScheduleSettings {
	public String interval;

	public String dayOfWeek;

	public String dayOfMonth;

	public String timeOfDay;

	// Default constructor
	public ScheduleSettings() {
	}

	/**
	 * A field keeps its default when the object is null or the property is missing.
	 */
	public ScheduleSettings(SoapObject inObj) {
		if (inObj == null)
			return;

		if (inObj.hasProperty("Interval")) {
			Object value = inObj.getProperty("Interval");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				interval = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				interval = (String) value;
			}
		}

		if (inObj.hasProperty("DayOfWeek")) {
			Object value = inObj.getProperty("DayOfWeek");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				dayOfWeek = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				dayOfWeek = (String) value;
			}
		}

		if (inObj.hasProperty("DayOfMonth")) {
			// Day of month stays text too: nothing here parses it, so whatever the service sends,
			// even a value that is not a number, is stored as sent.
			Object value = inObj.getProperty("DayOfMonth");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				dayOfMonth = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				dayOfMonth = (String) value;
			}
		}

		if (inObj.hasProperty("TimeOfDay")) {
			Object value = inObj.getProperty("TimeOfDay");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				timeOfDay = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				timeOfDay = (String) value;
			}
		}
	}
}
