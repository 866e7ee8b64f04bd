/*
 * Parses an XML stream with SAX and turns each table1 element into an IncidentsGetUrgency built
 * from the text of its urgency and urgency_description children. startElement raises a flag for
 * the child being read, characters copies text into the static fields while that flag is up, and
 * endElement of table1 adds the finished object to the list that getIncidents_urgency returns.
 * Element names are matched exactly on localName, which SAX leaves empty when namespace processing
 * is off.
 */
package com.tellevia.advance.incident.XmlHandler;

import com.tellevia.advance.incident.utils.IncidentsGetUrgency;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncidentGetUrgency extends DefaultHandler {

	/**
	 * Nothing clears this list, so parsing twice with one handler appends the second document's
	 * rows after the first's.
	 */
	public List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_urgency = false;
	private boolean in_urgency_description = false;
	/**
	 * These are static, so every instance and every parse shares them. They are cleared when each
	 * table1 starts, so a table1 without urgency or urgency_description gets null for it.
	 */
	public static String inc_urgency_id;
	public static String inc_urgency;

	public HanldlerIncidentGetUrgency() {

	}

	public List<IncidentsGetUrgency> getIncidents_urgency() {
		return incidents_urgency;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("table1")) {
			this.in_table1 = true;
			inc_urgency_id = null;
			inc_urgency = null;
		}

		else if (localName.equals("urgency")) {
			this.in_urgency = true;
		}

		else if (localName.equals("urgency_description")) {
			this.in_urgency_description = true;
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (this.in_urgency) {
			// The value is overwritten rather than appended, so text the parser delivers in two
			// calls, such as "Hi" then "gh", is stored as "gh".
			inc_urgency_id = new String(ch, start, length);
		} else if (this.in_urgency_description) {
			inc_urgency = new String(ch, start, length);
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("table1")) {
			this.in_table1 = false;
			// The object is built even when neither child appeared, in which case both values are
			// null.
			IncidentsGetUrgency en_de = new IncidentsGetUrgency(inc_urgency_id,
					inc_urgency);
			incidents_urgency.add(en_de);
		}

		else if (localName.equals("urgency")) {
			this.in_urgency = false;
		} else if (localName.equals("urgency_description")) {
			this.in_urgency_description = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}
}
