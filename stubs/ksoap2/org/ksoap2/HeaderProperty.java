// Stand-in for ksoap2's HeaderProperty (no registry here serves ksoap2): one extra HTTP header
// that HttpTransportSE.call sends with the request.
package org.ksoap2;

public class HeaderProperty {
	private final String key;
	private final String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
