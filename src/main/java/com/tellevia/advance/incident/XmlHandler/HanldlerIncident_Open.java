/*
 * Collects one IncidentsOpenDetails per table11 element from a SAX stream, filling it from child
 * elements matched on localName ignoring case. Each child's start raises a flag and, for Status,
 * Assigned_x0020_To, Contact, Service and ServiceItem, also empties the field so its chunks can be
 * appended. characters routes text by the raised flag, and the child's end lowers it. Closing
 * table11 builds the record, adds it to the list read through getsDetails, and resets every
 * per-row value to "". Most values are static, so all instances share them and they carry over
 * from one parse into the next.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncident_Open extends DefaultHandler {
	/**
	 * Nothing clears this list, so a reused handler adds the next document's rows after the
	 * earlier ones.
	 */
	public List<IncidentsOpenDetails> incidentOpenDetails = new ArrayList<IncidentsOpenDetails>();
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_IncidentID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Contact = false;
	private boolean in_Date = false;
	private boolean in_Contactcode = false;
	private boolean in_Service = false;
	private boolean in_Service_No = false;
	private boolean in_Task = false;
	private boolean in_Activity = false;

	/**
	 * Unlike the rest, this is an instance field. It gathers every Summary chunk of the current
	 * row and is what the record receives, while the static Summary holds only the latest chunk.
	 */
	String Summary1 = "";
	public static String Service_Item, Service_No, Task, Activity;
	public static String ContactCode, Contact;
	public static String IncidentID, Summary, Status, Assigned, Date;

	public HanldlerIncident_Open() {

	}

	public List<IncidentsOpenDetails> getsDetails() {
		return incidentOpenDetails;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {
			this.in_table11 = true;
		} else if (localName.equalsIgnoreCase("IncidentID")) {
			this.in_IncidentID = true;
		} else if (localName.equalsIgnoreCase("Summary")) {
			this.in_Summary = true;
		} else if (localName.equalsIgnoreCase("Status")) {
			this.in_Status = true;
			// The field is emptied before the appends in characters. Without this, the first row
			// would start from null and string concatenation would give "null" followed by the
			// text.
			Status = "";
		} else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = true;
			Assigned = "";
		} else if (localName.equalsIgnoreCase("Contact")) {
			this.in_Contact = true;
			Contact = "";
		} else if (localName.equalsIgnoreCase("SLA")) {
			// SLA text goes to the Date field.
			this.in_Date = true;
		} else if (localName.equalsIgnoreCase("ContactCode")) {
			this.in_Contactcode = true;
		} else if (localName.equalsIgnoreCase("Service")) {
			// Service text fills Service_Item, and ServiceItem text below fills Service_No.
			this.in_Service = true;
			Service_Item = "";
		} else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = true;
			Service_No = "";
		} else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = true;
		} else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = true;
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Summary, Status, Assigned, Contact and the service fields are appended across chunked
		// calls. Every other field keeps just the last chunk if the parser splits its text.
		if (this.in_IncidentID) {
			IncidentID = new String(ch, start, length);
			Log.v("ID:", "" + IncidentID);
		} else if (this.in_Summary) {
			Summary = new String(ch, start, length);
			Summary1 = Summary1 + Summary;
			Log.v("Description:", "" + Summary1);
		}

		else if (this.in_Status) {
			Status = Status + new String(ch, start, length);
			Log.v("STATUS:", "" + Status);
		} else if (this.in_Assigned_x0020_To) {
			Assigned = Assigned + new String(ch, start, length);
			Log.v("ASSIGNED:", "" + Assigned);
		}

		else if (this.in_Contact) {
			Contact = Contact + new String(ch, start, length);
			Log.v("CONTACT:", "" + Contact);
		}

		else if (this.in_Date) {
			Date = new String(ch, start, length);
			Log.v("SLA:", "" + Date);
		}

		else if (this.in_Contactcode) {
			ContactCode = new String(ch, start, length);
			Log.v("Contact Code:", "" + ContactCode);
		} else if (this.in_Service) {
			Service_Item = Service_Item + new String(ch, start, length);
			Log.v("Service_Item:", "" + Service_Item);
		} else if (this.in_Service_No) {
			Service_No = Service_No + new String(ch, start, length);
			Log.v("Service No:", "" + Service_No);
		} else if (this.in_Task) {
			Task = new String(ch, start, length);
			Log.v("Task:", "" + Task);
		} else if (this.in_Activity) {
			Activity = new String(ch, start, length);
			Log.v("Activity:", "" + Activity);
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {
			this.in_table11 = false;

			Log.w("InC_ID::::::::", "" + IncidentID);
			Log.w("InC_Summary::::::::", "" + Summary1);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);
			Log.w("InC_Contact Code ::::::::", "" + ContactCode);
			Log.v("Service_Item::::::::", "" + Service_Item);
			Log.v("Service_No::::::::", "" + Service_No);

			// IncidentID, Date, ContactCode, Task and Activity are not emptied at their element's
			// start, so a row missing one of them gets whatever the field held before: null before
			// any row has ended, "" after.
			IncidentsOpenDetails incd = new IncidentsOpenDetails(IncidentID,
					Summary1, Status, Assigned, Contact, Date, ContactCode,
					Service_Item, Service_No, Task, Activity);
			incidentOpenDetails.add(incd);
			// Empty Strings
			IncidentID = "";
			Summary1 = "";
			Status = "";
			Assigned = "";
			Contact = "";
			Date = "";
			ContactCode = "";
			Service_Item = "";
			Service_No = "";
			Task = "";
			Activity = "";
		}

		else if (localName.equalsIgnoreCase("IncidentID")) {
			// Lowering the flag keeps text between children, such as indentation, from being
			// stored in this field.
			this.in_IncidentID = false;
		} else if (localName.equalsIgnoreCase("Summary")) {
			this.in_Summary = false;
		} else if (localName.equalsIgnoreCase("Status")) {
			this.in_Status = false;
		} else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = false;
		}

		else if (localName.equalsIgnoreCase("Contact")) {
			this.in_Contact = false;
		}

		else if (localName.equalsIgnoreCase("SLA")) {
			this.in_Date = false;
		}

		else if (localName.equalsIgnoreCase("ContactCode")) {
			this.in_Contactcode = false;
		} else if (localName.equalsIgnoreCase("Service")) {
			this.in_Service = false;
		} else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = false;
		} else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = false;
		} else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}
}
