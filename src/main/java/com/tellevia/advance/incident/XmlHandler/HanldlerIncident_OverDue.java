/*
 * Collects IncidentsOverDueDetails records from SAX events, one for each table11 element, with
 * Created_x0020_On supplying the date. Element names must match case exactly. startElement clears
 * the static row fields and raises a flag per child, characters() appends text through append()
 * for the raised flag, and the closing table11 tag logs the values and adds a record. The row
 * fields are static, so every instance shares them, while each instance has its own result list.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsOverDueDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncident_OverDue extends DefaultHandler {

	/**
	 * Only the table11 end tag adds to it. This class never clears it, so a handler reused for
	 * another parse keeps the earlier rows.
	 */
	public List<IncidentsOverDueDetails> incidentOverDueDetails = new ArrayList<IncidentsOverDueDetails>();
	public List<IncidentsOverDueDetails> getIncidentOverDueDetails() {
		return incidentOverDueDetails;
	}

	/**
	 * Treats null as the start of the text: null then "INC" gives "INC", and a further chunk "42"
	 * gives "INC42". An element that produces no text leaves its field null.
	 */
	private static String append(String current, char[] ch, int start, int length) {
		String chunk = new String(ch, start, length);
		return current == null ? chunk : current + chunk;
	}
	/**
	 * Static; cleared at the start of each table11 element, so a row missing a child element
	 * gets null for it.
	 */
	public static String IncidentID, Summary,Status, 
	Assigned, Contact, Date;
	
	private boolean in_NewDataSet = false,in_table11 = false,in_IncidentID = false,in_Summary = false,in_Status = false,
			in_Assigned_x0020_To = false,in_Contact=false,in_Date=false;

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// Uses equals, so "Table11" would not start a row.
		if (localName.equals("table11")) {

			in_table11 = true;
			// Clearing to null is what lets append() begin each row fresh instead of adding onto
			// the previous row's text.
			IncidentID = Summary = Status = Assigned = Contact = Date = null;
		} else if (localName.equals("IncidentID")) {
			in_IncidentID = true;
		}else if (localName.equals("Summary")) {
			in_Summary = true;
		}
		else if (localName.equals("Status")) {
			in_Status = true;
		}
		else if (localName.equals("Assigned_x0020_To")) {
			in_Assigned_x0020_To = true;
		}
		else if (localName.equals("Contact")) {
			in_Contact = true;
		}
		else if (localName.equals("Created_x0020_On")) {
			in_Date = true;
		}
	
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("table11")) {
			in_table11 = false;
			
			// Values are logged at warn level before the record is built; Date is passed on but
			// not logged.
			Log.w("InC_ID::::::::", "" + IncidentID);
			Log.w("InC_Summary::::::::", "" + Summary);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);
			// Arguments go as ID, Summary, Status, Assigned, Contact, Date. The fields are not
			// cleared here, so after parsing they still hold the last row.
			IncidentsOverDueDetails openIncidentDetails = new IncidentsOverDueDetails(
					IncidentID, Summary,Status,Assigned,
					Contact,Date);
			
			incidentOverDueDetails.add(openIncidentDetails);
			
		} else if (localName.equals("IncidentID")) {
			in_IncidentID = false;	
		}else if (localName.equals("Summary")) {
			in_Summary = false;	
		}else if (localName.equals("Status")) {
			in_Status = false;	
		}else if (localName.equals("Assigned_x0020_To")) {
			in_Assigned_x0020_To = false;	
		}else if (localName.equals("Contact")) {
			in_Contact = false;	
		}else if (localName.equals("Created_x0020_On")) {
			in_Date = false;	
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each characters() call appends to the field, so if SAX splits an element's text, all
		// chunks are kept.
		if (in_IncidentID) {
			// If several flags were raised at once, the first one tested in this chain would
			// receive the text.
			IncidentID = append(IncidentID, ch, start, length);
			Log.v("ID:", "" + IncidentID);
		}
		else if (in_Summary) {
			Summary = append(Summary, ch, start, length);
			Log.v("Summary:", "" + Summary);
		
		}
		else if (in_Status) {
			Status = append(Status, ch, start, length);
			Log.v("STATUS:", "" + Status);
		
		}
		else if (in_Assigned_x0020_To) {
			Assigned = append(Assigned, ch, start, length);
			Log.v("ASSIGNED:", "" + Assigned);
		
		}
		else if (in_Contact) {
			Contact = append(Contact, ch, start, length);
			Log.v("CONTACT:", "" + Contact);
		
		}
		else if (in_Date) {
			Date = append(Date, ch, start, length);
			Log.v("Date:", "" + Date);
		
		}
		
		
		
	}
	
}
