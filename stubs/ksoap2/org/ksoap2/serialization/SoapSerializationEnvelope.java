// Stand-in for ksoap2's SoapSerializationEnvelope (no registry here serves ksoap2): writes the
// SOAP 1.1 request envelope around bodyOut and reads a response envelope into bodyIn. In the
// response an element holding text becomes a SoapPrimitive, any other element a SoapObject, and a
// Fault a SoapFault.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class SoapSerializationEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** No type attributes are written either way. */
	public boolean implicitTypes;
	/** Parameters in the operation's namespace, as .NET services read them. */
	public boolean dotNet;
	public Object bodyOut;
	public Object bodyIn;

	/** Only SOAP 1.1 (version 110) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public String toXml() {
		SoapObject op = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>");
		String tag = dotNet ? op.name : "n0:" + op.name;
		xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(op.namespace)).append("\">");
		for (int i = 0; i < op.getPropertyCount(); i++) {
			String name = op.names.get(i);
			Object value = op.values.get(i);
			xml.append('<').append(name).append('>');
			if (value != null)
				xml.append(escape(value.toString()));
			xml.append("</").append(name).append('>');
		}
		return xml.append("</").append(tag).append("></s:Body></s:Envelope>").toString();
	}

	public void parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		int event;
		do {
			event = parser.next();
			if (event == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("No SOAP Body in the response");
		} while (event != XmlPullParser.START_TAG || !"Body".equals(parser.getName()));
		parser.nextTag();
		boolean fault = "Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace());
		Object body = readElement(parser);
		if (fault) {
			SoapObject f = (SoapObject) body;
			body = new SoapFault(String.valueOf(f.getProperty("faultcode")),
					String.valueOf(f.getProperty("faultstring")));
		}
		bodyIn = body;
	}

	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG)
				element.addProperty(parser.getName(), readElement(parser));
			else if (event == XmlPullParser.TEXT)
				text.append(parser.getText());
		}
		if (element.getPropertyCount() == 0 && text.length() > 0)
			return new SoapPrimitive(text.toString());
		return element;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
