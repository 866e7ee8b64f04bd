/*
 * Builds a list of IncidentsOpenResolutionDetails records from SAX events, one for each table11
 * element. startElement raises a flag for the child element being read and endElement lowers it.
 * characters() writes the text into the static field matching the first raised flag, and the
 * closing table11 tag packs those fields into a record and resets them to "". Element names are
 * matched ignoring case. The row values live in static fields, so every instance of this handler
 * reads and writes the same values, while the result list belongs to each instance.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsOpenResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncident_OpenResolution extends DefaultHandler {

	/**
	 * Only the table11 end tag adds to this list, in document order. This class never clears it,
	 * so a handler reused for a second parse appends after the first parse's rows.
	 */
	public List<IncidentsOpenResolutionDetails> incidentOpenResolutionDetails = new ArrayList<IncidentsOpenResolutionDetails>();
	
	public List<IncidentsOpenResolutionDetails> getIncidentOpenResolutionDetails() {
		return incidentOpenResolutionDetails;
	}
	
	/**
	 * IncidentID, Priority, Longitudee, Latitude, RejectCount and TaskStatus are not reset when a
	 * row starts, only after one ends, so before the first row they hold null on a fresh class
	 * load. Res_Summary, Res_Location and Res_Details hold only the latest chunk; the 1-suffixed
	 * fields carry the full text into the record.
	 */
	public static String Res_IncidentID, Res_Service,Res_Summary, Res_Status, Res_AssignedTo, Res_UserName, Res_Priority, Res_Latitude, Res_Longitudee,Res_Location,Res_Details;
	/**
	 * Starts as null, so a first row with no Resolution_x0020_Count or Tasks_Status element passes
	 * null; any later row gets "" from the end-of-row reset.
	 */
	public static String  Res_RejectCount = null,Res_TaskStatus = null; 
	/**
	 * Accumulators for text that can arrive over several characters() calls. Details and location
	 * start as "\n", but startElement resets them to "" at each table11. So no record begins with
	 * a newline.
	 */
	public static String Res_Details1 = "\n",Res_Summary1 = "",Res_Location1 = "\n",Res_Address1 = "\n";
	
	private boolean in_NewDataSet = false,in_table11 = false,in_IncidentID = false,in_Service = false,in_Summary = false,in_Status = false,
			in_Assigned_x0020_To = false,in_User=false,in_Priority=false,in_Longitude=false,in_Location_Name=false,in_Latitude=false,in_details=false,
			in_reject_count=false,in_address=false,in_task_status = false;

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// Compares localName rather than qName, ignoring case, so "TABLE11" also starts a row.
		if (localName.equalsIgnoreCase("table11")) {

			in_table11 = true;
			// Appended fields must not be null here, because Java's + on a null String gives
			// "null": Res_Service starts null, so a first row whose Service text is "Email" would
			// become "nullEmail" without this reset.
			Res_Summary1 = ""; Res_Location1 = ""; Res_Details1 = "";
			Res_Service = ""; Res_Status = ""; Res_AssignedTo = ""; Res_UserName = "";
		} else if (localName.equalsIgnoreCase("IncidentID")) {
			// Each flag stays raised until the matching end tag. Text seen while no flag is
			// raised, such as whitespace between child elements, is ignored by characters().
			in_IncidentID = true;
		}else if (localName.equalsIgnoreCase("Service")) {
			in_Service = true;
		}
		else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = true;
		}
		else if (localName.equalsIgnoreCase("Status")) {
			in_Status = true;
		}
		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = true;
		}
		else if (localName.equalsIgnoreCase("Contact")) {
			// The field mapping does not follow the element names: Contact feeds Res_UserName,
			// Address feeds Res_Location1 and Description feeds Res_Details1, through the flags
			// read in characters().
			in_User = true;
		}
		else if (localName.equalsIgnoreCase("Priority")) {
			in_Priority = true;
		}
		else if (localName.equalsIgnoreCase("Longitude")) {
			in_Longitude = true;
		}
		else if (localName.equalsIgnoreCase("Address")) {
			in_Location_Name = true;
		}
		else if (localName.equalsIgnoreCase("Latitude")) {
			in_Latitude = true;
		}
		else if (localName.equalsIgnoreCase("Description")) {
			in_details = true;
		}
		else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_reject_count = true;
		}
		else if (localName.equalsIgnoreCase("Tasks_Status")) {
			in_task_status = true;
		}
	
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {
			in_table11 = false;
		
			// Arguments go in the order IncidentID, Service, Summary, Status, AssignedTo,
			// UserName, Priority, Longitude, Location, Latitude, Details, RejectCount, TaskStatus,
			// so any change to that constructor must keep this list in step.
			IncidentsOpenResolutionDetails openIncidentDetails = new IncidentsOpenResolutionDetails(
						Res_IncidentID, Res_Service,Res_Summary1, Res_Status,Res_AssignedTo,
						Res_UserName,Res_Priority,Res_Longitudee,Res_Location1,Res_Latitude,Res_Details1,Res_RejectCount,Res_TaskStatus);
			
			incidentOpenResolutionDetails.add(openIncidentDetails);
			
			// Fields that overwrite rather than append are never reset at row start, so without
			// this a row lacking Priority that follows a row with "High" would also get "High".
			Res_IncidentID="";Res_Service="";Res_Summary1="";
			Res_Status="";Res_AssignedTo="";Res_UserName="";Res_Priority="";Res_Longitudee="";Res_Location1="";Res_Latitude="";Res_Details1="";Res_RejectCount="";Res_TaskStatus="";
			
		} else if (localName.equalsIgnoreCase("IncidentID")) {
			in_IncidentID = false;	
		}else if (localName.equalsIgnoreCase("Service")) {
			in_Service = false;	
		}else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = false;	
		}else if (localName.equalsIgnoreCase("Status")) {
			in_Status = false;	
		}else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = false;	
		}else if (localName.equalsIgnoreCase("Contact")) {
			in_User = false;	
		}else if (localName.equalsIgnoreCase("Priority")) {
			in_Priority = false;	
		}else if (localName.equalsIgnoreCase("Longitude")) {
			in_Longitude = false;	
		}else if (localName.equalsIgnoreCase("Address")) {
			in_Location_Name = false;	
		}else if (localName.equalsIgnoreCase("Latitude")) {
			in_Latitude = false;	
		}else if (localName.equalsIgnoreCase("Description")) {
			in_details = false;	
		}else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_reject_count = false;	
		}else if (localName.equalsIgnoreCase("Tasks_Status")) {
			in_task_status = false;	
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		// SAX may deliver one element's text in several chunks. Service, summary, status, assignee,
		// contact, address and description are appended; every other field keeps only the last chunk.
		if (in_IncidentID) {
			// The first raised flag tested in this chain receives the text. The ID is overwritten:
			// if the parser splits "INC1234" into "INC12" and "34", only "34" is kept.
			Res_IncidentID = (new String(ch, start, length));
			Log.v("ID:", "" + Res_IncidentID);
		}
		else if (in_Service) {
			Res_Service = Res_Service + (new String(ch, start, length));
			Log.v("Services:", "" + Res_Service);
		}
		else if (in_Summary) {
			// The summary is collected in Res_Summary1, which is what the record receives.
			Res_Summary = (new String(ch, start, length));
			Res_Summary1=Res_Summary1+Res_Summary;
		Log.v("Summary:", "" + Res_Summary1);
		}
		else if (in_Status) {
			Res_Status = Res_Status + (new String(ch, start, length));
			Log.v("Status:", "" + Res_Status);
		}
		else if (in_Assigned_x0020_To) {
			Res_AssignedTo = Res_AssignedTo + (new String(ch, start, length));
			Log.v("AssignedTo:", "" + Res_AssignedTo);
		}
		else if (in_User) {
			Res_UserName = Res_UserName + (new String(ch, start, length));
			Log.v("UserName:", "" + Res_UserName);
		}
		else if (in_Priority) {
			Res_Priority = (new String(ch, start, length));
			Log.v("Priority:", "" + Res_Priority);
		}
		else if (in_Longitude) {
			Res_Longitudee = (new String(ch, start, length));
			Log.v("Longitude", "" + Res_Longitudee);
		}
		else if (in_Location_Name) {
			Res_Location = (new String(ch, start, length));
			Res_Location1 = Res_Location1 + Res_Location;
		Log.v("Location", "" + Res_Location1);
		}
		else if (in_Latitude) {
			// Trimmed, so " 12.5\n" becomes "12.5". RejectCount and TaskStatus are trimmed too,
			// but ID, Priority and Longitude keep their whitespace.
			Res_Latitude = (new String(ch, start, length)).trim();
			Log.v("Latitude", "" + Res_Latitude);
		}
		else if (in_details) {
			Res_Details = (new String(ch, start, length));
			Res_Details1 = Res_Details1 + Res_Details;
		Log.v("Details", "" + Res_Details1);
		} 
		else if (in_reject_count) {
			Res_RejectCount = ((new String(ch, start, length))).trim();
			Log.v("RejectCount", "" + Res_RejectCount);
		} 
		else if (in_task_status) {
			Res_TaskStatus = ((new String(ch, start, length))).trim();
			Log.v("TaskStatus", "" + Res_TaskStatus);
		} 
	}
	
}
