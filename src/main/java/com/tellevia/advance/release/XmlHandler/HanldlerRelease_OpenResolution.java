/*
 * Builds ReleaseOpenResolutionDetails rows from a SAX stream, one for each table11 element
 * (matched with exact case), appended to releaseOpenResolutionDetails in document order.
 * startElement raises an in_ flag for each recognised field, and characters appends text chunks to
 * the matching static buffer. endElement lowers the flag or, when table11 closes, builds the row
 * from the buffers and resets each to "". Because the buffers passed to the constructor start as
 * "" and are reset to "", a row missing an element passes "" for that field, and every instance
 * shares these static buffers.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.release.utils.ReleaseOpenResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerRelease_OpenResolution extends DefaultHandler{

	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_Release_ID = false;
	private boolean in_Service= false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_User = false;
	private boolean in_Priority = false;
	private boolean in_Longitude = false;
	private boolean in_Location_Name = false;
	private boolean in_Latitude = false;
	private boolean in_details = false;
	private boolean in_reject_count = false;
	private boolean in_address=false;


	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public List<ReleaseOpenResolutionDetails> releaseOpenResolutionDetails = new ArrayList<ReleaseOpenResolutionDetails>();

	/**
	 * Returns the list itself. It is never cleared, so rows from a second parse with the same
	 * handler follow those of the first.
	 */
	public List<ReleaseOpenResolutionDetails> ReleaseOpenResolutionDetails() {
		return this.releaseOpenResolutionDetails;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
	}



	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Names here must match case exactly, so an element named summary raises no flag and its
		// text is dropped.
		if (localName.equals("table11") ) {
			this.in_table11 = true;
		}else if (localName.equals("Release_No")) {

			this.in_Release_ID = true;
		}else if (localName.equals("Service")) {
			this.in_Service = true;
		}else if (localName.equals("Summary")) {
			this.in_Summary = true;
		}else if (localName.equals("Status")) {
			this.in_Status = true;
		}else if (localName.equals("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = true;
		}else if (localName.equals("Contact")) {
			// Several elements fill differently named buffers: Contact fills Res_UserName,
			// Release_x0020_Type fills Res_Priority, Address fills Res_Location1, Description
			// fills Res_Details1 and Resolution_x0020_Count fills Res_RejectCount.
			this.in_User = true;
		}else if (localName.equals("Release_x0020_Type")) {
			this.in_Priority = true;
		}else if (localName.equals("Longitude")) {
			this.in_Longitude = true;
		}else if (localName.equals("Address")) {
			this.in_Location_Name = true;
		}else if (localName.equals("Latitude")) {
			this.in_Latitude = true;
		}else if (localName.equals("Description")) {
			this.in_details = true;
		}else if (localName.equals("Resolution_x0020_Count")) {
			this.in_reject_count = true;
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("table11")) {
			this.in_table11 = false;

			// Constructor order is ID, service, summary, status, assigned to, user name, priority,
			// longitude, location, latitude, details, reject count.
			ReleaseOpenResolutionDetails releasedetails=new ReleaseOpenResolutionDetails(Res_IncidentID, Res_Service, Res_Summary1, Res_Status, Res_AssignedTo, Res_UserName, Res_Priority, Res_Longitudee, Res_Location1, Res_Latitude, Res_Details1, Res_RejectCount);
			releaseOpenResolutionDetails.add(releasedetails);
			// Buffers are reset only when a row ends, never when a field opens, so a field element
			// repeated within one row yields the joined text of both.
			Res_IncidentID="";
			Res_Service="";
			Res_Summary1="";
			Res_Status="";
			Res_AssignedTo="";
			Res_UserName="";
			Res_Priority="";
			Res_Longitudee="";
			Res_Location1="";
			Res_Latitude="";
			Res_Details1="";
			Res_RejectCount="";



		}else if (localName.equals("Release_No")) {
			this.in_Release_ID = false;
		}else if (localName.equals("Service")) {
			this.in_Service = false;
		}else if (localName.equals("Summary")) {
			this.in_Summary = false;
		}else if (localName.equals("Status")) {
			this.in_Status = false;
		}else if (localName.equals("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = false;
		}else if (localName.equals("Contact")) {
			this.in_User = false;
		}else if (localName.equals("Release_x0020_Type")) {
			this.in_Priority = false;
		}else if (localName.equals("Longitude")) {
			this.in_Longitude = false;
		}else if (localName.equals("Address")) {
			this.in_Location_Name = false;
		}else if (localName.equals("Latitude")) {
			this.in_Latitude = false;
		}else if (localName.equals("Description")) {
			this.in_details = false;
		}else if (localName.equals("Resolution_x0020_Count")) {
			this.in_reject_count = false;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every field appends across split text. Latitude and count are trimmed after appending.
		if(this.in_Release_ID){
			// Only the first raised flag in this order takes the chunk. Text outside any field
			// element raises no flag and is dropped.
			Res_IncidentID+=new String(ch, start, length);
			Log.v("ID:", ""+Res_IncidentID);
		}else if(this.in_Service){
			Res_Service+=new String(ch, start, length);
			Log.v("Services:", ""+Res_Service);
		}else if(this.in_Summary){
			// Res_Summary keeps only the latest chunk while Res_Summary1 builds up the row's whole
			// value. Res_Location with Res_Location1 and Res_Details with Res_Details1 work the
			// same way.
			Res_Summary=new String(ch, start, length);
			Res_Summary1 += Res_Summary;
			Log.v("Summary:", ""+Res_Summary1);
		}else if(this.in_Status){
			Res_Status+=new String(ch, start, length);
			Log.v("Status:", ""+Res_Status);
		}else if(this.in_Assigned_x0020_To){
			Res_AssignedTo+=new String(ch, start, length);
			Log.v("AssignedTo:", ""+Res_AssignedTo);
		}else if(this.in_User){
			Res_UserName+=new String (ch, start, length);
			Log.v("UserName:", ""+Res_UserName);
		}else if(this.in_Priority){
			Res_Priority+=new String(ch, start, length);
			Log.v("Priority:", ""+Res_Priority);
		}else if(this.in_Longitude){
			Res_Longitudee+=new String(ch, start, length);
			Log.v("Longitude", ""+Res_Longitudee);
		}else if(this.in_Location_Name){
			Res_Location=new String(ch, start, length);
			Res_Location1 += Res_Location;
			Log.v("Location", ""+Res_Location1);
		}else if(this.in_Latitude){
			// Trimming after each chunk strips whitespace at both ends as it arrives: chunks " 12"
			// then ".5\n" give "12" and then "12.5".
			Res_Latitude=(Res_Latitude+new String (ch, start, length)).trim();
			Log.v("Latitude", ""+Res_Latitude);
		}else if(this.in_details){
			Res_Details=new String(ch, start, length);
			Res_Details1+=Res_Details;
			Log.v("Details", ""+Res_Details1);
		}else if(this.in_reject_count){
			Res_RejectCount=(Res_RejectCount+new String(ch, start, length)).trim();
			Log.v("RejectCount", ""+Res_RejectCount);
		}
	}

	/**
	 * These static row buffers are shared by every instance of this class. Those passed to the
	 * constructor start as "", so the += appends never produce "null" text.
	 */
	public static String Res_IncidentID="";
	public static String Res_Service="";
	public static String Res_Summary;
	public static String Res_Status="";
	public static String Res_AssignedTo="";
	public static String Res_UserName="";
	public static String Res_Priority="";
	public static String Res_Longitudee="";
	public static String Res_Location;
	public static String Res_Latitude="";
	public static String Res_Details;
	public static String Res_RejectCount="";
	public static String Res_Summary1="";
	/**
	 * Location and details start as "" and are reset to "" after each row, so every row is
	 * treated alike: rows "A" then "B" yield "A" and "B".
	 */
	public static String Res_Location1="";
	public static String Res_Details1="";
	public static String Res_Address1="\n";

}
