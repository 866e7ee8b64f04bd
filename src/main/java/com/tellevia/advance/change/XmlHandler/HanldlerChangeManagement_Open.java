/*
 * SAX handler that reads open change records from table11 row elements into a list of
 * ChangeManagementOpenDetails. startElement raises a flag for each recognised field element,
 * characters stores the flagged field's text into a static string, and endElement clears the flag.
 * Closing table11 builds one details object from the twelve collected values, adds it to the list
 * and resets them all to empty. Element names are matched ignoring case.
 */
package com.tellevia.advance.change.XmlHandler;

import android.util.Log;

import com.tellevia.advance.change.utils.ChangeManagementOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerChangeManagement_Open extends DefaultHandler {

	/**
	 * These fields are static, so every instance of this handler shares them and they persist
	 * between parses. They are null until first set or reset.
	 */
	public static String ChangeID;
	public static String Summary;
	public static String Status;
	public static String Assigned;
	public static String Contact;
	public static String Date;
	public static String ContactCode;
	public static String ServiceItem ;
	public static String ServiceID; 
	/**
	 * An instance field that starts empty, so summary chunks can be appended without a null check.
	 */
	String Summary1 = "";
	public static String Task;
	public static String Activity;
	public static String Close_Flag;

	
	/**
	 * Gets one entry per closing table11; getChangeOpenDetails returns this same list object.
	 */
	public List<ChangeManagementOpenDetails> changeOpenDetails = new ArrayList<ChangeManagementOpenDetails>();

	
	public List<ChangeManagementOpenDetails> getChangeOpenDetails() {
		return changeOpenDetails;
	}

	// =========== Boolean================//
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_Change_id = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Contact = false;
	private boolean in_Created_x0020_On = false;
	private boolean in_Contactcode=false;
	private boolean in_Service= false;
	private boolean in_Service_id=false;
	private boolean in_Task=false;
	private boolean in_Activity=false;
	private boolean in_Closed=false;


	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	@Override
	public void startDocument() throws SAXException {
		// Nothing to do
	}

	@Override
	public void startElement(String namespaceURI, String localName,// local name
			String qName,// qualified name
			Attributes atts) throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {
			in_table11 = true;
		}

		else if (localName.equalsIgnoreCase("CHANGE_x0020_ID")) {
			in_Change_id = true;
		}

		else if (localName.equalsIgnoreCase("SUMMARY")) {
			in_Summary = true;
		} else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = true;
		} else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			in_Assigned_x0020_To = true;
		} else if (localName.equalsIgnoreCase("CONTACT")) {
			in_Contact = true;
			// Cleared on each opening CONTACT because its text is appended. Without this, the
			// first row's contact would begin with the text "null" from the unset static.
			Contact = "";
		} else if (localName.equalsIgnoreCase("SLA")) {
			// The text of the SLA element is stored in Date.
			in_Created_x0020_On = true;
		}
		else if (localName.equalsIgnoreCase("ContactCode")) {
			in_Contactcode = true;
		}
		else if (localName.equalsIgnoreCase("SERVICE")) {
			// SERVICE text goes to ServiceItem, and ServiceItem text goes to ServiceID.
			// equalsIgnoreCase still tells the two names apart because they differ in length.
			in_Service = true;
		}
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			in_Service_id = true;
		}
		else if (localName.equalsIgnoreCase("TASK_EXISTS")) {
			in_Task = true;
		}
		
		else if (localName.equalsIgnoreCase("ACT_EXISTS")) {
			in_Activity = true;
		}
		else if (localName.equalsIgnoreCase("CLOSED")) {
			in_Closed = true;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// At most one field is set per call, by the first raised flag. Text outside any flagged
		// element, such as whitespace between tags, matches no branch and is dropped.
		if (in_Change_id) {
			ChangeID = new String(ch, start, length);
			Log.v("ID:", "" + ChangeID);
		}

		else if (in_Summary) {
			Summary = new String(ch, start, length);
			// Appended so a summary delivered in several chunks is kept whole. Contact is appended
			// likewise; the other fields keep only the last chunk.
			Summary1 += Summary;

			Log.v("Summary:", "" + Summary1);
		}

		else if (in_Status) {
			Status = new String(ch, start, length);

			Log.v("STATUS:", "" + Status);
		}

		else if (in_Assigned_x0020_To) {
			Assigned = new String(ch, start, length);

			Log.v("ASSIGNED:", "" + Assigned);
		}

		else if (in_Contact) {
			Contact += new String(ch, start, length);

			Log.v("CONTACT:", "" + Contact);
		}

		else if (in_Created_x0020_On) {
			Date = new String(ch, start, length);

			Log.v("Date:", "" + Date);
		}
		else if (in_Contactcode) {
			ContactCode = new String(ch, start, length);

			Log.v("Contact Code:", "" + ContactCode);
		}
		else if (in_Service) {
			ServiceItem= new String(ch, start, length);

			Log.v("ServiceItem :", "" + ServiceItem);
		}
		else if (in_Service_id) {
			ServiceID= new String(ch, start, length);

			Log.v("Service ID :", "" + ServiceID);
		}
		else if (in_Activity) {
			Activity= new String(ch, start, length);

			Log.v("Activity:","" + Activity);
		}
		else if (in_Task) {
			Task= new String(ch, start, length);

			Log.v("Task :", "" + Task);
		}
		else if (in_Closed) {
			Close_Flag= new String(ch, start, length);

			Log.v("Close_Flag :", "" + Close_Flag);
		}

		

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {

			in_table11 = false;

			Log.w("InC_ID::::::::", "" + ChangeID);
			Log.w("InC_Summary::::::::", "" + Summary1);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);
			Log.w("Date:", "" + Date);
			Log.w("InC_Contatc Code::::::::", "" + ContactCode);
			Log.v("ServiceItem ::::::::", "" + ServiceItem);
			Log.v("ServiceID ::::::::", "" + ServiceID);

			// Argument order must match the ChangeManagementOpenDetails constructor; Summary1, not
			// Summary, supplies the joined summary. A field missing from this row passes the empty
			// value from the last reset, or null on the first row.
			ChangeManagementOpenDetails changedetails = new ChangeManagementOpenDetails(
					ChangeID, Summary1, Status, Assigned, Contact, Date,
					ContactCode,ServiceItem,ServiceID,Task,Activity,Close_Flag);

			changeOpenDetails.add(changedetails);

			// Resetting here starts the next row clean. A row without, say, TASK_EXISTS then gets
			// empty rather than the previous row's value.
			ChangeID = "";
			Summary1 = "";
			Status = "";
			Assigned = "";
			Contact = "";
			Date = "";
			ContactCode="";
			ServiceItem =  "";
			ServiceID =  "";
			Task =  "";
			Activity =  "";
			Close_Flag =  "";
		}

		else if (localName.equalsIgnoreCase("CHANGE_x0020_ID")) {
			// Field end tags only clear their own flag. Closing table11 takes the branch above and
			// never reaches this chain.
			in_Change_id = false;
		}

		else if (localName.equalsIgnoreCase("SUMMARY")) {
			in_Summary = false;
		} else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = false;
		} else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			in_Assigned_x0020_To = false;
		} else if (localName.equalsIgnoreCase("CONTACT")) {
			in_Contact = false;
		} else if (localName.equalsIgnoreCase("SLA")) {
			in_Created_x0020_On = false;
		}
		else if (localName.equalsIgnoreCase("ContactCode")) {
			in_Contactcode = false;
		}
		else if (localName.equalsIgnoreCase("SERVICE")) {
			
			in_Service = false;
			
		}
		
		else if (localName.equalsIgnoreCase("ServiceItem")) {
			
			in_Service_id= false;
			
		}
		
		else if (localName.equalsIgnoreCase("TASK_EXISTS")) {
			in_Task= false;
			}
		
		else if (localName.equalsIgnoreCase("ACT_EXISTS")) {
			in_Activity= false;
			}
		else if (localName.equalsIgnoreCase("CLOSED")) {
			in_Closed= false;
			}
		

	}
}
