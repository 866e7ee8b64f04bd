/*
 * Turns SAX events into a list of SearchByIncidentOpen records, one per table1 element, from its
 * IncidentID, Service, Summary, Status and Assigned_x0020_To children. Element names are compared
 * with equals, so case must match. startElement clears the static row fields and raises a flag for
 * the child being read, characters() appends text through append() while that flag is up, and the
 * closing table1 tag wraps the current values into a record. The row fields are shared by all
 * instances; the result list belongs to each instance.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.SearchByIncidentOpen;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerSearchByIncident_Open extends DefaultHandler {
	/**
	 * Filled in document order by the table1 end tag; nothing in this class clears it.
	 */
	public List<SearchByIncidentOpen> searchByIncidentId = new ArrayList<SearchByIncidentOpen>();
	
	public List<SearchByIncidentOpen> getSearchByIncidentId() {
		return searchByIncidentId;
	}

	/**
	 * Static, but reset at the start of every table1 row, so a missing child element stays null.
	 */
	public static String Ser_IncidentID, Ser_Service, Ser_Summary, Ser_Status, Ser_Assigned;
	
	private boolean in_NewDataSet = false,in_table1 = false,in_IncidentID = false,in_Service = false,in_Summary = false,in_Status = false,
	in_Assigned_x0020_To = false;

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if (localName.equals("table1")) {

			in_table1 = true;
			// Without this reset, append() would add a second row's Summary onto the first row's
			// text.
			Ser_IncidentID = Ser_Service = Ser_Summary = Ser_Status = Ser_Assigned = null;
		} else if (localName.equals("IncidentID")) {
			in_IncidentID = true;
		}else if (localName.equals("Service")) {
			in_Service = true;
		}
		else if (localName.equals("Summary")) {
			in_Summary = true;
		}
		else if (localName.equals("Status")) {
			in_Status = true;
		}
		else if (localName.equals("Assigned_x0020_To")) {
			in_Assigned_x0020_To = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("table1")) {
			in_table1 = false;
		
			// Arguments go as ID, Service, Summary, Status, Assigned. The fields are not cleared
			// here, so after parsing they still hold the last row.
			SearchByIncidentOpen openIncidentDetails = new SearchByIncidentOpen(
					Ser_IncidentID, Ser_Service,Ser_Summary,Ser_Status,Ser_Assigned);
			
			searchByIncidentId.add(openIncidentDetails);
			
		} else if (localName.equals("IncidentID")) {
			in_IncidentID = false;	
		}else if (localName.equals("Service")) {
			in_Service = false;	
		}else if (localName.equals("Summary")) {
			in_Summary = false;	
		}else if (localName.equals("Status")) {
			in_Status = false;	
		}else if (localName.equals("Assigned_x0020_To")) {
			in_Assigned_x0020_To = false;	
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every call appends to the field, so all characters() chunks of each element are kept.
		if (in_IncidentID) {
			// The first raised flag tested in this chain receives the text.
			Ser_IncidentID = append(Ser_IncidentID, ch, start, length);
			Log.v("ID:", "" + Ser_IncidentID);
		}
		else if (in_Service) {
			Ser_Service = append(Ser_Service, ch, start, length);
			Log.v("Service:", "" + Ser_Service);
		}
		else if (in_Summary) {
			Ser_Summary = append(Ser_Summary, ch, start, length);
			Log.v("Summary:", "" + Ser_Summary);
		}
		else if (in_Status) {
			Ser_Status = append(Ser_Status, ch, start, length);
			Log.v("Status", "" + Ser_Status);
		}
		else if (in_Assigned_x0020_To) {
			Ser_Assigned = append(Ser_Assigned, ch, start, length);
			Log.v("Assigned To", "" + Ser_Assigned);
		}
		
		
	}

	/**
	 * Treats null as empty and adds the chunk: null then "Open" gives "Open", and a further " -
	 * Pending" gives "Open - Pending". It runs only when text arrives, so an element with no text
	 * leaves its field null.
	 */
	private static String append(String current, char[] ch, int start, int length) {
		return (current == null ? "" : current) + new String(ch, start, length);
	}
	
}
