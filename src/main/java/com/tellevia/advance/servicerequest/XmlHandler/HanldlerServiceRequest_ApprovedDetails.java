/*
 * Reads approved service request details from a SAX stream into ServiceRequestApprovedDetails
 * objects, kept in document order in the list that getServiceRequestOpenDetails returns. On its
 * start tag, each recognised element raises its in_ flag and resets its field to "". characters
 * appends text under whichever raised flag it checks first, and the end tag lowers that flag. The
 * close of table1 builds one object from the six current values and appends it.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestApprovedDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one ServiceRequestApprovedDetails per table1 element, matching tags
 * exactly on localName. Its static fields are shared by every instance and are cleared when a row
 * starts, so a row lacking an element leaves that value null.
 */
public class HanldlerServiceRequest_ApprovedDetails extends DefaultHandler{
	
	
	//==========================================================
	// APPROVED SERVICE REQUEST Details information
	//==========================================================
	
	
	//===========================================================
	// ServiceRequest Approved Details
	//===========================================================
	public static  String Summary,Status,ServiceReqID,Assigned,Contact,Date;
	
	
	//===========================================================
	// Getter method for list of approved ServiceRequest details
	//===========================================================
		
	public List<ServiceRequestApprovedDetails> serviceRequestApprovedDetails = new ArrayList<ServiceRequestApprovedDetails>();

	/**
	 * Returns this handler's list itself, not a copy, so it reflects every table1 closed so far.
	 */
	public List<ServiceRequestApprovedDetails> getServiceRequestOpenDetails() {
		return serviceRequestApprovedDetails;
	}
		
		private boolean in_NewDataSet = false;
		private boolean in_table1 = false;
		private boolean in_Service_x0020_Req_x0020_ID = false;
		private boolean in_Summary = false;
		private boolean in_Status = false;
		private boolean in_Assigned_x0020_To = false;
		private boolean in_contact = false;
		private boolean in_Created_x0020_On = false;
		
		
		
	
	  @Override
	   public void startDocument() throws SAXException {}
	   
	
	  @Override
	   public void endDocument() throws SAXException {}
	   
	  @Override
	   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
	   if (localName.equals("table1")) {
	      in_table1 = true;
	      // Clearing to null at row start means a row with no Assigned_x0020_To passes null for
	      // Assigned, whereas <Assigned_x0020_To/> passes "".
	      Summary=Status=ServiceReqID=Assigned=Contact=Date=null;
	      
	   } 
	   else if (localName.equals("Service_x0020_Req_x0020_ID")) {
	      in_Service_x0020_Req_x0020_ID = true;
	      // Starting from "" matters because characters appends with +=. Appending to null would
	      // put the text "null" in front.
	      ServiceReqID="";
	   }
	   
	   else if (localName.equals("Summary")) {
	      in_Summary = true;
	      Summary="";
	   }
	   else if (localName.equals("Status")) {
	      in_Status = true;
	      Status="";
	   }
	   else if (localName.equals("Assigned_x0020_To")) {
	      // Tags are compared case-sensitively, so Assigned_x0020_to or CONTACT would be ignored
	      // and leave that value null.
	      in_Assigned_x0020_To = true;
	      Assigned="";
	   }
	   else if (localName.equals("contact")) {
	      in_contact = true;
	      Contact="";
	   }
	   else if (localName.equals("Created_x0020_On")) {
		      in_Created_x0020_On = true;
		      Date="";
		   }
		}
	   
	   @Override
	   public void characters(char ch[], int start, int length) throws SAXException {
		   
		   
	   // Each callback appends the current chunk to the field, and every value is logged
	   // verbosely as it arrives.
	   if (in_Service_x0020_Req_x0020_ID) {
		   // If the parser hands the text over in two calls, "10" and "42", ServiceReqID becomes
		   // "1042". The log line shows the running value after each chunk.
		   ServiceReqID+=new String(ch, start, length);
	      Log.v("ID:",""+ServiceReqID);
	      
	   }
	   
	   else if (in_Summary) {
		   Summary+=new String(ch, start, length);
	      Log.v("Summary:",""+Summary);
	   }
	   
	   else if (in_Status) {
		  Status+=new String(ch, start, length);
	      Log.v("STATUS:",""+Status);
	   }
	  else if (in_Assigned_x0020_To) {
		  Assigned+=new String(ch, start, length);
	      Log.v("ASSIGNED:",""+Assigned);
	   }
	  else if (in_contact) {
		  Contact+=new String(ch, start, length);
	      Log.v("CONTACT:",""+Contact);
	   }
	  else if (in_Created_x0020_On) {
		  Date+=new String(ch, start, length);
	      Log.v("Date:",""+Date);
	   }
	}
	   
	  
	   //========================
	   //when an element ends
	   //=======================
	   
	   @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	      if (localName.equals("table1")) {
	         in_table1 = false;
	         
	         // The constructor order is ID, Summary, Status, Assigned, Contact, Date. Example: a
	         // table1 holding only Summary "Printer" and Status "Approved" gives null, "Printer",
	         // "Approved", null, null, null.
	         ServiceRequestApprovedDetails serviceRequestOpenDetails = new ServiceRequestApprovedDetails(ServiceReqID,Summary,Status,Assigned,Contact,Date);
	       
	         serviceRequestApprovedDetails.add(serviceRequestOpenDetails);
	        
	      }
	        
	      else if (localName.equals("Service_x0020_Req_x0020_ID")) {
	         // Lowering the flag at each end tag keeps indentation and newlines between sibling
	         // elements out of the stored text.
	         in_Service_x0020_Req_x0020_ID = false;
	      }
	      
	      else if (localName.equals("Summary")) {
		         in_Summary = false;
		   }
	      
	      else if (localName.equals("Status")) {
		         in_Status = false;
		   }
	      else if (localName.equals("Assigned_x0020_To")) {
		         in_Assigned_x0020_To = false;
		   }
	      else if (localName.equals("contact")) {
		         in_contact = false;
		   }
	      else if (localName.equals("Created_x0020_On")) {
		         in_Created_x0020_On = false;
		   }
	      
	   }
	
	 
}
