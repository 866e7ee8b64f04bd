/*
 * Turns an XML item list into CMDBOpenList rows, one per table1 element, as a SAX handler.
 * startElement sets a flag for the child tag being read, characters stores that tag's text in a
 * static field, and endElement clears the flag or, on closing table1, builds the row from the
 * stored fields, adds it to incidentOpenDetails and blanks the fields for the next row. Tag names
 * are matched on localName, ignoring case. getsDetails returns the list once parsing has finished.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBOpenList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCMDBList extends DefaultHandler {

	/**
	 * One entry per closed table1, in document order; this class does not clear the list.
	 */
	public List<CMDBOpenList> incidentOpenDetails = new ArrayList<CMDBOpenList>();

	/**
	 * These fields are static, so all instances share them; until the first row ends they hold
	 * null or whatever earlier use left in them.
	 */
	public static String IncidentID;
	public static String IncidentName;
	public static String Assigned;
	public static String DeviceType ;
	public static String ModelNo;
	public static String SerialNo;
	public static String Service_Item;
	public static String Service_No;
	public static String Task;
	public static String Activity;

	public static String Summary ;
	/**
	 * Instance field that gathers the TYPE text; it is the only value appended across chunks,
	 * while the other fields keep just the latest chunk.
	 */
	String Summary1="" ;
	public static String Status;


	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_IncidentID = false;
	private boolean in_IncidentName = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To= false;
	private boolean in_Device_type= false;
	private boolean in_Date= false;
	private boolean in_Model=false;
	private boolean in_Service=false;
	private boolean in_Service_No=false;
	private boolean in_Task=false;
	private boolean in_Activity=false;
	
	
	
	/**
	 * Returns the same list the handler fills, not a copy.
	 */
	public List<CMDBOpenList> getsDetails(){

		return incidentOpenDetails;


	}

	// ========== Start Element ==========//
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {

		if (localName.equalsIgnoreCase("table1")) {
			this.in_table11 = true;
		} else if (localName.equalsIgnoreCase("ID")) {
			this.in_IncidentID = true;
		} else if (localName.equalsIgnoreCase("ITEM_x0020_NAME")) {
			this.in_IncidentName = true;
		}
		else if (localName.equalsIgnoreCase("TYPE")) {
			// TYPE text goes into the summary, not into a type field.
			this.in_Summary = true;
		}
		else if (localName.equalsIgnoreCase("STATUS")) {
			this.in_Status = true;
		}
		else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			this.in_Assigned_x0020_To = true;
		}
		else if (localName.equalsIgnoreCase("PUTYPE")) {
			this.in_Device_type = true;
		}
		else if (localName.equalsIgnoreCase("SERIAL_x0020_NUMBER")) {
			// The in_Date flag marks SERIAL_x0020_NUMBER, whose text lands in SerialNo.
			this.in_Date = true;
		}
		else if (localName.equalsIgnoreCase("MODEL")) {
			this.in_Model = true;
		}
		else if (localName.equalsIgnoreCase("CATEGORY")) {
			// CATEGORY fills Service_Item, and ServiceItem fills Service_No.
			this.in_Service = true;
		}
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = true;
		}
		else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = true;
		}
		else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = true;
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

		// The else-if chain stores each chunk in at most one field, choosing the first raised flag
		// in this order.
		if (this.in_IncidentID) {
			IncidentID = new String(ch, start, length);
			Log.v("ID:",""+IncidentID);
		}
		else if (this.in_IncidentName) {
			IncidentName = new String(ch, start, length);
			Log.v("Name:",""+IncidentName);
		}
		else if (this.in_Summary ) {


			// Summary holds only the current chunk; Summary1 carries the running text.
			Summary = new String(ch, start, length);

			// text may arrive in several chunks, so it is accumulated
			Summary1=Summary1+Summary;
			Log.v("Description:",""+Summary1);
		}
		else if (this.in_Status ) {
			Status = new String(ch, start, length);
			Log.v("STATUS:",""+Status);
		}
		else if (this.in_Assigned_x0020_To ) {
			Assigned = new String(ch, start, length);
			Log.v("ASSIGNED:",""+Assigned);
		}
		else if (this.in_Device_type ) {
			DeviceType = new String(ch, start, length);
			Log.v("DeviceType:",""+DeviceType);
		}
		else if (this.in_Date ) {
			SerialNo = new String(ch, start, length);
			Log.v("SLA:",""+SerialNo);
		}
		else if (this.in_Model ) {
			ModelNo = new String(ch, start, length);
			Log.v("ModelNo:",""+ModelNo);
		}
		else if (this.in_Service ) {
			Service_Item = new String(ch, start, length);
			Log.v("Service_Item:",""+Service_Item);
		}
		else if (this.in_Service_No ) {
			Service_No = new String(ch, start, length);
			Log.v("Service No:",""+Service_No);
		}
		else if (this.in_Task ) {
			Task = new String(ch, start, length);
			Log.v("Task:",""+Task);
		}
		else if (this.in_Activity ) {
			Activity = new String(ch, start, length);
			Log.v("Activity:",""+Activity);
		}
	} //end characters



	// ========== end Element ==========//
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table1")) {
			this.in_table11 = false;
			Log.w("InC_ID::::::::", ""+IncidentID);

			Log.w("InC_Summary::::::::", ""+Summary1);

			Log.w("InC_Status::::::::", ""+Status);

			Log.w("InC_Assigned::::::::", ""+Assigned);

			Log.w("InC_Contatc::::::::", ""+DeviceType);

			Log.w("InC_Contact Code ::::::::", ""+ModelNo);

			Log.v("Service_Item::::::::", ""+Service_Item);

			Log.v("Service_No::::::::",""+Service_No);

			
			// Arguments follow the CMDBOpenList constructor order, with SerialNo ahead of ModelNo
			// and IncidentName last.
			CMDBOpenList openDetails = new CMDBOpenList(
					IncidentID,Summary1,Status,Assigned,DeviceType,SerialNo,ModelNo,Service_Item,Service_No,Task,IncidentName);

			incidentOpenDetails.add(openDetails);
			// Blanking the fields after each row keeps one row's values out of the next when a tag
			// is absent; for Summary1 it also stops descriptions from joining across rows, since
			// that field is appended to.
			IncidentID="";
			IncidentName="";
			Summary1="";
			Status="";
			Assigned="";
			DeviceType="";
			SerialNo="";
			ModelNo="";
			Service_Item="";
			Service_No="";
			Task="";
			Activity="";
		}  else if (localName.equalsIgnoreCase("ID")) {
			// Closing a child only lowers its flag, so whitespace between tags after it is not
			// stored.
			this.in_IncidentID = false;
		} else if (localName.equalsIgnoreCase("ITEM_x0020_NAME")) {
			this.in_IncidentName = false;
		} else if (localName.equalsIgnoreCase("TYPE")) {
			this.in_Summary=false;
		}	
		else if (localName.equalsIgnoreCase("STATUS")) {
			this.in_Status = false;
		}
		else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			this.in_Assigned_x0020_To = false;
		}
		else if (localName.equalsIgnoreCase("PUTYPE")) {
			this.in_Device_type = false;
		}
		else if (localName.equalsIgnoreCase("SERIAL_x0020_NUMBER")) {
			this.in_Date = false;
		}
		else if (localName.equalsIgnoreCase("MODEL")) {
			this.in_Model = false;
		}
		else if (localName.equalsIgnoreCase("CATEGORY")) {
			this.in_Service = false;
		}
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = false;
		}
		else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = false;
		}
		else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = false;
		}
		

	}
	
}
