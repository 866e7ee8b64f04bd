/*
 * Turns each table1 element of a SAX stream into an IncidentsEmployeeResolutionDetails, reading
 * its summary, solution, Status, Resolution_x0020_Count, login_modified, Created_x0020_On,
 * ReasonForRejection and id children. Names are matched on localName ignoring case, so "ID" or
 * "Id" also count as id. startElement and endElement raise and lower one flag per child,
 * characters routes text by those flags, and the end of table1 builds the record, adds it to the
 * list from getIncidentEmpResolution and resets the per-row values. Because the values are static,
 * a new handler starts with whatever the last parse left behind.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsEmployeeResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerIncident_EmployeeResolution extends DefaultHandler {

	public List<IncidentsEmployeeResolutionDetails> incidentEmpResolution = new ArrayList<IncidentsEmployeeResolutionDetails>();
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_summary = false;
	private boolean in_solution = false;
	private boolean in_reject_count = false;
	private boolean in_status = false;
	private boolean in_added_by = false;
	private boolean in_date = false;
	private boolean in_reason_reject = false;
	private boolean in_res_id = false;

	/**
	 * These are static and shared by all instances. All but res_summary, res_solution and
	 * res_reject_count are reset when a row ends, so a row lacking status leaves it empty.
	 * res_reject_count (the ticket's count, the same in every row) is not reset, so a row lacking
	 * it keeps the previous row's value.
	 */
	public static String res_summary, res_solution, res_reject_count, status,
			AddedBy, CreatedOn, ReasonRejection, ResolutionID;

	/**
	 * These are running totals of every summary and solution chunk in the current row. They start
	 * as "" and go back to "" after each row, so split text is kept whole.
	 */
	public static String res_summary1 = "", res_solution1 = "";

	public HanldlerIncident_EmployeeResolution() {

	}

	public List<IncidentsEmployeeResolutionDetails> getIncidentEmpResolution() {
		return incidentEmpResolution;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Opening table1 resets nothing. Values are cleared only when a row ends.
		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = true;
		}

		else if (localName.equalsIgnoreCase("summary")) {
			this.in_summary = true;
		}

		else if (localName.equalsIgnoreCase("solution")) {
			this.in_solution = true;
		} else if (localName.equalsIgnoreCase("Status")) {
			this.in_status = true;
		} else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			this.in_reject_count = true;
		}

		else if (localName.equalsIgnoreCase("login_modified")) {
			this.in_added_by = true;
		} else if (localName.equalsIgnoreCase("Created_x0020_On")) {
			this.in_date = true;
		} else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			this.in_reason_reject = true;
		}

		else if (localName.equalsIgnoreCase("id")) {
			this.in_res_id = true;
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Branches are tried in this order, so if two flags were up at once the earlier one takes
		// the text.
		if (this.in_summary) {
			res_summary = new String(ch, start, length);
			// Text of a summary element outside any table1 is also appended here and ends up in
			// the next row's record.
			res_summary1 = res_summary1 + res_summary;
			Log.v("Summary:", "" + res_summary1);
		} else if (this.in_solution) {
			res_solution = new String(ch, start, length);
			res_solution1 = res_solution1 + res_solution;
			Log.v("Solution:", "" + res_solution1);
		} else if (this.in_reject_count) {
			// The count is overwritten on each chunk, so a split value keeps only its last part.
			res_reject_count = new String(ch, start, length);
			Log.v("Reject Count:", "" + res_reject_count);
		} else if (this.in_status) {
			status = new String(ch, start, length);
			Log.v("Status:", "" + status);
		} else if (this.in_added_by) {
			AddedBy = new String(ch, start, length);
			Log.v("AddedBy:", "" + AddedBy);
		} else if (this.in_date) {
			CreatedOn = new String(ch, start, length);
			Log.v("CreatedOn:", "" + CreatedOn);
		}

		else if (this.in_res_id) {
			ResolutionID = new String(ch, start, length);
			Log.v("ResolutionID:", "" + ResolutionID);
		}

		else if (this.in_reason_reject) {
			ReasonRejection = new String(ch, start, length);
			Log.v("ReasonRejection:", "" + ReasonRejection);
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = false;

			// Static fields start as null, so in the first row a missing login_modified,
			// Created_x0020_On, id, ReasonForRejection or Status gives null. In later rows it
			// gives the "" set below.
			IncidentsEmployeeResolutionDetails incd = new IncidentsEmployeeResolutionDetails(
					res_summary1, res_solution1, res_reject_count, status,
					AddedBy, CreatedOn, ResolutionID, ReasonRejection);
			incidentEmpResolution.add(incd);

			// Empty Strings
			res_solution1 = "";
			res_summary1 = "";
			AddedBy = "";
			CreatedOn = "";
			ResolutionID = "";
			ReasonRejection = "";
			status = "";
		}

		else if (localName.equalsIgnoreCase("summary")) {
			this.in_summary = false;
		} else if (localName.equalsIgnoreCase("solution")) {
			this.in_solution = false;
		} else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			this.in_reject_count = false;
		} else if (localName.equalsIgnoreCase("Status")) {
			this.in_status = false;
		}

		else if (localName.equalsIgnoreCase("login_modified")) {
			this.in_added_by = false;
		}

		else if (localName.equalsIgnoreCase("Created_x0020_On")) {
			this.in_date = false;
		}

		else if (localName.equalsIgnoreCase("id")) {
			this.in_res_id = false;
		}

		else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			this.in_reason_reject = false;
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}

}
