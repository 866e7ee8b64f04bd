/*
 * Parses an XML result set with SAX into a list of ServiceRequestOpenResolutionDetails, one entry
 * per table11 element. startElement raises a flag for each known child element. characters writes
 * that element's text into a static field chosen by the first raised flag. endElement clears the
 * flag; at the close of table11 it instead builds a record from the fields, appends it to the list
 * and empties the fields. The fields are static, so every instance of this handler shares them,
 * and the list is complete only after the parser has reached the end of the document.
 */
package com.tellevia.advance.change.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerChange_OpenDetails extends DefaultHandler
{	
	/**
	 * Filled in document order, one entry per closed table11; the getter returns this same list,
	 * not a copy.
	 */
	public List<ServiceRequestOpenResolutionDetails> serviceRequestOpenResolutionDetails;


	public List<ServiceRequestOpenResolutionDetails> getServiceRequestOpenResolutionDetails() {
		return serviceRequestOpenResolutionDetails;
	}
	

	/**
	 * Static, so every instance reads and writes these same values. A row whose XML lacks an
	 * element reuses what the field held before, which is the empty string once an earlier table11
	 * has closed.
	 */
	public static String Res_ServiceReqID;
	public static String Res_Service;
	public static String Res_Summary;
	public static String Res_Status;
	public static String Res_Usertype;
	public static String Res_Priority;
	public static String Res_AssignedTo;
	public static String Res_Description;
	public static String Res_Process ;
	public static String Res_Location;
	public static String Res_RejectedCount;
	
	/**
	 * Summary, Description, Service, Status, Assigned To and Location are appended chunk by chunk,
	 * since a SAX parser may split one element's text over several characters() calls. The other
	 * fields keep only the last chunk.
	 */
	String Res_Summary1 = "";
	String Res_Description1 = "";
	
	/**
	 * Flags for the element that is currently open; startElement sets each one and endElement
	 * clears it.
	 */
	private boolean in_NewDataSet = false;
	private boolean in_table11= false;
	private boolean in_Service_x0020_Req_x0020_ID = false;
	private boolean in_Service = false;
	private boolean in_Summary = false;
	private boolean in_Status= false;
	private boolean in_Contact = false;
	private boolean in_Priority = false;
	private boolean in_AssignedTo = false;
	private boolean in_Description = false;
	private boolean in_Process = false;
	private boolean	in_Location = false;
	private boolean in_Reject_Count = false;

	public HanldlerChange_OpenDetails()
    {
		serviceRequestOpenResolutionDetails = new ArrayList<ServiceRequestOpenResolutionDetails>();
	
    }
	
	
	
	
	 @Override
	 	public void startElement(String uri, String localName, String qName,
	 			Attributes attributes) throws SAXException {
	 		
	 		// table11 is matched case-sensitively with equals, while every child name below is
	 		// matched with equalsIgnoreCase.
	 		if (localName.equals("table11"))
	 		{
	 			in_table11 = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID"))
	 		{
	 			in_Service_x0020_Req_x0020_ID = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Service"))
	 		{
	 			in_Service = true;
	 			// Each appended field is emptied at its own start tag so that chunks from an
	 			// earlier row do not run into this one; Summary1 and Description1 are emptied only
	 			// when table11 closes.
	 			Res_Service = "";
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Summary"))
	 		{
	 			in_Summary = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Status"))
	 		{
	 			in_Status = true;
	 			Res_Status = "";
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Contact"))
	 		{
	 			in_Contact = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Priority"))
	 		{
	 			in_Priority = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Assigned_x0020_To"))
	 		{
	 			in_AssignedTo = true;
	 			Res_AssignedTo = "";
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Description"))
	 		{
	 			in_Description = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Project_Summary"))
	 		{
	 			in_Process = true;
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Location_Name"))
	 		{
	 			in_Location = true;
	 			Res_Location = "";
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("Resolution_x0020_Count"))
	 		{
	 			in_Reject_Count = true;
	 		}
	 		
	 		
	 	}
	 	
	 	public void characters(char[] ch, int start, int length) throws SAXException {
	 		
	 		// Only the first raised flag in this chain gets the text, so if two flags were ever up
	 		// at once the earlier branch wins. Text outside any flagged element, such as
	 		// whitespace between tags, is dropped.
	 		if (in_Service_x0020_Req_x0020_ID) 
	 		{
	 			// Keeps only the latest chunk: an ID delivered as "SR" and then "12" ends up as
	 			// "12".
	 			Res_ServiceReqID = new String(ch, start, length);
	 			Log.v("ID:", ""+ Res_ServiceReqID);
	 		}
	 		
	 		else if (in_Service) 
	 		{
	 			Res_Service = Res_Service + new String(ch, start, length);
	 			Log.v("Services:", ""+ Res_Service);
	 		}
	 		
	 		else if (in_Summary) 
	 		{
	 			// Res_Summary holds just this chunk, and the running text is kept in Res_Summary1;
	 			// for example, the chunks "Disk " and "full" give "Disk full".
	 			Res_Summary = new String(ch, start, length);
	 			Res_Summary1 = Res_Summary1 +Res_Summary;
	 			Log.v("Summary:", ""+ Res_Summary1);
	 		}
	 		
	 		else if (in_Status) 
	 		{
	 			Res_Status = Res_Status + new String(ch, start, length);
	 			Log.v("Status:", ""+ Res_Status);
	 		}
	 		
	 		else if (in_Contact) 
	 		{
	 			Res_Usertype = new String(ch, start, length);
	 			Log.v("UserType:", ""+  Res_Usertype);
	 		}
	 		
	 		else if (in_Priority) 
	 		{
	 			Res_Priority = new String(ch, start, length);
	 			Log.v("Priority:", ""+  Res_Priority);
	 		}
	 		
	 		else if (in_AssignedTo) 
	 		{
	 			Res_AssignedTo = Res_AssignedTo + new String(ch, start, length);
	 			Log.v("AssignedTo:", ""+  Res_AssignedTo);
	 		}
	 		
	 		else if (in_Description) 
	 		{
	 			Res_Description = new String(ch, start, length);
	 			Res_Description1 = Res_Description1 + Res_Description;
	 			Log.v("Description:", ""+  Res_Description1);
	 		}
	 		
	 		else if (in_Process) 
	 		{
	 			Res_Process = new String(ch, start, length);
	 			Log.v("Process:", ""+  Res_Process);
	 		}
	 		
	 		else if (in_Location) 
	 		{
	 			Res_Location = Res_Location + new String(ch, start, length);
	 			Log.v("Location:", ""+  Res_Location);
	 		}
	 		
	 		else if (in_Reject_Count) 
	 		{
	 			Res_RejectedCount = new String(ch, start, length);
	 			Log.v("Rejected Count:", ""+  Res_RejectedCount);
	 		}
	 		
	 	}
	 	public void endElement(String uri, String localName,
	 			String qName) throws SAXException {
	 		
	 		if (localName.equals("table11"))
	 		{
        		// Every record gets the constant "Closed" as its last argument, whatever the
        		// parsed Status was; summary and description come from the accumulated fields
        		// ending in 1.
        		ServiceRequestOpenResolutionDetails ResOPen_Details = new ServiceRequestOpenResolutionDetails(
						Res_ServiceReqID,Res_Service, Res_Summary1, Res_Status, Res_Usertype, Res_Priority, Res_AssignedTo, Res_Description1, Res_Process, Res_Location,  Res_RejectedCount , "Closed");
				
             serviceRequestOpenResolutionDetails.add(ResOPen_Details);
	 			
	 			in_table11 = false;
	 			
	 			// Empties all fields so the next table11 starts from "", but it leaves the child
	 			// flags alone; those are cleared only by each child's own end tag.
	 			Res_ServiceReqID = "";
 				Res_Service = "";
 				Res_Summary1 = "";
 				Res_Status = "";
 				Res_Usertype = "";
 				Res_Priority = "";
 				Res_AssignedTo = "";
 				Res_Description1 = "";
 				Res_Process = "";
 				Res_Location = "";
 				Res_RejectedCount = "";
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Service_x0020_Req_x0020_ID")) 
	 		{
	 			in_Service_x0020_Req_x0020_ID = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Service")) 
	 		{
	 			in_Service = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Summary")) 
	 		{
	 			in_Summary = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Status")) 
	 		{
	 			in_Status= false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Contact")) 
	 		{
	 			in_Contact = false;
	 		}
	 		else if (localName.equalsIgnoreCase("Priority")) 
	 		{
	 			in_Priority = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Assigned_x0020_To")) 
	 		{
	 			in_AssignedTo = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Description")) 
	 		{
	 			in_Description = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Project_Summary")) 
	 		{
	 			in_Process = false;
	 		}
	 		else if (localName.equalsIgnoreCase("Location_Name")) 
	 		{
	 			in_Location = false;
	 		}
	 		
	 		else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) 
	 		{
	 			in_Reject_Count = false;
	 		}
	 	}
		
		public void endDocument() throws SAXException
		{
			//Nothing to do
		}
		
		/**
		 * Neither document callback resets the list or the static fields, so parsing a second
		 * document with the same instance appends its rows after the earlier ones.
		 */
		public void startDocument() throws SAXException 
		{
			//Nothing to do
		}

		
}
