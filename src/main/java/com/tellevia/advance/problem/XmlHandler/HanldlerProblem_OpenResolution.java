/*
 * A SAX handler that builds one ProblemOpenResolutionDetails per table1 element, carrying problem
 * id, service, summary, status, assignee, user, notes, coordinates, address, details, resolution
 * count and task status. startElement raises a flag for the field element being entered,
 * characters stores or appends its text while the flag is up, and endElement lowers it. At the end
 * of table1 the collected values become an entry in the list that getProblemOpenResolutionDetails
 * returns, and they are then reset to empty strings. The value fields are static and public, so
 * every instance and any class reading them share one copy.
 */
package com.tellevia.advance.problem.XmlHandler;

import android.util.Log;

import com.tellevia.advance.problem.utils.ProblemOpenResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerProblem_OpenResolution extends DefaultHandler
{
	private boolean in_NewDataSet = false;

	private boolean in_table11 = false;
	public List<ProblemOpenResolutionDetails> projectOpenResolutionDetails = new ArrayList<ProblemOpenResolutionDetails>();

	private boolean in_IncidentID = false;
	public static String Res_ProblemID,Res_Service, Res_Summary, Res_Status, Res_AssignedTo,Res_UserName,Res_Priority,Res_Longitudee,Res_Location,Res_Latitude,Res_Details,Res_RejectCount,Res_TaskStatus;

	/**
	 * Res_Summary1, Res_Location1 and Res_Details1 accumulate text across chunks and are what the
	 * entry receives; Res_Summary, Res_Location and Res_Details hold only the latest chunk.
	 */
	public static String Res_Summary1 = "";
	public static String Res_Address1 = "\n";
	/**
	 * These start as a newline but are reset to empty after each row, so an Address of "A" gives
	 * "\nA" in the first row after the class loads and plain "A" in later rows.
	 */
	public static String Res_Details1 = "\n";
	public static String Res_Location1 = "\n";

	private boolean in_Service = false;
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
	private boolean in_address = false;
	private boolean in_task_status = false;

	public List<ProblemOpenResolutionDetails> getProblemOpenResolutionDetails() {
		return projectOpenResolutionDetails;

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("table1"))
		{
			in_table11 = true;

		}
		else if (localName.equalsIgnoreCase("PROBLEM_x0020_ID"))
		{
			in_IncidentID = true;

		} else if (localName.equalsIgnoreCase("SERVICE")) {
			in_Service = true;

		}  else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = true;

		}  else if (localName.equalsIgnoreCase("Status")) {
			in_Status = true;
			Res_Status = "";

		} else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = true;

		}else if (localName.equalsIgnoreCase("USER")) {
			in_User = true;
			Res_UserName = "";

		}else if (localName.equalsIgnoreCase("NOTES")) {
			// The NOTES element fills Res_Priority; it is cleared here because characters appends
			// to it.
			in_Priority = true;
			Res_Priority = "";

		}else if (localName.equalsIgnoreCase("Longitude")) {
			in_Longitude = true;

		}else if (localName.equalsIgnoreCase("Address")) {
			in_Location_Name = true;

		}else if (localName.equalsIgnoreCase("Latitude")) {
			in_Latitude = true;

		}else if (localName.equalsIgnoreCase("DETAILS")) {
			in_details = true;

		}else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_reject_count = true;

		}
		else if (localName.equalsIgnoreCase("TASKS_STATUS")) {
			in_task_status = true;

		}


	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Only the first raised flag in the chain gets the text; id, service, assignee and
		// longitude keep only the last chunk if the text is split, while latitude, resolution
		// count and task status are trimmed of surrounding whitespace.
		if (in_IncidentID)
		{
			Res_ProblemID = new String(ch, start, length);
			Log.v("ID:", "" + Res_ProblemID);
		}else if (in_Service) {
			Res_Service = new String(ch, start, length);
			Log.v("Services:", "" + Res_Service);
		} else if (in_Summary)
		{
			Res_Summary = new String(ch, start, length);
			// Appended rather than assigned, so a summary split over several characters calls is
			// joined in order, and it stays joined across SUMMARY elements until the row ends.
			Res_Summary1 = Res_Summary1 + Res_Summary;
			Log.v("Summary:", "" + Res_Summary1);
			
		}else if (in_Status) 
		{
			Res_Status = Res_Status + new String(ch, start, length);
			Log.v("Status:", ""+Res_Status);
		}
		else if (in_Assigned_x0020_To) 
		{
			Res_AssignedTo = new String(ch, start, length);
			Log.v("AssignedTo:", ""+Res_AssignedTo);
		}else if (in_User) 
		{
			Res_UserName = Res_UserName + new String(ch, start, length);
			Log.v("UserName:", ""+Res_UserName);
		}else if (in_Priority) 
		{
			Res_Priority = Res_Priority + new String(ch, start, length);
			Log.v("Priority:", ""+Res_Priority);
		}else if (in_Longitude) 
		{
			Res_Longitudee = new String(ch, start, length);
			Log.v("Longitude", ""+Res_Longitudee);
		}else if (in_Location_Name) 
		{
			Res_Location = new String(ch, start, length);
			Res_Location1 = Res_Location1 + Res_Location;
			Log.v("Location", ""+Res_Location1);
		}else if (in_Latitude) 
		{
			Res_Latitude = new String(ch, start, length).trim();
			Log.v("Latitude", ""+Res_Latitude);
		}else if (in_details) 
		{
			Res_Details = new String(ch, start, length);
			Res_Details1 = Res_Details1 + Res_Details;
			Log.v("Details", ""+Res_Details1);
		}else if (in_reject_count) 
		{
			Res_RejectCount = new String(ch, start, length).trim();
			Log.v("RejectCount", ""+Res_RejectCount);
		}else if (in_task_status) 
		{
			Res_TaskStatus = new String(ch, start, length).trim();
			Log.v("TaskStatus", ""+Res_TaskStatus);
		}
				
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// Both startElement and this check compare with equals, so only a lowercase table1 opens
		// and closes a row.
		if (localName.equals("table1")) {

			in_table11 = false;

			// Fields whose element was absent from this row carry the empty string from the
			// previous reset, or null if no row has ended yet.
			ProblemOpenResolutionDetails details = new ProblemOpenResolutionDetails(Res_ProblemID, Res_Service,Res_Summary1,Res_Status,Res_AssignedTo,Res_UserName,Res_Priority,Res_Longitudee,Res_Location1,Res_Latitude,Res_Details1,Res_RejectCount,Res_TaskStatus);
			projectOpenResolutionDetails.add(details);
			
			// Resetting after the entry is built keeps one row's values out of the next; the entry
			// keeps the String values it already received, since reassigning these fields does not
			// change them.
			Res_ProblemID = "";
			Res_Service = "";
			Res_Summary1 = "";
			Res_Status = "";
			Res_AssignedTo = "";
			Res_UserName = "";
			Res_Priority = "";
			Res_Longitudee = "";
			Res_Location1 = "";
			Res_Latitude = "";
			Res_Details1 = "";
			Res_RejectCount = "";
			Res_TaskStatus = "";

		} else if (localName.equalsIgnoreCase("PROBLEM_x0020_ID")) {
			in_IncidentID = false;

		}  else if (localName.equalsIgnoreCase("SERVICE")) {
			in_Service = false;

		}  else if (localName.equalsIgnoreCase("Summary")) {
			in_Summary = false;

		}  else if (localName.equalsIgnoreCase("Status")) {
			in_Status = false;

		}  else if (localName.equalsIgnoreCase("Assigned_x0020_To")) {
			in_Assigned_x0020_To = false;

		}else if (localName.equalsIgnoreCase("USER")) {
			in_User = false;

		}else if (localName.equalsIgnoreCase("NOTES")) {
			in_Priority = false;

		}else if (localName.equalsIgnoreCase("Longitude")) {
			in_Longitude = false;

		}else if (localName.equalsIgnoreCase("Address")) {
			in_Location_Name = false;

		}else if (localName.equalsIgnoreCase("Latitude")) {
			in_Latitude = false;

		}else if (localName.equalsIgnoreCase("DETAILS")) {
			in_details = false;

		}else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
			in_reject_count = false;

		}else if (localName.equalsIgnoreCase("TASKS_STATUS")) {
			in_task_status = false;

		}

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startDocument() throws SAXException {

	}

}
