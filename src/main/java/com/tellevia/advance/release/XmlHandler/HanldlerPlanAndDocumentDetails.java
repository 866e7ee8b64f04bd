/*
 * Collects plan and document rows from a SAX parse: each table1 element becomes one
 * PlanAndDocumentDetails, appended to releasePlanDetails in document order. startElement raises
 * one in_ flag per recognised field element, characters appends each text chunk to the buffer
 * whose flag is raised, and endElement either lowers the flag or, when table1 closes, builds the
 * row and resets the buffers. The ID, type and date buffers are static, so every instance of this
 * class shares them, while the summary and details buffers belong to each instance.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.release.utils.PlanAndDocumentDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerPlanAndDocumentDetails extends DefaultHandler{

	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no = false;
	private boolean in_summary = false;
	private boolean in_solution = false;
	private boolean in_activity_added_by= false;
	private boolean in_created_on = false;

	// ===========================================================
	// Getter & Setter
	// ===========================================================


	public List<PlanAndDocumentDetails> releasePlanDetails = new ArrayList<PlanAndDocumentDetails>();
	/**
	 * Holds the current row's whole summary, built from every chunk that characters receives while
	 * in_summary is set, and emptied after each row.
	 */
	String ActivitySummary1 = "";
	String ActivitySolution1 = "";

	/**
	 * Returns the list itself. Nothing clears it, so reusing one handler for a second parse
	 * appends to the rows of the first.
	 */
	public List<PlanAndDocumentDetails> getPlanReleaseDetails() {
		return this.releasePlanDetails;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
		// Only these two are nulled at document start. startElement sets each to "" when its
		// element opens, so a row without PLAN_ID or PLAN_TYPE1 passes null for that field.
		Activity_Inc_id=null;
		Activity_added_by=null;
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
		// Names are compared by localName, which SAX fills only when namespace processing is on.
		// table1 must match exactly, while the field names match ignoring case.
		if (localName.equals("table1")) {
			this.in_table1 = true;
		}else if (localName.equalsIgnoreCase("PLAN_ID")) {
			this.in_incid_no = true;
			// Starting from "" lets characters use += without producing "null" text, and a second
			// PLAN_ID in the same row restarts the value instead of extending it.
			Activity_Inc_id="";
		}else if (localName.equalsIgnoreCase("SUMMARY")) {
			this.in_summary = true;
		}else if (localName.equalsIgnoreCase("DETAILS")) {
			this.in_solution = true;
		} else if (localName.equalsIgnoreCase("PLAN_TYPE1")) {
			this.in_activity_added_by = true;
			Activity_added_by="";
		}else if (localName.equalsIgnoreCase("CREATED_x0020_ON")) {
			this.in_created_on = true;
			Created_On="";
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("table1")) {
			this.in_table1 = false;

			// Arguments are ID, summary, details, type and created date. After an earlier row,
			// <table1><PLAN_ID>7</PLAN_ID><SUMMARY>Fix</SUMMARY></table1> gives ("7", "Fix", "",
			// null, ""), because Activity_added_by stays null without PLAN_TYPE1.
			PlanAndDocumentDetails planDocument=new PlanAndDocumentDetails(Activity_Inc_id, ActivitySummary1, ActivitySolution1, Activity_added_by,Created_On);
			releasePlanDetails.add(planDocument);

			// All fields are cleared here so the next row starts without this row's values.
			ActivitySummary1="";
			ActivitySolution1="";
			Created_On="";
			Activity_Inc_id=null;
			Activity_added_by=null;
		}else if (localName.equalsIgnoreCase("PLAN_ID")) {
			this.in_incid_no = false;
		}else if (localName.equalsIgnoreCase("SUMMARY")) {
			this.in_summary = false;
		}else if (localName.equalsIgnoreCase("DETAILS")) {
			this.in_solution = false;
		} else if (localName.equalsIgnoreCase("PLAN_TYPE1")) {
			this.in_activity_added_by = false;
		}else if (localName.equalsIgnoreCase("CREATED_x0020_ON")) {
			this.in_created_on = false;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may split one text node across several calls, e.g. "ab" as "a" then "b".
		// Every field appends and so gets "ab".
		if(this.in_incid_no){
			// Only the first raised flag in this order takes the chunk. Text arriving while no
			// flag is raised, such as whitespace between field elements, is dropped.
			Activity_Inc_id+=new String(ch, start, length);
			Log.v("ID:", ""+Activity_Inc_id);
		}else if(this.in_summary){
			// The static ActivitySummary holds only the latest chunk, while the row's full summary
			// builds up in the instance field ActivitySummary1.
			ActivitySummary=new String(ch, start, length);
			ActivitySummary1 += ActivitySummary;
			Log.v("Summary:", ""+ActivitySummary1);
		}else if(this.in_solution){
			ActivitySolution=new String(ch, start, length);
			ActivitySolution1 += ActivitySolution;
			Log.v("Solution:", ""+ActivitySolution1);
		}else if(this.in_activity_added_by){
			Activity_added_by+=new String(ch, start, length);
			Log.v("Added by:", ""+Activity_added_by);
		}else if(this.in_created_on){
			Created_On+=new String (ch, start, length);
			Log.v("Created_On:", ""+Created_On);
		}
	}

	 /**
	  * These static per-row buffers are shared by every instance of this class, so one handler's
	  * parse sees and changes the values another has left.
	  */
	 public static String Activity_Inc_id;
	 public static String ActivitySummary;
	 public static String ActivitySolution;
	 public static String Activity_added_by;
	 public static String Created_On;

}
