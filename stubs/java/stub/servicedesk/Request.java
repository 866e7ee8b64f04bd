// Part of the stand-in server: one parsed SOAP 1.1 call to the stand-in service desk service.
package stub.servicedesk;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The parameters (children of the body's operation element) of a call. */
public class Request {

	private final Element op;

	private Request(Element op) {
		this.op = op;
	}

	static Request parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document d = f.newDocumentBuilder().parse(in);
		Element body = child(d.getDocumentElement(), "Body");
		Element op = body == null ? null : firstElement(body);
		if (op == null) {
			throw new IllegalArgumentException("no operation element in soap:Body");
		}
		return new Request(op);
	}

	/** Text of the parameter with this exact name; null when absent or xsi:nil, "" when empty. */
	public String p(String name) {
		List<String> values = all(name);
		return values.isEmpty() ? null : values.get(0);
	}

	/** The parameter's text trimmed; "" when absent or xsi:nil. */
	public String text(String name) {
		return p(name) == null ? "" : p(name).trim();
	}

	/** Texts of every parameter with this name, in order (null for an xsi:nil one). */
	public List<String> all(String name) {
		List<String> values = new ArrayList<String>();
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				Element e = (Element) n;
				String nil = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
				values.add("true".equals(nil) || "1".equals(nil) ? null : e.getTextContent());
			}
		}
		return values;
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}
}
