/*
 * Reads incident template rows from XML into CreateCommonIncidentTemplateInfo objects as a SAX
 * handler, one per table1 element. startElement raises a flag for the child being read, characters
 * appends that child's text to a matching static string, and closing table1 builds the template
 * from those strings, adds it to incidentTemplateInfo and resets every string to empty. The
 * strings are static, so all instances share them and two parses running at once would mix their
 * text. getIncidentTemplatesInfo hands back the filled list.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.CreateCommonIncidentTemplateInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateCommonIncidents extends DefaultHandler {

	/**
	 * Grows by one template per closed table1; this class does not clear it.
	 */
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();

	public static String res_servicing_team_id;
	public static String res_servicing_team_dec ;
	public static String res_category_id;
	public static String res_category_dec;
	public static String res_service_type_id;
	public static String res_service_type_dec;
	public static String res_service_item_id;
	public static String res_service_item_dec;
	/**
	 * res_summary and res_solution keep only the last chunk read; the full text is in res_summary1
	 * and res_solution1.
	 */
	public static String res_summary;
	public static String res_solution;
	public static String res_knowledge_article;


	/**
	 * These start empty when the class loads and are reset to empty at each table1 end, so
	 * appending to them needs no null check.
	 */
	public static String res_summary1="" ;
	public static String res_solution1 = "";

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_summary = false;
	private boolean in_details = false;
	private boolean in_servicingteam_id = false;
	private boolean in_servicingteam_dec = false;
	private boolean in_category_id = false;
	private boolean in_category_dec = false;
	private boolean in_servicetype_id = false;
	private boolean in_servicetype_dec = false;
	private boolean in_serviceitem_id = false;
	private boolean in_serviceitem_dec = false;
	private boolean in_knowledge_article = false;


	public List<CreateCommonIncidentTemplateInfo> getIncidentTemplatesInfo(){

		return incidentTemplateInfo;


	}

	// ========== Start Element ==========//
	@Override
	public void startElement(String uri, String localName,
							 String qName, Attributes attributes) throws SAXException {

		// table1 only opens a row; its own text is not recorded.
		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = true;
		} else if (localName.equalsIgnoreCase("INCIDENT_SUMMARY")) {
			this.in_summary = true;
		}
		else if (localName.equalsIgnoreCase("DETAIL_DESCRIPTION")) {
			this.in_details = true;
		}
		else if (localName.equalsIgnoreCase("servicing_team")) {
			this.in_servicingteam_id = true;
		}
		else if (localName.equalsIgnoreCase("servicing_team_description")) {
			this.in_servicingteam_dec = true;
		}
		else if (localName.equalsIgnoreCase("CATEGORY")) {
			// CATEGORY and TYPE carry ids, while Cat_Desc and Type_Desc carry the matching
			// descriptions.
			this.in_category_id = true;
		}
		else if (localName.equalsIgnoreCase("Cat_Desc")) {
			this.in_category_dec = true;
		}
		else if (localName.equalsIgnoreCase("TYPE")) {
			this.in_servicetype_id = true;
		}
		else if (localName.equalsIgnoreCase("Type_Desc")) {
			this.in_servicetype_dec = true;
		}
		else if (localName.equalsIgnoreCase("SERVICE_ITEM")) {
			// SERVICE_ITEM and SERVICEITEM differ only by the underscore and are kept apart: the
			// first gives the item id, the second its description.
			this.in_serviceitem_id = true;
		}
		else if (localName.equalsIgnoreCase("SERVICEITEM")) {
			this.in_serviceitem_dec = true;
		}
		else if (localName.equalsIgnoreCase("KNOWLEDGE_ARTICLE")) {
				this.in_knowledge_article = true;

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

		// Every field is appended across chunks, so text split by the parser is kept whole.
		if (this.in_summary ) {

			res_summary = new String(ch, start, length);

			// text may arrive in several chunks, so it is accumulated
			res_summary1=res_summary1+res_summary;
			Log.v("Summary:",""+res_summary1);
		}
		else if (this.in_details) {
			// Same pattern as the summary: res_solution holds the chunk, res_solution1 the
			// DETAIL_DESCRIPTION text so far.
			res_solution = new String(ch, start, length);
			res_solution1=res_solution1+res_solution;
			Log.v("Solution:",""+res_solution1);
		}
		else if (this.in_servicingteam_id ) {
			// The null check makes the first chunk start from an empty string instead of the text
			// "null" that Java string concatenation would give; with chunks "Net" and "work" the
			// id becomes "Network".
			res_servicing_team_id = (res_servicing_team_id == null ? "" : res_servicing_team_id) + new String(ch, start, length);

			Log.v("Servicing_team_id:",""+res_servicing_team_id);
		}
		else if (this.in_servicingteam_dec) {
			res_servicing_team_dec = (res_servicing_team_dec == null ? "" : res_servicing_team_dec) + new String(ch, start, length);
			Log.v("Servicing_team_dec:",""+res_servicing_team_dec);
		}
		else if (this.in_category_id ) {
			res_category_id = (res_category_id == null ? "" : res_category_id) + new String(ch, start, length);

			Log.v("Category_id:",""+res_category_id);
		}
		else if (this.in_category_dec) {
			res_category_dec = (res_category_dec == null ? "" : res_category_dec) + new String(ch, start, length);
			Log.v("Category_dec:",""+res_category_dec);

		}
		else if (this.in_servicetype_id ) {
			res_service_type_id = (res_service_type_id == null ? "" : res_service_type_id) + new String(ch, start, length);

			Log.v("Service_type_id:",""+res_service_type_id);
		}
		else if (this.in_servicetype_dec) {
			res_service_type_dec = (res_service_type_dec == null ? "" : res_service_type_dec) + new String(ch, start, length);
			Log.v("Service_type_dec:",""+res_service_type_dec);

		}
		else if (this.in_serviceitem_id) {
			res_service_item_id = (res_service_item_id == null ? "" : res_service_item_id) + new String(ch, start, length);

			Log.v("res_service_item_id:",""+res_service_item_id);
		}
		else if (this.in_serviceitem_dec) {
			res_service_item_dec = (res_service_item_dec == null ? "" : res_service_item_dec) + new String(ch, start, length);
			Log.v("Service_item_dec:",""+res_service_item_dec);

		}
		else if (this.in_knowledge_article) {

			res_knowledge_article = (res_knowledge_article == null ? "" : res_knowledge_article) + new String(ch, start, length);
			Log.v("Knowledge_article:",""+res_knowledge_article);
		}
	} //end characters



	// ========== end Element ==========//
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = false;

			// Arguments must follow the constructor order: team id and description, category id
			// and description, type id and description, item id and description, then summary,
			// solution and knowledge article.
			CreateCommonIncidentTemplateInfo templateInfo = new CreateCommonIncidentTemplateInfo(
					res_servicing_team_id,res_servicing_team_dec,
					res_category_id,res_category_dec,res_service_type_id,res_service_type_dec,res_service_item_id,res_service_item_dec,
					res_summary1,res_solution1,res_knowledge_article);


			incidentTemplateInfo.add(templateInfo);

			// Resetting to empty lets the next row start fresh; without it the appending in
			// characters would join text from successive rows, so two summaries would run
			// together.
			res_solution1="";
			res_summary1="";
			res_servicing_team_id="";
			res_servicing_team_dec="";
			res_category_id="";
			res_category_dec="";
			res_service_type_id="";
			res_service_type_dec="";
			res_service_item_id="";
			res_service_item_dec="";
			res_knowledge_article="";
		}

		else if (localName.equalsIgnoreCase("INCIDENT_SUMMARY")) {
			// Lowering the flag stops whitespace after this element from being appended to it.
			this.in_summary=false;
		}

		else if (localName.equalsIgnoreCase("DETAIL_DESCRIPTION")) {
			this.in_details = false;
		}

		else if (localName.equalsIgnoreCase("servicing_team")) {
			this.in_servicingteam_id = false;
		}

		else if (localName.equalsIgnoreCase("servicing_team_description")) {
			this.in_servicingteam_dec=false;
		}

		else if (localName.equalsIgnoreCase("CATEGORY")) {
			this.in_category_id = false;
		}

		else if (localName.equalsIgnoreCase("Cat_Desc")) {
			this.in_category_dec=false;
		}

		else if (localName.equalsIgnoreCase("TYPE")) {
			this.in_servicetype_id = false;
		}

		else if (localName.equalsIgnoreCase("Type_Desc")) {
			this.in_servicetype_dec=false;
		}

		else if (localName.equalsIgnoreCase("SERVICE_ITEM")) {
			this.in_serviceitem_id = false;
		}

		else if (localName.equalsIgnoreCase("SERVICEITEM")) {
			this.in_serviceitem_dec=false;
		}

		else if (localName.equalsIgnoreCase("KNOWLEDGE_ARTICLE")) {
			this.in_knowledge_article = false;
		}


	}





}
