/*
 * Reads table1 rows from a SAX stream and turns each row's TRUE and Resolution_x0020_Count texts
 * into an IncidentsAcceptRejectResolutionDetails, kept in document order in
 * incident_Accept_Reject. startElement clears both static values at the start of a row and raises
 * a flag for a recognised child. characters stores text under the first raised flag, and
 * endElement builds and stores the record when table1 closes. The two values are public static, so
 * one copy is shared by every instance of this class.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsAcceptRejectResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Hanldler_Accept_RejectedResolution extends DefaultHandler {
	
	
	/**
	 * Static and reset to null at the start of each table1 row, so a row missing a child
	 * reports null for it.
	 */
	public static String res_true;
	public static String res_reject_count;
	/**
	 * Filled by endElement with one entry per table1 and never emptied here.
	 */
	public List<IncidentsAcceptRejectResolutionDetails> incident_Accept_Reject = new ArrayList<IncidentsAcceptRejectResolutionDetails>();
    private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_true = false;
	private boolean in_reject_count = false;
	

	public List<IncidentsAcceptRejectResolutionDetails> getIncidentAccetpRejectResolution(){
		return this.incident_Accept_Reject;
	}

	public void startElement(String namespaceURI, String localName,  String qName, 
			Attributes atts) throws SAXException {
       		// Every element name here is matched ignoring case.
       		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = true;
			res_true = null;
			res_reject_count = null;
		}else if (localName.equalsIgnoreCase("TRUE")) {
			this.in_true = true;
		}else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			this.in_reject_count = true;
		}
    }
	
	public void characters(char ch[], int start, int length) throws SAXException {
		// Text is assigned, not appended: a value delivered in the chunks 12 and 3 ends up as 3.
		if (this.in_true) {
			res_true = new String(ch, start, length);
			Log.v("True:", "" + res_true);
		}else if (this.in_reject_count) {
			res_reject_count = new String(ch, start, length);
			Log.v("Reject Count:", "" + res_reject_count);
		}
	}
	 
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = false;
			
			// Argument order: the TRUE text first, then the resolution count.
			IncidentsAcceptRejectResolutionDetails records = new IncidentsAcceptRejectResolutionDetails(res_true, res_reject_count);
			incident_Accept_Reject.add(records);
			
		}else if (localName.equalsIgnoreCase("TRUE")) {
			this.in_true = false;
		}else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			this.in_reject_count = false;
		}
    }
 
    public void startDocument() throws SAXException {
            // Nothing
    }
     
    public void endDocument() throws SAXException {
            // Nothing
    }
}
