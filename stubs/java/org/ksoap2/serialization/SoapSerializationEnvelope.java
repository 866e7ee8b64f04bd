// Stands in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android SOAP
// client library (not served by any registry here). Writes the SoapObject body in the .NET
// document/literal style and hands back the reply's result text.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET style (no xsi:type on parameters); the only style written. */
	public boolean dotNet;

	/** @param version SOAP version; only VER11 is spoken */
	public SoapSerializationEnvelope(int version) {
	}

	/**
	 * @return the text of the reply's OperationResult element as a String ("" when the element
	 *         is empty), or null when the reply has no such element
	 * @throws Exception carrying the faultstring when the reply was a soap:Fault
	 */
	public Object getResponse() throws Exception {
		if (fault != null) {
			throw new Exception(fault);
		}
		return result;
	}

	protected void writeBody(XmlSerializer xs) throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		xs.setPrefix("", body.namespace);
		xs.startTag(body.namespace, body.name);
		for (int i = 0; i < body.properties.size(); i++) {
			PropertyInfo property = body.properties.get(i);
			xs.startTag(body.namespace, property.name);
			if (property.value == null) {
				xs.attribute(XSI, "nil", "true");
			} else {
				xs.text(property.value.toString());
			}
			xs.endTag(body.namespace, property.name);
		}
		xs.endTag(body.namespace, body.name);
	}
}
