/*
 * Turns table1 rows of a SAX stream into IncidentsGetServices objects, each built from the
 * service_item, service_item_name, RULE and KNOWLEDGE_ARTICLE text. Flags raised in startElement
 * decide which static field characters writes, endElement lowers them, and the closing table1 tag
 * appends a new object built from the four current values. Only service_name is reset between
 * rows, so a row that lacks one of the other elements reuses the previous row's value for it.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import com.tellevia.advance.incident.utils.IncidentsGetServices;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetServices extends DefaultHandler {
	public List<IncidentsGetServices> inc_GetServices = new ArrayList<>();

	public List<IncidentsGetServices> getInc_GetServices() {
		return inc_GetServices;
	}

	/**
	 * These are static, so their values outlive both the row and the handler instance. RULE text
	 * lands in true_name, and KNOWLEDGE_ARTICLE text in article_id.
	 */
	public static String service_id,service_name,true_name,article_id;
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_service_item = false;
	private boolean in_service_item_name = false;
	private boolean in_true = false;
	private boolean in_article_id = false;



	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// service_name is appended onto the empty string set when its tag opens, which joins split
		// text; the other three fields are replaced and keep only the last chunk.
		if (in_service_item) {
			service_id = new String(ch, start, length);
		}
		else if (in_service_item_name) {
			service_name += new String(ch, start, length);
		}
		else if (in_true) {
			true_name = new String(ch, start, length);
		}
		else if (in_article_id) {
			article_id = new String(ch, start, length);
		}


	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {


		// table1 is matched case-sensitively here and in startElement, while the child names
		// ignore case.
		if (localName.equals("table1")) {
			in_table1 = false;
			IncidentsGetServices incidentGetDetails = new IncidentsGetServices(service_id,service_name,true_name,article_id);
			inc_GetServices.add(incidentGetDetails);
		}

		else if (localName.equalsIgnoreCase("service_item")) {
			in_service_item = false;
		}
		else if (localName.equalsIgnoreCase("service_item_name")) {
			in_service_item_name = false;
		}
		else if (localName.equalsIgnoreCase("RULE")) {
			in_true = false;
		}
		else if (localName.equalsIgnoreCase("KNOWLEDGE_ARTICLE")) {
			in_article_id = false;
		}

	}


	@Override
	public void startElement(String uri, String localName, String name,
							 Attributes attributes) throws SAXException {
		if (localName.equals("table1")) {
			in_table1 = true;
		}
		else if (localName.equalsIgnoreCase("service_item")) {
			in_service_item = true;
		}
		else if (localName.equalsIgnoreCase("service_item_name")) {
			in_service_item_name = true;
			service_name = "";
		}
		else if (localName.equalsIgnoreCase("RULE")) {
			in_true = true;
		}
		else if (localName.equalsIgnoreCase("KNOWLEDGE_ARTICLE")) {
			in_article_id = true;
		}



	}

	@Override
	public void endDocument() throws SAXException {

	}


	@Override
	public void startDocument() throws SAXException {

	}
}
