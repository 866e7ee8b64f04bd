/*
 * Sorts three kinds of row from a SAX parse into three lists. Each table1 becomes a
 * ReleaseGetRootCause built from ROOT_ID and ROOT_NAME, each table11 a GetReleaseReasonForClosure
 * built from CAUSE_ID and CAUSE_NAME, and each table12 a GetReleaseSerivceHealthStatus built from
 * HEALTH_STATUS_ID and HEALTH_STATUS_NAME. startElement raises a flag for the field being read,
 * and characters writes that field's text into a static string. endElement lowers the flag or, at
 * a row's end tag, builds the object from the strings and resets them. The lists fill only while a
 * parser drives this handler, so read them after parsing returns.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.release.utils.GetReleaseReasonForClosure;
import com.tellevia.advance.release.utils.GetReleaseSerivceHealthStatus;
import com.tellevia.advance.release.utils.ReleaseGetRootCause;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerAllTicketClosure extends DefaultHandler{
	
	private boolean in_NewDataSet=false;
	private boolean in_table1 =false;
	private boolean in_table11=false;
	private boolean in_table12=false;
	
	private boolean in_servicing_id=false;
	private boolean in_service_description=false;
	
	private boolean in_root_id=false;
	private boolean in_root_name=false;
	
	private boolean in_health_id=false;
	private boolean in_health_name=false;
	
	/**
	 * These strings are static, so their values are shared by every instance of this handler
	 * rather than held per parse.
	 */
	public static String inc_servicing_id;
	public static String inc_servicing_description;
	
	public static String inc_Root_id;
	public static String inc_Root_description;
	
	public static String inc_Service_ID;
	public static String inc_Service_Name;
	
	/**
	 * Filled from table1 rows and returned by getIncidents_servicingteam. incidents_type holds
	 * table11 rows and health_status holds table12 rows.
	 */
	public List<ReleaseGetRootCause> root_release = new ArrayList<ReleaseGetRootCause>();
	public List<GetReleaseReasonForClosure> incidents_type = new ArrayList<GetReleaseReasonForClosure>();
	public List<GetReleaseSerivceHealthStatus> health_status = new ArrayList<GetReleaseSerivceHealthStatus>();
	
	public List<ReleaseGetRootCause> getIncidents_servicingteam(){
		return root_release;
	}
	public List<GetReleaseReasonForClosure> getReasonForClosure() {
		return incidents_type;
	}
	
	public List<GetReleaseSerivceHealthStatus> getHealthStatus() {
		return health_status;
	}
	
	
	@Override
	public void startDocument() throws SAXException {
		
	}

	@Override
	public void endDocument() throws SAXException {
		
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		// Table tags are matched case-sensitively and field tags ignoring case. The field tests
		// hang off the table12 test, so they run for any other tag, including table1 and table11,
		// which match none of them.
		if(localName.equals("table1")){
			in_table1 = true;
		}if(localName.equals("table11")){
			in_table11=true;
		}if(localName.equals("table12")){
			in_table12=true;
		}
		
		else if(localName.equalsIgnoreCase("CAUSE_ID")){
			in_servicing_id=true;
		}else if(localName.equalsIgnoreCase("CAUSE_NAME")){
			in_service_description = true;
			// Cleared here because characters appends to this string, so the name never starts
			// from null or from leftover text.
			inc_servicing_description = "";
		}else if(localName.equalsIgnoreCase("ROOT_ID")){
			in_root_id = true;
		}else if(localName.equalsIgnoreCase("ROOT_NAME")){
			in_root_name = true;
			inc_Root_description = "";
		}else if(localName.equalsIgnoreCase("HEALTH_STATUS_ID")){
			in_health_id = true;
		}else if(localName.equalsIgnoreCase("HEALTH_STATUS_NAME")){
			in_health_name = true;
			inc_Service_Name = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Each call replaces an id with the text passed in this call only; the names, cleared
		// when their element starts, are appended to.
		if(in_servicing_id){
			inc_servicing_id=new String(ch, start, length);
			Log.v("IncidentServicingID:", ""+inc_servicing_id);
		}else if(in_service_description){
			inc_servicing_description+=new String(ch, start, length);
			Log.v("IncidentServicing:", ""+inc_servicing_description);
		}else if(in_root_id) {
			inc_Root_id = new String(ch, start, length);
			Log.v("inc_Root_id:", ""+inc_Root_id);
		}else if(in_root_name){
			inc_Root_description += new String(ch, start, length);
			Log.v("inc_Root_description:", ""+inc_Root_description);
		}else if(in_health_id){
			inc_Service_ID = new String(ch, start, length);
			Log.v("inc_Service_ID:", ""+inc_Service_ID);
		}else if(in_health_name){
			inc_Service_Name += new String(ch, start, length);
			Log.v("inc_Service_Name:", ""+inc_Service_Name);
		}
	}

	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("table1")){
			in_table1 = false;
			// Example: a table1 holding ROOT_ID 4 and ROOT_NAME Network yields
			// ReleaseGetRootCause("4", "Network"). Both strings then go back to empty, so a
			// following table1 that lacks one of them gets an empty string for it.
			ReleaseGetRootCause g1 = new ReleaseGetRootCause(inc_Root_id, inc_Root_description);
			root_release.add(g1);
			inc_Root_id="";
			inc_Root_description="";	
		}if(localName.equals("table11")){
			in_table11 = false;
			GetReleaseReasonForClosure g2 = new GetReleaseReasonForClosure(inc_servicing_id, inc_servicing_description);
			incidents_type.add(g2);
			inc_servicing_id = "";
			inc_servicing_description = "";		
		}
		if(localName.equals("table12")){
			in_table12 = false;
			GetReleaseSerivceHealthStatus g3 = new GetReleaseSerivceHealthStatus(inc_Service_ID, inc_Service_Name);
			health_status.add(g3);
			inc_Service_ID = "";
			inc_Service_Name = "";	
		}else if(localName.equalsIgnoreCase("CAUSE_ID")){
			in_servicing_id = false;
		}else if(localName.equalsIgnoreCase("CAUSE_NAME")){
			in_service_description = false;
		}else if(localName.equalsIgnoreCase("ROOT_ID")){
			in_root_id = false;
		}else if(localName.equalsIgnoreCase("ROOT_NAME")){
			in_root_name = false;
		}else if(localName.equalsIgnoreCase("HEALTH_STATUS_ID")){
			in_health_id = false;
		}else if(localName.equalsIgnoreCase("HEALTH_STATUS_NAME")){
			in_health_name = false;
		}
	}
}
