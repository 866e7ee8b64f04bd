/*
 * Turns the table11 rows of a SAX stream into ServiceRequestOpenResolutionDetails records, kept in
 * an instance list that the getter returns. startElement raises one flag per recognised element,
 * and characters routes text to the matching static field. endElement either lowers that flag, or,
 * when table11 closes, builds a record from the fields and empties them for the next row. The
 * value fields are static and shared by every instance, whereas the list and the accumulators
 * Res_Summary1 and Res_Description1 belong to each instance.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one ServiceRequestOpenResolutionDetails for each table11 element. Summary, Description,
 * Project_Summary and Location_Name are gathered across several characters() calls, while the
 * other fields keep the last chunk.
 */
public class HanldlerServiceRequest_OpenResolution extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_Service_x0020_Req_x0020_ID = false;
	private boolean in_Service = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Contact = false;
	private boolean in_Priority = false;
	private boolean in_AssignedTo = false;
	private boolean in_Description = false;
	private boolean in_Process = false;
	private boolean in_Location = false;
	private boolean in_Reject_Count = false;
	private boolean in_Task_Status = false;
	
	/**
	 * Res_Usertype takes the text of Contact and Res_RejectedCount that of Resolution_x0020_Count;
	 * Res_Summary and Res_Description hold only the latest chunk and are not emptied per row.
	 */
	public static String Res_Service, Res_ServiceReqID, Res_Summary,
			Res_Status, Res_Usertype, Res_Priority, Res_AssignedTo,
			Res_Description, Res_Process, Res_Location, Res_RejectedCount,Res_TaskStatus;

	// ===========================================================
	// Getter
	// ===========================================================

	public List<ServiceRequestOpenResolutionDetails> serviceRequestOpenResolutionDetails = new ArrayList<ServiceRequestOpenResolutionDetails>();

	/**
	 * Returns the list itself, so records added by later parses with this instance also appear in
	 * it.
	 */
	public List<ServiceRequestOpenResolutionDetails> getServiceRequestOpenResolutionDetails() {
		return serviceRequestOpenResolutionDetails;
	}

	/**
	 * These per-instance accumulators gather all Summary and Description text of a row and are
	 * emptied when each table11 closes.
	 */
	String Res_Summary1 = "";
	String Res_Description1 = "";

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Unlike the other tags, table11 is matched case-sensitively here and in endElement, so an
		// element spelled Table11 starts and ends no row.
		if (localName.equals("table11")) {
			this.in_table11 = true;
		}
		
		else if (localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID")) {
			in_Service_x0020_Req_x0020_ID = true;
		} 
		
		else if (localName.equalsIgnoreCase("Service")) {
			in_Service = true;
		} 
		
		else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = true;
		} 
		
		else if (localName.equalsIgnoreCase("Status")) {
			in_Status = true;
		} 
		
		else if (localName.equalsIgnoreCase("Contact")) {
			in_Contact = true;
		} 
		
		else if (localName.equalsIgnoreCase("Priority")) {
			in_Priority = true;
		} 
		
		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_AssignedTo = true;
		} 
		
		else if (localName.equalsIgnoreCase("Description")) {
			in_Description = true;
		} 
		
		else if (localName.equalsIgnoreCase("Project_Summary")) {
			// Project_Summary text is stored in Res_Process through the in_Process flag.
			in_Process = true;
		} 
		
		else if (localName.equalsIgnoreCase("Location_Name")) {
			in_Location = true;
		} 
		
		else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_Reject_Count = true;
		} 
		
		else if (localName.equalsIgnoreCase("Tasks_Status")) {
			in_Task_Status = true;
		} 
			
		

	};

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("table11")) {
			in_table11 = false;

			// The argument order decides which record field gets each value: the request ID goes
			// before Service here, although the static fields are declared the other way round.
			ServiceRequestOpenResolutionDetails sRDetails = new ServiceRequestOpenResolutionDetails(
					Res_ServiceReqID, Res_Service, Res_Summary1, Res_Status,
					Res_Usertype, Res_Priority, Res_AssignedTo,
					Res_Description1, Res_Process, Res_Location,
					Res_RejectedCount,Res_TaskStatus);

			serviceRequestOpenResolutionDetails.add(sRDetails);

			// Emptying rather than nulling lets Res_Process and Res_Location start the next row
			// without a prefix, and gives any element absent from that row an empty value.
			Res_ServiceReqID = "";
			Res_Service = "";
			Res_Summary1 = "";
			Res_Status = "";
			Res_Usertype = "";
			Res_Priority = "";
			Res_AssignedTo = "";
			Res_Description1 = "";
			Res_Process = "";
			Res_Location = "";
			Res_RejectedCount = "";
			Res_TaskStatus = "";

		} 
		
		else if (localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID")) {
			// Lowering the flag stops text that follows the end tag, such as whitespace before the
			// next element, from reaching this field.
			in_Service_x0020_Req_x0020_ID = false;
		} 
		
		else if (localName.equalsIgnoreCase("Service")) {
			in_Service = false;
		} 
		
		else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = false;
		} 
		
		else if (localName.equalsIgnoreCase("Status")) {
			in_Status = false;
		} 
		
		else if (localName.equalsIgnoreCase("Contact")) {
			in_Contact = false;
		} 
		
		else if (localName.equalsIgnoreCase("Priority")) {
			in_Priority = false;
		} 
		
		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_AssignedTo = false;
		} 
		
		else if (localName.equalsIgnoreCase("Description")) {
			in_Description = false;
		} 
		
		else if (localName.equalsIgnoreCase("Project_Summary")) {
			in_Process = false;
		} 
		
		else if (localName.equalsIgnoreCase("Location_Name")) {
			in_Location = false;
		} 
		
		else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_Reject_Count = false;
		} 
		
		else if (localName.equalsIgnoreCase("Tasks_Status")) {
			in_Task_Status = false;
		} 

	};

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Each chunk goes only to the first raised flag in this chain, so the order of checks sets
		// priority if two flags are up at once.
		if (in_Service_x0020_Req_x0020_ID) {
			Res_ServiceReqID = (new String(ch, start, length));
			Log.v("ID:", "" + Res_ServiceReqID);
		} 
		
		else if (in_Service) {
			Res_Service = (new String(ch, start, length));
			Log.v("Services:", "" + Res_Service);
		} 
		
		else if (in_Summary) {
			Res_Summary = (new String(ch, start, length));
			// Example: chunks "Fan " and "noise" leave Res_Summary1 as "Fan noise" while
			// Res_Summary ends as "noise".
			Res_Summary1 = Res_Summary1 + Res_Summary;
			Log.v("Summary:", "" + Res_Summary1);
		} 
		
		else if (in_Status) {
			Res_Status = (new String(ch, start, length));
			Log.v("Status:", "" + Res_Status);
		}
		
		else if (in_Contact) {
			Res_Usertype = (new String(ch, start, length));
			Log.v("UserType:", "" + Res_Usertype);
		} 
		
		else if (in_Priority) {
			Res_Priority = (new String(ch, start, length));
			Log.v("Priority:", "" + Res_Priority);
		} 
		
		else if (in_AssignedTo) {
			Res_AssignedTo = (new String(ch, start, length));
			Log.v("AssignedTo:", "" + Res_AssignedTo);
		} 
		
		else if (in_Description) {
			Res_Description = (new String(ch, start, length));
			Res_Description1 = Res_Description1 + Res_Description;
			Log.v("Description:", "" + Res_Description1);
		} 
		
		else if (in_Process) {
			// The null check matters before any row has closed: concatenating a null Res_Process
			// with chunk "X" would give "nullX", while this gives "X". The field is emptied only
			// when table11 closes, so the text of two Project_Summary elements in one row is
			// joined.
			Res_Process = (Res_Process == null ? "" : Res_Process) + (new String(ch, start, length));
			Log.v("Process:", "" + Res_Process);
		} 
		
		else if (in_Location) {
			Res_Location = (Res_Location == null ? "" : Res_Location) + (new String(ch, start, length));
			Log.v("Location:", "" + Res_Location);
		} 
		
		else if (in_Reject_Count) {
			// Plain assignment here and for Res_TaskStatus keeps only the latest chunk of the
			// element's text.
			Res_RejectedCount = (new String(ch, start, length));
			Log.v("Rejected Count:", "" + Res_RejectedCount);
		}
		
		else if (in_Task_Status) {
			Res_TaskStatus = (new String(ch, start, length));
			Log.v("TaskStatus:", "" + Res_TaskStatus);
		}

	};

	/**
	 * Left empty, so neither the list nor the static fields are reset when a new document begins.
	 */
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
