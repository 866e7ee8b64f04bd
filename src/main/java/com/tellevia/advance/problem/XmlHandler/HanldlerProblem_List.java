/*
 * A SAX handler that builds a list of ProblemOpenDetails, one per table11 element, from fields
 * such as problem id, summary, status, assignee, contact, SLA date, service, task and activity
 * flags, and notes. startElement raises a flag for the field being entered and clears some of the
 * fields. characters writes or appends text while that flag is up, and endElement lowers the flag.
 * When a table11 ends, the current field values become a new entry and are reset to empty strings
 * for the next row. Field values are static, so every instance of this class shares them.
 */
package com.tellevia.advance.problem.XmlHandler;

import android.util.Log;

import com.tellevia.advance.problem.utils.ProblemOpenDetails;
import com.tellevia.advance.problem.utils.ProblemOpenDetailsKnownError;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerProblem_List extends DefaultHandler
{
	public List<ProblemOpenDetails> problemOpenDetails = new ArrayList<ProblemOpenDetails>();
	public List<ProblemOpenDetailsKnownError> problemtype = new ArrayList<ProblemOpenDetailsKnownError>();
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_table1 = false;
	private boolean in_ProblemID = false;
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
	private boolean in_Note = false;
	
	/**
	 * Static fields hold the current row's values; Summary holds only the latest text chunk, while
	 * Summary1 holds the joined summary that goes into the entry.
	 */
	public static String ProblemID, Summary, Status, Assigned, Contact, Date,ContactCode,Service_Item,Service_No,ProblemType,Task,Activity;
	
	String Summary1 = "";

	public List<ProblemOpenDetails> getsDetails() {
		return problemOpenDetails;

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equalsIgnoreCase("table11")) {

			in_table1 = true;

		} else if (localName.equalsIgnoreCase("PROBLEM_x0020_ID")) {

			in_ProblemID = true;
		} else if (localName.equalsIgnoreCase("SUMMARY")) {

			in_Summary = true;
		} else if (localName.equalsIgnoreCase("STATUS")) {

			in_Status = true;
			// Status, Assigned, Contact, Service_Item and ProblemType are cleared at their start
			// tag because characters appends to them; clearing keeps text from an earlier element
			// of the same name out of the value.
			Status = "";
		} else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {

			in_Assigned_x0020_To = true;
			Assigned = "";
		} else if (localName.equalsIgnoreCase("Contact")) {

			in_Contact = true;
			Contact = "";
		} else if (localName.equalsIgnoreCase("SLA")) {

			// The SLA element fills Date.
			in_Date = true;
		} else if (localName.equalsIgnoreCase("ContactCode")) {

			in_Contactcode = true;
		}else if (localName.equalsIgnoreCase("SERVICE")) {

			in_Service = true;
			Service_Item = "";
		}else if (localName.equalsIgnoreCase("ServiceItem")) {

			in_Service_No = true;
		}else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			in_Task = true;
		}else if (localName.equalsIgnoreCase("Act_Exists")) {
			in_Activity = true;
		}else if (localName.equalsIgnoreCase("NOTES")) {

			in_Note = true;
			ProblemType = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Only the first raised flag in this chain receives the text; fields assigned with = keep
		// just the last chunk when the parser splits text, while appended fields join every chunk.
		if (in_ProblemID) {

			ProblemID = new String(ch, start, length);
			Log.v("ID:", "" + ProblemID);
		} else if (in_Summary) {

			Summary = new String(ch, start, length);
			// Summary1 is reset only after a table11 ends, so summary text from every SUMMARY
			// element within one row is joined.
			Summary1 = Summary1 + Summary;
			Log.v("Description:", "" + Summary1);
		} else if (in_Status) {

			Status = Status + new String(ch, start, length);
			Log.v("STATUS:", "" + Status);
		} else if (in_Assigned_x0020_To) {

			Assigned = Assigned + new String(ch, start, length);
			Log.v("ASSIGNED:", "" + Assigned);
		}else if (in_Contact) {

			Contact = Contact + new String(ch, start, length);
			Log.v("CONTACT:", "" + Contact);
		} else if (in_Date) {

			Date = new String(ch, start, length);
			Log.v("Date:", "" + Date);
		}else if (in_Contactcode) {

			ContactCode = new String(ch, start, length);
			Log.v("Contact Code:", "" + ContactCode);
		}else if (in_Service) {

			Service_Item = Service_Item + new String(ch, start, length);
			Log.v("Service_Item:", "" + Service_Item);
		}else if (in_Service_No) {

			Service_No = new String(ch, start, length);
			Log.v("Service No:", "" + Service_No);
		}else if (in_Task) {
			Task = new String(ch, start, length);
			Log.v("Task:", "" + Task);
		}else if (in_Activity) {
			Activity = new String(ch, start, length);
			Log.v("Activity:", "" + Activity);
		}else if (in_Note) {
			ProblemType = ProblemType + new String(ch, start, length);
			Log.v("ProblemType:", "" + ProblemType);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Matching here and in startElement ignores case, so TABLE11 also closes a row.
		if (localName.equalsIgnoreCase("table11")) {
			in_table1 = false;

			Log.w("InC_ID::::::::", "" + ProblemID);
			Log.w("InC_Summary::::::::", "" + Summary1);
			Log.w("InC_Status::::::::", "" + Status);
			Log.w("InC_Assigned::::::::", "" + Assigned);
			Log.w("InC_Contatc::::::::", "" + Contact);
			Log.w("InC_Contact Code ::::::::", "" + ContactCode);
			Log.v("Service_Item::::::::", "" + Service_Item);
			Log.v("Service_No::::::::", "" + Service_No);
			Log.v("ProblemType::::::::", "" + ProblemType);
			
			
			// Argument order must match the ProblemOpenDetails constructor: ProblemType, taken
			// from NOTES, comes last, after Task and Activity.
			ProblemOpenDetails details = new ProblemOpenDetails(ProblemID,
					Summary1, Status, Assigned, Contact, Date,ContactCode,Service_Item,Service_No,Task,Activity,ProblemType);
			    problemOpenDetails.add(details);

			    // Resetting to empty strings means a row missing an element gets an empty value
			    // rather than the previous row's; before any row has ended, fields not yet
			    // assigned, such as ProblemID or Date, are still null.
			    ProblemID = "";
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
				ProblemType ="";

		} else if (localName.equalsIgnoreCase("PROBLEM_x0020_ID")) {
			in_ProblemID = false;
		} else if (localName.equalsIgnoreCase("SUMMARY")) {
			in_Summary = false;
		} else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = false;
		} else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			in_Assigned_x0020_To = false;
		} else if (localName.equalsIgnoreCase("Contact")) {
			in_Contact = false;
		} else if (localName.equalsIgnoreCase("SLA")) {
			in_Date = false;
		} else if (localName.equalsIgnoreCase("ContactCode")) {
			in_Contactcode = false;
		}else if (localName.equalsIgnoreCase("SERVICE")) {
			in_Service = false;
		}else if (localName.equalsIgnoreCase("ServiceItem")) {
			in_Service_No = false;
		}else if (localName.equalsIgnoreCase("Tasks_Exists")) {
			in_Task = false;
		}else if (localName.equalsIgnoreCase("Act_Exists")) {
			in_Activity = false;
		}else if (localName.equalsIgnoreCase("NOTES")) {

			in_Note = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}

}
