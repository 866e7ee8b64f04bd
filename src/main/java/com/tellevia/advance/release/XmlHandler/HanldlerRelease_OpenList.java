/*
 * Turns a SAX stream of release rows into ReleaseOpenDetails objects, one for each table11 element
 * (matched ignoring case), appended to releaseOpenDetails in document order. startElement raises
 * one in_ flag per field element, and characters passes each text chunk through append into the
 * static buffer for the raised flag. endElement lowers the flag or, when table11 closes, logs the
 * row, builds the object and resets every buffer to "". Every row buffer except Summary1 is
 * static, so all instances share them and their values carry over between parses.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.release.utils.ReleaseOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerRelease_OpenList extends DefaultHandler{

	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_IncidentID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To= false;
	private boolean in_Contact = false;
	private boolean in_Date = false;
	private boolean in_Contactcode = false;
	private boolean in_Service = false;
	private boolean in_Service_No = false;
	private boolean in_Task = false;
	private boolean in_Activity = false;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public List<ReleaseOpenDetails> releaseOpenDetails = new ArrayList<ReleaseOpenDetails>();
	/**
	 * Holds the row's summary across chunks, since the static Summary field only ever holds the
	 * latest chunk.
	 */
	String Summary1 = "";

	/**
	 * Returns the list itself. Nothing clears it, so a reused handler keeps rows from earlier
	 * parses ahead of the new ones.
	 */
	public List<ReleaseOpenDetails> getsListDetails() {
		return this.releaseOpenDetails;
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
		// Some element names fill differently named buffers: Release_No fills ReleaseID, SLA fills
		// Date, Service fills Service_Item and ServiceItem fills Service_No. Matching compares
		// whole names ignoring case, so Service and ServiceItem never collide.
		if (localName.equalsIgnoreCase("table11") ) {
			this.in_table11 = true;
		}else if (localName.equalsIgnoreCase("Release_No")) {

			this.in_IncidentID = true;
		}else if (localName.equalsIgnoreCase("Summary")) {
			this.in_Summary = true;
		}else if (localName.equalsIgnoreCase("Status")) {
			this.in_Status = true;
		}else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = true;
		}else if (localName.equalsIgnoreCase("Contact")) {
			this.in_Contact = true;
		}else if (localName.equalsIgnoreCase("SLA")) {
			this.in_Date = true;
		}else if (localName.equalsIgnoreCase("ContactCode")) {
			this.in_Contactcode = true;
		}else if (localName.equalsIgnoreCase("Service")) {
			this.in_Service = true;
		}else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = true;
		}else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = true;
		}else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = true;
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("table11")) {
			this.in_table11 = false;

			Log.w("InC_ID::::::::", ""+ReleaseID);
			Log.w("InC_Summary::::::::", ""+Summary1);
			Log.w("InC_Status::::::::", ""+Status);
			Log.w("InC_Assigned::::::::", ""+Assigned);
			Log.w("InC_Contatc::::::::", ""+Contact);
			Log.w("InC_Contact Code ::::::::", ""+ContactCode);
			Log.v("Service_Item::::::::", "" +Service_Item);
			Log.v("Service_No::::::::", "" +Service_No);




			// Constructor order is ID, summary, status, assigned, contact, date, contact code,
			// Service_Item, Service_No, task, activity. If a field's element is absent, its
			// buffer's current value is passed: null if no row has reset it yet, otherwise "".
			ReleaseOpenDetails releasedetails = new ReleaseOpenDetails(ReleaseID, Summary1, Status, Assigned, Contact, Date, ContactCode,Service_Item,Service_No,Task,Activity);
			releaseOpenDetails.add(releasedetails);
			// Buffers are reset only here, never when an element opens, so an element repeated
			// within one row is concatenated: <Status>Open</Status><Status>Closed</Status> gives
			// "OpenClosed". Text under a field element outside any table11 carries into the next
			// row.
			ReleaseID = "";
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
		}else if (localName.equalsIgnoreCase("Release_No")) {
			this.in_IncidentID = false;
		}else if (localName.equalsIgnoreCase("Summary")) {
			this.in_Summary = false;
		}else if (localName.equalsIgnoreCase("Status")) {
			this.in_Status = false;
		}else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			this.in_Assigned_x0020_To = false;
		}else if (localName.equalsIgnoreCase("Contact")) {
			this.in_Contact = false;
		}else if (localName.equalsIgnoreCase("SLA")) {
			this.in_Date = false;
		}else if (localName.equalsIgnoreCase("ContactCode")) {
			this.in_Contactcode = false;
		}else if (localName.equalsIgnoreCase("Service")) {
			this.in_Service = false;
		}else if (localName.equalsIgnoreCase("ServiceItem")) {
			this.in_Service_No = false;
		}else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			this.in_Task = false;
		}else if (localName.equalsIgnoreCase("Act_Exists")) {
			this.in_Activity = false;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every field appends across split text, so text that arrives in several calls is kept
		// whole.
		if(this.in_IncidentID){
			// Only the first raised flag in this order takes the chunk. Text arriving while no
			// flag is raised, such as whitespace between field elements, is dropped.
			ReleaseID=append(ReleaseID, ch, start, length);
			Log.v("ID:", ""+ReleaseID);
		}else if(this.in_Summary){
			Summary=new String(ch, start, length);
			Summary1 += Summary;
			Log.v("Description:", ""+Summary1);
		}else if(this.in_Status){
			Status=append(Status, ch, start, length);
			Log.v("STATUS:", ""+Status);
		}else if(this.in_Assigned_x0020_To){
			Assigned=append(Assigned, ch, start, length);
			Log.v("ASSIGNED:", ""+Assigned);
		}else if(this.in_Contact){
			Contact= append(Contact, ch, start, length);
			Log.v("CONTACT:", ""+Contact);
		}else if(this.in_Date){
			Date=append(Date, ch, start, length);
			Log.v("Date:", ""+Date);
		}else if(this.in_Contactcode){
			ContactCode=append(ContactCode, ch, start, length);
			Log.v("Contact Code:", ""+ContactCode);
		}else if(this.in_Service){
			Service_Item=append(Service_Item, ch, start, length);
			Log.v("Service_Item:", ""+Service_Item);
		}else if(this.in_Service_No){
			Service_No=append(Service_No, ch, start, length);
			Log.v("Service No:", ""+Service_No);
		}else if(this.in_Task){
			Task = append(Task, ch, start, length);
			Log.v("Task:", ""+Task);
		}else if(this.in_Activity){
			Activity = append(Activity, ch, start, length);
			Log.v("Activity:", ""+Activity);
		}
	}

	/**
	 * Appends a text chunk to a buffer, treating null as empty. A null buffer plus "12" gives
	 * "12", where plain += on a static field not yet reset would give "null12".
	 */
	private static String append(String current, char[] ch, int start, int length) {
		String chunk = new String(ch, start, length);
		return current == null ? chunk : current + chunk;
	}

	/**
	 * These static buffers hold the row being parsed, and every instance of this class reads and
	 * changes them.
	 */
	public static String ReleaseID;
	public static String Summary;
	public static String Status;
	public static String Assigned;
	public static String Contact;
	public static String Date;
	public static String ContactCode;
	public static String Service_Item;
	public static String Service_No;
	public static String Task;
	public static String Activity;

}
