package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestRejected;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one ServiceRequestRejected for each table11 element. All tag names here match
 * case-sensitively.
 */
public class HanldlerServiceRequest_Rejected extends DefaultHandler {
	
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_Service_x0020_Req_x0020_ID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Contact = false;
	private boolean in_Created_x0020_On = false;
	
	/**
	 * These are static, so all instances share them. They are cleared at the start of each row, so an
	 * element missing from a row leaves null in the new record.
	 */
	public static String ServiceReqID,Summary,Status,Assigned,Contact,Date;

	public List<ServiceRequestRejected> serviceRequestRejected = new ArrayList<ServiceRequestRejected>();
	public List<ServiceRequestRejected> getServiceRequestRejected() {
		return serviceRequestRejected;
	}

	// when the parser reaches start tag element <?> it invokes this method with
		// the element name in the second parameter
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			// This uses equals, not equalsIgnoreCase, so "Table11" would not start a row.
			if (localName.equals("table11")) {
				this.in_table11 = true;
				ServiceReqID = Summary = Status = Assigned = Contact = Date = null;
			}
			
			else if (localName.equals("Service_x0020_Req_x0020_ID")) {
				in_Service_x0020_Req_x0020_ID = true;
				ServiceReqID = "";
			} 
			
			else if (localName.equals("Summary")) {
				in_Summary = true;
				Summary = "";
			} 
			
			else if (localName.equals("Status")) {
				in_Status = true;
				Status = "";
			} 
			
			else if (localName.equals("Assigned_x0020_To")) {
				in_Assigned_x0020_To = true;
				Assigned = "";
			} 
			
			else if (localName.equals("Contact")) {
				in_Contact = true;
				Contact = "";
			} 
			
			else if (localName.equals("Created_x0020_On")) {
				// The Created_x0020_On element's text is stored in Date.
				in_Created_x0020_On = true;
				Date = "";
			} 
		}
		
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			// Each call appends to the field, so an element whose text the parser splits across
			// several calls keeps all of it.
			if (in_Service_x0020_Req_x0020_ID) {
				ServiceReqID += (new String(ch, start, length));
				Log.v("ID:", "" + ServiceReqID);
				
			} 
			
			else if (in_Summary) {
				Summary += (new String(ch, start, length));
				Log.v("Summary:", "" + Summary);
			} 
			
			else if (in_Status) {
				Status += (new String(ch, start, length));
				Log.v("STATUS:", "" + Status);
			} 
			
			else if (in_Assigned_x0020_To) {
				Assigned += (new String(ch, start, length));
				Log.v("ASSIGNED:", "" + Assigned);
			} 
			
			else if (in_Contact) {
				Contact += (new String(ch, start, length));
				Log.v("CONTACT:", "" + Contact);
			} 
			
			else if (in_Created_x0020_On) {
				Date += (new String(ch, start, length));
				Log.v("Date:", "" + Date);
			} 
		}
		
		// when the parse reaches end tag element </?> it invokes this method with
			// the element name in the second parameter
			public void endElement(String uri, String localName, String qName)
					throws SAXException {
				if (localName.equals("table11")) {
					in_table11 = false;

					// Arguments follow the constructor order: ID, summary, status, assignee,
					// contact, date.
					ServiceRequestRejected sRDetails = new ServiceRequestRejected(ServiceReqID, Summary,
							Status, Assigned, Contact, Date);

					serviceRequestRejected.add(sRDetails);
					
				} 
				
				else if (localName.equals("Service_x0020_Req_x0020_ID")) {
					in_Service_x0020_Req_x0020_ID = false;
				} 
				
				else if (localName.equals("Summary")) {
					in_Summary = false;
				} 
				
				else if (localName.equals("Status")) {
					in_Status = false;
				} 
				
				else if (localName.equals("Assigned_x0020_To")) {
					in_Assigned_x0020_To = false;
				} 
				
				else if (localName.equals("Contact")) {
					in_Contact = false;
				} 
				
				else if (localName.equals("Created_x0020_On")) {
					in_Created_x0020_On = false;
				} 
			}
		
		@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
