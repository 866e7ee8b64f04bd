/*
 * Parses SAX events for a series of table11 elements into a list of IncidentsOpenDetails, which
 * getsDetails returns. startElement raises the flag of a recognised field element and, for every
 * field but SUMMARY, empties that field's value. characters appends incoming text to the value of
 * the first raised flag, and endElement lowers the flag again. When a table11 closes, endElement
 * builds one record from the gathered values, adds it to the list and blanks every value for the
 * next row. Names are matched on localName, ignoring case, so the parser has to report local
 * names.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerSerachTicketNo extends DefaultHandler {
    
    /**
     * These values are public static, so one copy is shared by every instance of this handler and
     * can be read from other classes; each is null until first assigned.
     */
    public static String IncidentID;
    public static String Summary;
    public static String Status;
    public static String Assigned;
    public static String Contact;
    public static String ContactCode;
    public static String Service_Item;
    public static String Service_No;
    public static String Task;
    public static String Activity;
    public static String Date;
    
	/**
	 * Gains one record per closed table11 and is never emptied here, so parsing a second document
	 * with the same handler adds to the earlier records.
	 */
	public List<IncidentsOpenDetails> incidentOpenDetails= new ArrayList<IncidentsOpenDetails>();
	/**
	 * Summary text is appended here because characters may deliver one element's text in several
	 * chunks. The other fields are cleared when their element starts and then gather every chunk.
	 */
	String Summary1 = "";
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	/**
	 * Each field flag is raised by startElement and lowered by endElement for the same element
	 * name.
	 */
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
	 * Returns the handler's own list, not a copy, so records added later show up in it.
	 */
	public List<IncidentsOpenDetails> getsDetails(){
		return this.incidentOpenDetails;
	}

	@Override
	public void startDocument() throws SAXException{
	}

	public void endDocument() throws SAXException{
		
	}
	
	public void startElement(String namespaceURI, String localName,  String qName, 
			Attributes atts) throws SAXException {
		
		// Opening a row clears nothing; the values were blanked when the previous row closed.
		if (localName.equalsIgnoreCase("table11")) {
			this.in_table11 = true;
		}else if (localName.equalsIgnoreCase("TICKET_x0020_ID")) {
			this.in_IncidentID = true;
			IncidentID = "";
		} else if (localName.equalsIgnoreCase("SUMMARY")) {
			// Summary1 is not emptied here, so two SUMMARY elements in one row have their texts
			// joined.
			this.in_Summary = true;
        }else if(localName.equalsIgnoreCase("STATUS")){
        	this.in_Status = true;
        	Status = "";
        }else if(localName.equalsIgnoreCase("Assigned_x0020_To")){
        	this.in_Assigned_x0020_To = true;
        	Assigned = "";
        }else if(localName.equalsIgnoreCase("Contact")){
        	this.in_Contact = true;
        	Contact = "";
        }else if(localName.equalsIgnoreCase("SLA")){
        	// The SLA element's text is stored in Date.
        	this.in_Date = true;
        	Date = "";
        }else if(localName.equalsIgnoreCase("ContactCode")){
        	this.in_Contactcode = true;
        	ContactCode = "";
        }else if(localName.equalsIgnoreCase("SERVICE")){
        	// SERVICE fills Service_Item, while ServiceItem fills Service_No.
        	this.in_Service = true;
        	Service_Item = "";
        }else if(localName.equalsIgnoreCase("ServiceItem")){
        	this.in_Service_No = true;
        	Service_No = "";
        }else if(localName.equalsIgnoreCase("Tasks_Exists")){
        	// Tasks_Exists fills Task and Act_Exists fills Activity.
        	this.in_Task = true;
        	Task = "";
        }else if(localName.equalsIgnoreCase("Act_Exists")){
        	this.in_Activity = true;
        	Activity = "";
        }
    }
	
	/**
	 * Only the first flag that is set, in this order, receives the text. Every field appends each
	 * chunk it receives.
	 */
	public void characters(char ch[], int start, int length) throws SAXException {
		// Example: if the parser splits the text INC1234 into INC1 and 234, IncidentID goes from
		// empty to INC1 to INC1234. Text that arrives while no flag is up, such as whitespace
		// between elements, is dropped.
		if (this.in_IncidentID) {
			IncidentID = IncidentID + new String(ch, start, length);
			Log.v("ID:", "" + IncidentID);
		}else if (this.in_Summary) {
			// Summary keeps only the latest chunk; Summary1 gathers the whole text and is what the
			// record receives.
			Summary = new String(ch, start, length);
			Summary1= Summary1 + Summary;
			Log.v("Description:", "" + Summary1);
        }else if(this.in_Status){
        	Status = Status + new String(ch, start, length);
			Log.v("STATUS:", "" + Status);
        }else if(this.in_Assigned_x0020_To){
        	Assigned = Assigned + new String(ch, start, length);
			Log.v("ASSIGNED:", "" + Assigned);
        }else if(this.in_Contact){
        	Contact = Contact + new String(ch, start, length);
			Log.v("CONTACT:", "" + Contact);
        }else if(this.in_Date){
        	Date = Date + new String(ch, start, length);
			Log.v("SLA:", "" + Date);
        }else if(this.in_Contactcode){
        	ContactCode = ContactCode + new String(ch, start, length);
			Log.v("Contact Code:", "" + ContactCode);
        }else if(this.in_Service){
        	Service_Item = Service_Item + new String(ch, start, length);
			Log.v("Service_Item:", "" + Service_Item);
        }else if(this.in_Service_No){
        	Service_No = Service_No + new String(ch, start, length);
			Log.v("Service No:", "" + Service_No);
        }else if(this.in_Task){
        	Task = Task + new String(ch, start, length);
			Log.v("Task:", "" + Task);
        }else if(this.in_Activity){
        	Activity = Activity + new String(ch, start, length);
			Log.v("Activity:", "" + Activity);
        }
	}
	 
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		
		// A field element missing from the row leaves its value as it was blanked when the
		// previous row closed, or for the first row as whatever the static held before, which is
		// null if nothing assigned it.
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
	        // Arguments are positional: Date goes between Contact and ContactCode.
	        IncidentsOpenDetails records = new IncidentsOpenDetails(IncidentID,Summary1, Status, Assigned, Contact, Date , ContactCode,Service_Item, Service_No,Task,Activity);
			incidentOpenDetails.add(records);
			
			// Blanking is needed because the statics would otherwise carry into the next row, and
			// Summary1, which only appends, would put this row's summary in front of the next one.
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
		}else if (localName.equalsIgnoreCase("TICKET_x0020_ID")) {
			this.in_IncidentID = false;
		} else if (localName.equalsIgnoreCase("Summary")) {
			this.in_Summary = false;
        }else if(localName.equalsIgnoreCase("Status")){
        	this.in_Status = false;
        }else if(localName.equalsIgnoreCase("Assigned_x0020_To")){
        	this.in_Assigned_x0020_To = false;
        }else if(localName.equalsIgnoreCase("Contact")){
        	this.in_Contact = false;
        }else if(localName.equalsIgnoreCase("SLA")){
        	this.in_Date = false;
        }else if(localName.equalsIgnoreCase("ContactCode")){
        	this.in_Contactcode = false;
        }else if(localName.equalsIgnoreCase("Service")){
        	this.in_Service = false;
        }else if(localName.equalsIgnoreCase("ServiceItem")){
        	this.in_Service_No = false;
        }else if(localName.equalsIgnoreCase("Tasks_Exists")){
        	this.in_Task = false;
        }else if(localName.equalsIgnoreCase("Act_Exists")){
        	this.in_Activity = false;
        }
	}
}
