/*
 * Collects task insert results from XML as a SAX handler, adding one CreateIncidentTaskDetails per
 * table1 element built from the TRUE and task_id texts. Flags set in startElement decide which
 * static field characters writes, and closing table1 builds the entry, adds it to
 * createIncidentTaskDetails and blanks both fields.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.CreateIncidentTaskDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateIncidentTaskSheet_Insert extends DefaultHandler {

	public List<CreateIncidentTaskDetails> createIncidentTaskDetails = new ArrayList<CreateIncidentTaskDetails>();
	
	public static String True;
	public static String IncidentId ;
	
	
	
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no= false;
	private boolean in_incid_true= false;
	
	
	public List<CreateIncidentTaskDetails> getIncidentTask(){

		return createIncidentTaskDetails;


	}

	// ========== Start Element ==========//
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {

		// table1 is matched with exact case, while TRUE and task_id ignore case.
		if (localName.equals("table1")) {
			this.in_table1 = true;
			
		} else if (localName.equalsIgnoreCase("TRUE")) {
			this.in_incid_true = true;
		}
		else if (localName.equalsIgnoreCase("task_id")) {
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

		// Two separate ifs, not else-if: if both flags were up, a chunk would go into both fields.
		// Each chunk replaces the value, so only the last chunk is kept.
		if (this.in_incid_true) {
			True = new String(ch, start, length);
			Log.v("True:",""+True);
			
			
		}
		if (this.in_incid_no) {
			IncidentId = new String(ch, start, length);
			Log.v("ID:",""+IncidentId);
			
		}
		
		
		
	} //end characters



	// ========== end Element ==========//
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("table1")) {
			this.in_table1 = false;
		CreateIncidentTaskDetails details = new CreateIncidentTaskDetails(True,IncidentId);
			
			createIncidentTaskDetails.add(details);
			 // Blanking both statics means a row missing one tag gets an empty string instead of
			 // the previous row's value.
			 True = "";
			 IncidentId = "";
			
		}
		
		
		
		 else if (localName.equalsIgnoreCase("TRUE")) {
				this.in_incid_true= false;
			}
			else if (localName.equalsIgnoreCase("task_id")) {
				this.in_incid_no= false;
			}

	}
	


}
