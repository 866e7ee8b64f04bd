/*
 * Gathers the ids returned by an incident insert call as a SAX handler, one
 * CreateIncidentInsertDetails per table1 element. The incid_no text goes into the static
 * IncidentID and is read when table1 closes; tag names are compared with exact case.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.CreateIncidentInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateIncident_Insert extends DefaultHandler {

	/**
	 * Filled in document order and returned by getIncidentCreateDetails; this class does not clear
	 * it.
	 */
	public List<CreateIncidentInsertDetails> createIncidentDetails = new ArrayList<CreateIncidentInsertDetails>();

	public static String IncidentID;

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no = false;

	public List<CreateIncidentInsertDetails> getIncidentCreateDetails() {

		return createIncidentDetails;

	}

	// ========== Start Element ==========//
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("table1")) {
			this.in_table1 = true;
			// Clearing at the start of each row stops an id from an earlier row or earlier parse,
			// held in this shared static, from being reused.
			IncidentID = null;

		} else if (localName.equals("incid_no")) {
			this.in_incid_no = true;
		}

	}

	// ========== End Document ==========//
	@Override
	public void endDocument() throws SAXException {

	} // end endDocument

	// ========== Start Document ==========//
	@Override
	public void startDocument() throws SAXException {

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (this.in_incid_no) {
			// Each chunk replaces the value, so an id split over several callbacks keeps only its
			// last part.
			IncidentID = new String(ch, start, length);
			Log.v("ID:", "" + IncidentID);

		}

	} // end characters

	// ========== end Element ==========//
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("table1")) {
			this.in_table1 = false;
			// One entry is added per table1 with IncidentID as it stands, which is null if this
			// table1 had no incid_no.
			CreateIncidentInsertDetails details = new CreateIncidentInsertDetails(
					IncidentID);
			createIncidentDetails.add(details);

		}

		else if (localName.equals("incid_no")) {
			this.in_incid_no = false;
		}

	}

}
