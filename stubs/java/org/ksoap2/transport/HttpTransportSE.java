// Stands in for org.ksoap2.transport.HttpTransportSE of the ksoap2-android SOAP client library
// (not served by any registry here): posts a SOAP 1.1 envelope over HttpURLConnection and reads
// the reply into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

	private static final int TIMEOUT = 20000;

	private final String url;

	/** Set by callers; this stand-in keeps no request/response dumps. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends the envelope to the URL with the given SOAPAction and stores the reply in it. A
	 * soap:Fault reply (with any HTTP status) is stored and thrown by getResponse(); any other
	 * HTTP error, a network error or a reply that is no SOAP envelope throws here.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException,
			XmlPullParserException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		XmlSerializer xs = new KXmlSerializer();
		xs.setOutput(request, "utf-8");
		envelope.write(xs);
		xs.flush();

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.size());
			OutputStream out = connection.getOutputStream();
			request.writeTo(out);
			out.close();

			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				XmlPullParser xp = new KXmlParser();
				xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				xp.setInput(in, null);
				envelope.parse(xp);
			} catch (XmlPullParserException e) {
				if (status != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP request failed, HTTP status: " + status, e);
				}
				throw e;
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
