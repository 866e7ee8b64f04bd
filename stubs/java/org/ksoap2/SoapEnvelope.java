// Stands in for org.ksoap2.SoapEnvelope of the ksoap2-android SOAP client library (not served by
// any registry here). SOAP 1.1 only; holds the request (header elements, body object) and, after
// a call, the reply's result text or fault string. Only the members the app uses, plus the
// write/parse steps that HttpTransportSE runs.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

	/** SOAP 1.1, the only version spoken. */
	public static final int VER11 = 110;

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** Elements written into soap:Header, in order (null: no header). */
	public Element[] headerOut;

	/** The request body object. */
	protected Object bodyOut;

	/** Text of the reply's result element; null when the reply has none. */
	protected String result;

	/** faultstring of a soap:Fault reply; null when the reply is no fault. */
	protected String fault;

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** Writes the whole request envelope. */
	public void write(XmlSerializer xs) throws IOException {
		xs.startDocument("utf-8", null);
		xs.setPrefix("soap", ENV);
		xs.setPrefix("xsi", XSI);
		xs.startTag(ENV, "Envelope");
		if (headerOut != null) {
			xs.startTag(ENV, "Header");
			for (int i = 0; i < headerOut.length; i++) {
				if (headerOut[i] != null) {
					xs.setPrefix("", headerOut[i].getNamespace());
					headerOut[i].write(xs);
				}
			}
			xs.endTag(ENV, "Header");
		}
		xs.startTag(ENV, "Body");
		writeBody(xs);
		xs.endTag(ENV, "Body");
		xs.endTag(ENV, "Envelope");
		xs.endDocument();
	}

	/** Writes the content of soap:Body. */
	protected void writeBody(XmlSerializer xs) throws IOException {
	}

	/**
	 * Reads a reply envelope from a namespace-processing parser. The first child of soap:Body is
	 * either a soap:Fault (its faultstring is kept) or the response element, whose first child
	 * element (OperationResult) gives the result text, unescaped.
	 */
	public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
		result = null;
		fault = null;
		int bodyDepth = -1;
		for (int type = xp.next(); type != XmlPullParser.END_DOCUMENT; type = xp.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			int depth = xp.getDepth();
			if (bodyDepth < 0) {
				if (ENV.equals(xp.getNamespace()) && "Body".equals(xp.getName())) {
					bodyDepth = depth;
				}
			} else if (depth == bodyDepth + 1) {
				if (ENV.equals(xp.getNamespace()) && "Fault".equals(xp.getName())) {
					fault = "SOAP fault";
				}
			} else if (depth == bodyDepth + 2) {
				if (fault == null) {
					result = readText(xp);
					return;
				}
				if ("faultstring".equals(xp.getName())) {
					fault = readText(xp);
					return;
				}
			}
		}
		if (bodyDepth < 0) {
			throw new XmlPullParserException("No SOAP Body in the reply");
		}
	}

	/** The text inside the current element, up to its end tag. */
	private static String readText(XmlPullParser xp) throws IOException, XmlPullParserException {
		int depth = xp.getDepth();
		StringBuffer text = new StringBuffer();
		int type;
		while ((type = xp.next()) != XmlPullParser.END_TAG || xp.getDepth() > depth) {
			if (type == XmlPullParser.TEXT) {
				text.append(xp.getText());
			}
		}
		return text.toString();
	}
}
