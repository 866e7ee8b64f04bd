/*
 * Collects one IncidentsCloseDetails per table11 element from SAX events, taking its fields from
 * the IncidentID, Summary, Status, Assigned_x0020_To, Contact and Created_x0020_On children. A
 * child's start sets a flag, characters stores text in the matching static field while the flag is
 * set, and the child's end clears it. The end of table11 builds the record from the static fields
 * and appends it to the list that getIncidentCloseDetails returns, which is read once parsing is
 * done. Matching is exact and case-sensitive on localName.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsCloseDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncident_Close extends DefaultHandler {

	/**
	 * Nothing clears this list, so it grows across parses when the handler is reused.
	 */
	public List<IncidentsCloseDetails> incidentCloseDetails = new ArrayList<IncidentsCloseDetails>();
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_IncidentID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Contact = false;
	private boolean in_Date = false;

	/**
	 * These are static, so all instances and parses share them. They are cleared at the start of
	 * each table11 row, so a row missing an element leaves that field null.
	 */
	public static String Contact;
	public static String Summary;

	public static String IncidentID;
	public static String Status;
	public static String Assigned;
	public static String Date;

	public HanldlerIncident_Close() {

	}

	public List<IncidentsCloseDetails> getIncidentCloseDetails() {
		return incidentCloseDetails;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("table11")) {
			this.in_table11 = true;
			Contact = null;
			Summary = null;
			IncidentID = null;
			Status = null;
			Assigned = null;
			Date = null;
		}

		else if (localName.equals("IncidentID")) {
			this.in_IncidentID = true;
		}

		else if (localName.equals("Summary")) {
			this.in_Summary = true;
		} else if (localName.equals("Status")) {
			this.in_Status = true;
		} else if (localName.equals("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = true;
		} else if (localName.equals("Contact")) {
			this.in_Contact = true;
		} else if (localName.equals("Created_x0020_On")) {
			this.in_Date = true;
		}
	}

	/**
	 * Summary is appended, so its text is kept whole when it arrives in several calls. The other
	 * fields are assigned, so only their final chunk survives. If several flags are set, the first
	 * matching branch wins.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Text outside the tracked children, such as whitespace between them, arrives here with
		// every flag false and is dropped.
		if (this.in_IncidentID) {
			IncidentID = new String(ch, start, length);
			Log.v("ID:", "" + IncidentID);

		}
		else if (this.in_Summary) {
			Summary = (Summary == null) ? new String(ch, start, length)
					: Summary + new String(ch, start, length);
			Log.v("Summary:", "" + Summary);
		} else if (this.in_Status) {
			Status = new String(ch, start, length);
			Log.v("STATUS:", "" + Status);
		} else if (this.in_Assigned_x0020_To) {
			Assigned = new String(ch, start, length);
			Log.v("ASSIGNED:", "" + Assigned);
		}

		else if (this.in_Contact) {
			Contact = new String(ch, start, length);
			Log.v("CONTACT:", "" + Contact);
		}

		else if (this.in_Date) {
			Date = new String(ch, start, length);
			Log.v("Date:", "" + Date);
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("table11")) {
			this.in_table11 = false;

			Log.w("InC_ID::::::::", "" + IncidentID);
			Log.w("InC_Summary::::::::", "" + Summary);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);

			// The record takes the values as they stand when the row closes, so a row with no
			// children still adds an entry with every field null. Date is passed here even though
			// it is not logged above.
			IncidentsCloseDetails incd = new IncidentsCloseDetails(IncidentID,
					Summary, Status, Assigned, Contact, Date);
			incidentCloseDetails.add(incd);

		}

		else if (localName.equals("IncidentID")) {
			// Only the flag is cleared here. The value stays in its static field until the next
			// table11 starts.
			this.in_IncidentID = false;
		} else if (localName.equals("Summary")) {
			this.in_Summary = false;
		} else if (localName.equals("Status")) {
			this.in_Status = false;
		} else if (localName.equals("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = false;
		} else if (localName.equals("Contact")) {
			this.in_Contact = false;
		}

		else if (localName.equals("Created_x0020_On")) {
			this.in_Date = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}

}
