/*
 * Parses approved service request rows from a SAX stream into a list that
 * getService_requestApproved returns. startElement raises one in_ flag and sets that flag's field
 * to "". characters then appends text to the field whose flag is up, and endElement lowers the
 * flag again. The end of table1 packs the six current values into a new row and appends it.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import com.tellevia.advance.servicerequest.utils.ServiceRequestApproved;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one ServiceRequestApproved per table1 element. Tags are matched exactly,
 * case included, on localName. The Req_Approved_ fields are static and shared by all instances.
 * They are cleared at the start of each row, so an element missing from a row leaves that value
 * null.
 */
public class HanldlerServiceRequest_Approved extends DefaultHandler{

	
	//==========================================================
	// APPROVED SERVICE REQUEST summary information
	//==========================================================
	
	
	//===========================================================
	// ServiceRequest Approved details
	//===========================================================
	public static  String Req_Approved_ID,Req_Approved_Status,Req_Approved_Summary,Req_Approved_Date,Req_Approved_Contact,Req_Approved_Service;
	
	
	//===========================================================
	// Getter method for list of approved ServiceRequests
	//===========================================================
		
	
	
	public List<ServiceRequestApproved> service_requestApproved = new ArrayList<ServiceRequestApproved>();

	/**
	 * Returns the live list, not a copy. It grows by one entry each time a table1 element closes.
	 */
	public List<ServiceRequestApproved> getService_requestApproved() {
		return service_requestApproved;
	}
	
	
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_Service_x0020_Req_x0020_ID = false;
	private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_service = false;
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
	      // Each field element below sets "" rather than null, so an empty element gives "" while
	      // an absent one gives null.
	      Req_Approved_ID = Req_Approved_Status = Req_Approved_Summary = Req_Approved_Date = Req_Approved_Contact = Req_Approved_Service = null;
	   
	   } 
	   else if (localName.equals("Service_x0020_Req_x0020_ID")) {
	      in_Service_x0020_Req_x0020_ID = true;
	      // The "" start is needed because characters uses +=. Appending to null would put the
	      // text "null" in front of the first chunk.
	      Req_Approved_ID = "";
	   } 
	   else if (localName.equals("Status")) {
	      // Matching is exact, so an element named status or STATUS is ignored and its value stays
	      // null.
	      in_Status = true;
	      Req_Approved_Status = "";
	   }
	   		else if (localName.equals("Summary")) {
	      in_Summary = true;
	      Req_Approved_Summary = "";
	   }
	   else if (localName.equals("Created_x0020_On")) {
	      in_Created_x0020_On = true;
	      Req_Approved_Date = "";
	   }
	   else if (localName.equals("contact")) {
		      in_contact = true;
		      Req_Approved_Contact = "";
		   }
	   else if (localName.equals("service")) {
		      in_service = true;
		      Req_Approved_Service = "";
		   }
	      
	}
	
	 @Override
	   public void characters(char ch[], int start, int length) throws SAXException {
	   // Only one flag is expected to be set at a time. If two were set, the earlier branch here
	   // would win. Each call appends this chunk to the field.
	   if (in_Service_x0020_Req_x0020_ID) {
		   // Joining with += keeps a value whole when the parser splits one text node across
		   // calls. For example, chunks "Appr" and "oved" give "Approved".
		   Req_Approved_ID += new String(ch, start, length);
	     
	   }
	   
	   else if (in_Status) {
		   Req_Approved_Status += new String(ch, start, length); 
		     
		  }
	     
	   else if (in_Summary) {
		   Req_Approved_Summary += new String(ch, start, length); 
		     
	   }
	   else if (in_Created_x0020_On) {
		   Req_Approved_Date += new String(ch, start, length); 
		      
	   }
	   
	   else if (in_contact) {
		   Req_Approved_Contact += new String(ch, start, length); 
		      
	   }
	   else if (in_service) {
		   Req_Approved_Service += new String(ch, start, length); 
		     
	   }
	}
	 
	
	 @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	      if (localName.equals("table1")) {
	         in_table1 = false;
	         
	         // The argument order is ID, Status, Summary, Date, Contact, Service, which differs
	         // from the order the elements are checked above. Example:
	         // <table1><Service_x0020_Req_x0020_ID>12</Service_x0020_Req_x0020_ID><Status>Approved</Status></table1>
	         // yields "12", "Approved" and four nulls.
	         ServiceRequestApproved sr_open_approved = new ServiceRequestApproved(Req_Approved_ID,Req_Approved_Status,Req_Approved_Summary,Req_Approved_Date,Req_Approved_Contact,Req_Approved_Service);
	         
	         service_requestApproved.add(sr_open_approved);
	        
	      }
	        
	      else if (localName.equals("Service_x0020_Req_x0020_ID")) {
	         // Lowering each flag when its element closes keeps the whitespace between elements
	         // out of the stored value.
	         in_Service_x0020_Req_x0020_ID = false;
	      }
	      
	      else if (localName.equals("Status")) {
		         in_Status = false;
		      }
	      else if (localName.equals("Summary")) {
		         in_Summary = false;
		      }
	      else if (localName.equals("Created_x0020_On")) {
		         in_Created_x0020_On = false;
		      }
	      else if (localName.equals("contact")) {
		         in_contact = false;
		      }
	      else if (localName.equals("service")) {
		         in_service = false;
		      }
	   }
	 
	
	
}
