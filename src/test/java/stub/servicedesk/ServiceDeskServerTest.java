package stub.servicedesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ServiceDeskServerTest {

	private ServiceDeskServer server;

	@Before
	public void setUp() throws Exception {
		server = ServiceDeskServer.start(0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private HttpURLConnection post(String op, String params) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("SOAPAction", "\"http://tempuri.org/" + op + "\"");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body><" + op
					+ " xmlns=\"http://tempuri.org/\">" + params + "</" + op + "></v:Body></v:Envelope>")
					.getBytes(StandardCharsets.UTF_8));
		}
		return c;
	}

	@Test
	public void unknownOperationGivesSoapFault() throws Exception {
		HttpURLConnection c = post("NoSuchOperation", "");
		assertEquals(500, c.getResponseCode());
		String body = new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(body, body.contains("<soap:Fault><faultcode>soap:Client</faultcode>"));
	}

	/** The app's handlers keep only the last text chunk: a name with an apostrophe must stay one chunk. */
	@Test
	public void loginReplyKeepsDisplayNameWhole() throws Exception {
		HttpURLConnection c = post("LoginAuth", "<userName>admin</userName><pwd>admin123</pwd>");
		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		df.setNamespaceAware(true);
		String result = df.newDocumentBuilder().parse(c.getInputStream())
				.getElementsByTagNameNS("http://tempuri.org/", "LoginAuthResult").item(0).getTextContent();
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		XMLReader reader = f.newSAXParser().getXMLReader();
		List<String> modules = new ArrayList<String>();
		reader.setContentHandler(new DefaultHandler() {
			boolean in;

			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts) {
				in = localName.equals("Module");
				if (in) {
					modules.add(null);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				in = false;
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				if (in) {
					modules.set(modules.size() - 1, new String(ch, start, length));
				}
			}
		});
		reader.parse(new InputSource(new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8))));
		assertEquals("True$ADMIN$EMP1004$1004$U1004$Daniel O'Brien$080-41110004$202"
				+ "$Welcome to the IT Service Desk$EMP1004", modules.get(0));
	}
}
