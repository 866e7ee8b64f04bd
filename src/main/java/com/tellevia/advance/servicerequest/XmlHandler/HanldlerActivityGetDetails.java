/*
 * Parses table1 rows from a SAX stream into ActivityGetDetails objects collected in
 * activityGetDetails. startElement sets a flag for each known child element, characters routes
 * text to the field of the raised flag, and endElement clears that flag. The closing table1 tag
 * builds an object from the seven current values, appends it and clears the per-row text. table1
 * is matched case-sensitively and the child names ignoring case; Summary and details text collect
 * in instance fields, the rest in static fields shared by all instances.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerActivityGetDetails extends DefaultHandler {
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<>();

	public List<ActivityGetDetails> getActivityGetDetails() {
		return activityGetDetails;
	}


	/**
	 * Running text of the current row's Summary and details elements. They start empty and are
	 * reset after each row is stored, so chunks join: "Disk " followed by "full" gives "Disk
	 * full".
	 */
	String ActivitySummary1 = "";
	String ActivitySolution1 = "";
	/**
	 * ActivitySummary and ActivitySolution hold only the latest chunk; the other five are what the
	 * constructor receives when a row closes.
	 */
	public static String Activity_Inc_id,ActivitySummary,ActivitySolution,Activity_added_by,Activity_ID,Activity_Filename,CreatedOn;
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no = false;
	private boolean in_summary = false;
	private boolean in_solution = false;
	private boolean in_activity_added_by = false;
	private boolean in_activity_id = false;
	private boolean in_filename = false;
	private boolean in_createdon = false;



	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Only the first raised flag in this chain is handled. Text for incid_no, activity_id and
		// Created_x0020_On replaces the field, so only the last chunk is kept; added-by and
		// filename text is appended onto the empty string set at their opening tags.
		if (in_incid_no) {
			Activity_Inc_id = new String(ch, start, length);
			Log.v("ID:",""+ Activity_Inc_id);
		}
		else if (in_summary) {
			ActivitySummary = new String(ch, start, length);

			// summary text may arrive in several chunks
			ActivitySummary1 = ActivitySummary1 + ActivitySummary;
			Log.v("Summary:",""+ActivitySummary1);
		}
		else if (in_solution) {
			ActivitySolution = new String(ch, start, length);

			ActivitySolution1 = ActivitySolution1 + ActivitySolution;
			Log.v("Solution:",""+ActivitySolution1);
		}
		else if (in_activity_added_by) {
			Activity_added_by = Activity_added_by + new String(ch, start, length);
			Log.v("Added by:",""+ Activity_added_by);
		}
		else if (in_filename) {
			Activity_Filename = Activity_Filename + new String(ch, start, length);
			Log.v("Activity_Filename:",""+ Activity_Filename);
		}
		else if (in_activity_id) {
			Activity_ID = new String(ch, start, length);
			Log.v("Activity_ID:",""+ Activity_ID);
		}
		else if(in_createdon){
			CreatedOn=new String(ch, start, length);
			Log.v("CreatedOn:",""+CreatedOn);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {


		if (localName.equals("table1")) {
			in_table1 = false;

			// Values go in this order: id, summary, solution, added-by, activity id, filename,
			// created-on.
			ActivityGetDetails incidentGetDetails = new ActivityGetDetails(Activity_Inc_id,ActivitySummary1,ActivitySolution1,Activity_added_by,Activity_ID,Activity_Filename,CreatedOn);
			activityGetDetails.add(incidentGetDetails);
			// Clearing stops one row's text from leaking into the next. Activity_Inc_id is
			// cleared when table1 starts, so a row without incid_no gets null.
			ActivitySummary1="";
			ActivitySolution1="";
			Activity_added_by="";
			Activity_ID="";
			Activity_Filename="";
			CreatedOn="";

		}

		else if (localName.equalsIgnoreCase("incid_no")) {
			in_incid_no = false;
		}
		else if (localName.equalsIgnoreCase("Summary")) {
			in_summary = false;
		}
		else if (localName.equalsIgnoreCase("details")) {
			in_solution = false;
		}
		else if (localName.equalsIgnoreCase("activity_added_by")) {
			in_activity_added_by = false;
		}
		else if (localName.equalsIgnoreCase("activity_id")) {
			in_activity_id = false;
		}
		else if (localName.equalsIgnoreCase("FileName")) {
			in_filename = false;
		}
		else if (localName.equalsIgnoreCase("Created_x0020_On")) {
			in_createdon = false;
		}


	}


	@Override
	public void startElement(String uri, String localName, String name,
							 Attributes attributes) throws SAXException {
		// Unlike the child names, table1 is compared case-sensitively, so a Table1 tag opens no
		// row.
		if (localName.equals("table1")) {
			in_table1 = true;
			Activity_Inc_id = null;
		}
		else if (localName.equalsIgnoreCase("incid_no")) {
			in_incid_no = true;
		}
		else if (localName.equalsIgnoreCase("Summary")) {
			in_summary = true;
		}
		else if (localName.equalsIgnoreCase("details")) {
			in_solution = true;
		}
		else if (localName.equalsIgnoreCase("activity_added_by")) {
			in_activity_added_by = true;
			// Emptied here because characters appends; otherwise the static field would still hold
			// the previous row's value.
			Activity_added_by = "";
		}
		else if (localName.equalsIgnoreCase("activity_id")) {
			in_activity_id = true;
		}
		else if (localName.equalsIgnoreCase("FileName")) {
			in_filename = true;
			Activity_Filename = "";
		}
		else if (localName.equalsIgnoreCase("Created_x0020_On")) {
			in_createdon = true;
		}



	}

	@Override
	public void endDocument() throws SAXException {

	}


	@Override
	public void startDocument() throws SAXException {

	}
}
