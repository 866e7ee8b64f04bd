/*
 * Parses a SAX stream of table11 rows into a list of ServiceRequestOpenDetails, one per row.
 * startElement raises a flag for each known child element, and characters writes text into the
 * field whose flag is raised. endElement lowers that flag, or, when table11 closes, builds a
 * record from the fields, adds it to the list and empties the fields for the next row. The field
 * values are static strings shared by every instance, while Summary1 and the list belong to the
 * instance.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerServiceRequest_Open extends DefaultHandler {

	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_Service_x0020_Req_x0020_ID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Contact = false;
	private boolean in_Created_x0020_On = false;
	private boolean in_Contactcode = false;
	private boolean in_Service = false;
	private boolean in_Service_id = false;
	private boolean in_Task = false;
	private boolean in_Activity = false;
	
	/**
	 * Because these are static, every instance and every parse share them; before the first row
	 * closes they hold whatever was last assigned, or null if nothing was.
	 */
	public static String ServiceReqID,Summary,Status,Assigned,Contact,Date,ContactCode,ServiceID,ServiceItem,Task,Activity;

	/**
	 * Grows by one record at each closing table11 and is not cleared here, so a second parse with
	 * the same instance appends to the same list.
	 */
	public List<ServiceRequestOpenDetails> serviceRequestOpenDetails = new ArrayList<ServiceRequestOpenDetails>();
	public List<ServiceRequestOpenDetails> getServiceRequestOpenDetails() {
		return serviceRequestOpenDetails;
	}

	/**
	 * Collects every characters chunk of a Summary element, while the static Summary keeps only
	 * the latest chunk; it is emptied after each row.
	 */
	String Summary1 = "";

	// when the parser reaches start tag element <> it invokes this method with
	// the element name in the second parameter
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Tag names are compared ignoring case, and each name matches a single branch, so service
		// and ServiceItem raise separate flags.
		if (localName.equalsIgnoreCase("table11")) {
			in_table11 = true;
		}
		else if (localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID")) {
			in_Service_x0020_Req_x0020_ID = true;
		} 
		
		else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = true;
		} 
		
		else if (localName.equalsIgnoreCase("Status")) {
			in_Status = true;
		} 
		
		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = true;
			// Assigned and Contact are emptied here because characters appends to them, whereas
			// the other fields are overwritten on each call.
			Assigned = "";
		} 
		
		else if (localName.equalsIgnoreCase("Contact")) {
			in_Contact = true;
			Contact = "";
		} 
		
		else if (localName.equalsIgnoreCase("SLA")) {
			// Text of an SLA element ends up in Date through the in_Created_x0020_On flag.
			in_Created_x0020_On = true;
		} 
		
		else if (localName.equalsIgnoreCase("ContactCode")) {
			in_Contactcode = true;
		} 
		else if (localName.equalsIgnoreCase("service")) {
			in_Service = true;
		}
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			in_Service_id = true;
		}
		
		else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			in_Task = true;
		} 
		else if (localName.equalsIgnoreCase("Act_Exists")) {
			in_Activity = true;
		} 

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Only the first raised flag in this chain receives the text, so if two flags were up at
		// once the earlier branch wins.
		if (in_Service_x0020_Req_x0020_ID) {
			ServiceReqID = (new String(ch, start, length));
			Log.v("ID:", "" + ServiceReqID);
		} 
		
		else if (in_Summary) {
			Summary = (new String(ch, start, length));
			// Example: a summary delivered as "Printer " then "jam" leaves Summary1 as "Printer
			// jam" and Summary as "jam".
			Summary1 = Summary1 + Summary;
			Log.v("Summary:", "" + Summary1);
		}
		 
		else if (in_Status) {
			Status = (new String(ch, start, length));
			Log.v("STATUS:", "" + Status);
		} 
		
		else if (in_Assigned_x0020_To) {
			Assigned = Assigned + (new String(ch, start, length));
			Log.v("ASSIGNED:", "" + Assigned);
		} 
		
		else if (in_Contact) {
			Contact = Contact + (new String(ch, start, length));
			Log.v("CONTACT:", "" + Contact);
		} 
		
		else if (in_Created_x0020_On) {
			Date = (new String(ch, start, length));
			Log.v("Date:", "" + Date);
		} 
		
		else if (in_Contactcode) {
			ContactCode = (new String(ch, start, length));
			Log.v("Contact Code:", "" + ContactCode);
		}  
		
		else if (in_Service) {
			ServiceItem = (new String(ch, start, length));
			Log.v("ServiceItem :", "" + ServiceItem);
		}
		
		else if (in_Service_id) {
			ServiceID = (new String(ch, start, length));
			Log.v("Service ID :", "" + ServiceID);
		} 
		
		else if (in_Activity) {
			Activity = (new String(ch, start, length));
			Log.v("Activity:", "" + Activity);
		}
		 
		else if (in_Task) {
			Task = (new String(ch, start, length));
			Log.v("Task :", "" + Task);
		}
	}

	// when the parse reaches end tag element </> it invokes this method with
	// the element name in the second parameter
	@SuppressWarnings("static-access")
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("table11")) {
			in_table11 = false;

			Log.w("InC_ID::::::::", "" + ServiceReqID);
			Log.w("InC_Summary::::::::", "" + Summary1);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);
			Log.w("Date:", "" + Date);
			Log.w("InC_Contatc Code::::::::", "" + ContactCode);
			Log.v("ServiceItem ::::::::", "" + ServiceItem);
			Log.v("ServiceID ::::::::", "" + ServiceID);
			
			// The argument order decides which record field each value lands in; here ServiceItem
			// comes before ServiceID and Task before Activity.
			ServiceRequestOpenDetails sRDetails = new ServiceRequestOpenDetails(ServiceReqID, Summary1, Status, Assigned, Contact, Date, ContactCode, ServiceItem, ServiceID,Task,Activity);
			
			serviceRequestOpenDetails.add(sRDetails);

			// Emptying the fields after the record is added means an element missing from the next
			// row yields an empty string rather than this row's value.
			ServiceReqID = "";
			Summary1 = "";
			Status = "";
			Assigned = "";
			Contact = "";
			Date = "";
			ContactCode = "";
			ServiceItem = "";
			ServiceID = "";
			Task="";
			Activity="";
			
		} 
		else if (localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID")) {
			// Lowering each flag at its end tag keeps text that follows the element, such as
			// whitespace before the next tag, out of that field.
			in_Service_x0020_Req_x0020_ID = false;
		} 
		else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = false;
		} 
		else if (localName.equalsIgnoreCase("Status")) {
			in_Status = false;
		} 
		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = false;
		} 
		else if (localName.equalsIgnoreCase("Contact")) {
			in_Contact = false;
		} 
		
		else if (localName.equalsIgnoreCase("SLA")) {
			in_Created_x0020_On = false;
		} 
		else if (localName.equalsIgnoreCase("ContactCode")) {
			in_Contactcode = false;
		} 
		
		else if (localName.equalsIgnoreCase("service")) {
			in_Service = false;
		}
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			in_Service_id = false;
		}
		else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			in_Task = false;
		} 
		else if (localName.equalsIgnoreCase("Act_Exists")) {
			in_Activity = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
