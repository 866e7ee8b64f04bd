/*
 * Turns resolution rows from a SAX stream into ServiceRequestEmployeeResolutionDetails objects,
 * one per table1, collected in the list that getServiceReqEmpResolution returns. startElement only
 * raises flags and clears no values, so what a row holds depends on characters and on the reset
 * done when table1 closes. Summary and solution are gathered in per-instance strings, while the
 * other values live in static fields shared by all instances. table1, summary and solution are
 * matched exactly; the other tags are matched ignoring case.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestEmployeeResolutionDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerServiceRequest_EmployeeResolution extends DefaultHandler{
	

	
	//===========================================================
	// ResolutionOf the ticket details
	//===========================================================
	public static  String res_summary,res_solution,res_reject_count,status,AddedBy,CreatedOn,ResolutionID,ReasonRejection;
	
	
	//===========================================================
	// Getter method for list of employee resolutions
	//===========================================================
	
	public List<ServiceRequestEmployeeResolutionDetails> serviceReqEmpResolution = new ArrayList<ServiceRequestEmployeeResolutionDetails>();

	/**
	 * Returns the handler's list itself, not a copy. It gains one entry per closed table1.
	 */
	public List<ServiceRequestEmployeeResolutionDetails> getServiceReqEmpResolution() {
		return serviceReqEmpResolution;
	}
	
	// summary and solution text may arrive in several chunks, so it is accumulated here
	String res_summary1="";
	String res_solution1="";
	
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_summary = false;
	private boolean in_solution = false;
	private boolean in_reject_count = false;
	private boolean in_status = false;
	private boolean in_added_by=false;
	private boolean in_date = false;
	private boolean in_reason_reject = false;
	private boolean in_res_id = false;
	
		
	@Override
	   public void startDocument() throws SAXException {}
	
	@Override
	   public void endDocument() throws SAXException {}
	
	@Override
	   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
	   // No value is cleared here, so each row relies on the reset done when the previous table1
	   // closed. In the first row, a missing element yields whatever the static field already
	   // holds, which is null if nothing has set it.
	   if (localName.equals("table1")) {
	      in_table1 = true;
	   } else if (localName.equals("summary")) {
	      in_summary = true;
	      
	      
	   } else if (localName.equals("solution")) {
	      in_solution = true;
	      
	     
	   } 
	   else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
		   in_reject_count = true;
	   }
	   else if (localName.equalsIgnoreCase("login_modified")) {
		   in_added_by = true;
	   }
	   else if (localName.equalsIgnoreCase("Created_x0020_On")) {
		   in_date = true;
	   }
	   else if (localName.equalsIgnoreCase("id")) {
		   // equalsIgnoreCase means any element named id, Id or ID sets the resolution id, at
		   // whatever depth it appears.
		   in_res_id = true;
	   }
	   else if (localName.equalsIgnoreCase("ReasonForRejection")) {
		   in_reason_reject = true;
	   }
	   else if (localName.equalsIgnoreCase("Status")) {
		   in_status = true;
	   }
	}
	
	 @Override
	   public void characters(char ch[], int start, int length) throws SAXException {
	   // summary and solution text is appended chunk by chunk, since one text node can reach this
	   // method in several calls. The rejection reason is appended too. The other fields keep only the latest chunk.
	   if (in_summary) {
		   // res_summary keeps only this chunk, while res_summary1 carries the whole text.
		   // Example: chunks "Reset " and "password" leave res_summary1 as "Reset password".
		   res_summary= new String(ch, start, length);
		   res_summary1=res_summary1+res_summary;
	      Log.v("Summary:",""+res_summary1);
	      
	   }
	   else if (in_solution) {
		   res_solution = new String(ch, start, length);
		   res_solution1=res_solution1+res_solution;
	      Log.v("Solution:",""+res_solution1);
	   }
	   else if (in_reject_count) {
		   // Overwriting keeps only the last chunk. If the count arrived as "1" then "2",
		   // res_reject_count would be "2".
		   res_reject_count = new String(ch, start, length);
		      Log.v("Reject Count:",""+res_reject_count);
		   }
	   else if(in_status){
		   status = new String(ch, start, length);
		      Log.v("status:",""+status);
	   }
	   else if (in_added_by) {
		   AddedBy = new String(ch, start, length);
		      Log.v("AddedBy:",""+AddedBy);
		   }
	   else if (in_date) {
		   CreatedOn = new String(ch, start, length);
		      Log.v("CreatedOn:",""+CreatedOn);
		   }
	   else if (in_res_id) {
		   ResolutionID = new String(ch, start, length);
		      Log.v("ResolutionID:",""+ResolutionID);
		   }
	   else if (in_reason_reject) {
		   // Treating null as "" avoids a leading "null" when no earlier row has reset
		   // ReasonRejection to "".
		   ReasonRejection = (ReasonRejection == null ? "" : ReasonRejection) + new String(ch, start, length);
		      Log.v("ReasonRejection:",""+ReasonRejection);
		   }
	   }
	 
	
	 @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	      if (localName.equals("table1")) {
	         in_table1 = false;
	         
	         // The argument order is summary, solution, reject count, status, added by, created
	         // on, resolution id, rejection reason.
	         ServiceRequestEmployeeResolutionDetails serviceReqEmpResolution = new ServiceRequestEmployeeResolutionDetails(res_summary1,res_solution1,res_reject_count,status,AddedBy,CreatedOn,ResolutionID,ReasonRejection);
	       
	         this.serviceReqEmpResolution.add(serviceReqEmpResolution);
	         // Resetting after the add readies the values for the next row. res_reject_count is
	         // left as it is, so a next row with no Resolution_x0020_Count element reuses this
	         // row's count.
	         res_summary1="";
	         res_solution1="";
	         status = "";
	     	 AddedBy = "";
	     	 CreatedOn = "";
	     	ResolutionID = "";
	     	ReasonRejection = "";
	        
	      }
	        
	      else if (localName.equals("summary")) {
	         // Lowering each flag on its end tag stops whitespace between elements from being
	         // taken as that field's text. For the fields that overwrite, that whitespace would
	         // otherwise replace the real value.
	         in_summary = false;
	         
	      }
	      
	      else if (localName.equals("solution")) {
		         in_solution = false;
		   }
	      
	      else if (localName.equalsIgnoreCase("Resolution_x0020_Count")) {
		         in_reject_count = false;
			}
	      
	      else if (localName.equalsIgnoreCase("login_modified")) {
		         in_added_by = false;
			}
	      
	      else if (localName.equalsIgnoreCase("Created_x0020_On")) {
		         in_date = false;
			}
	      else if (localName.equalsIgnoreCase("id")) {
		         in_res_id = false;
			}
	      else if (localName.equalsIgnoreCase("Status")) {
		         in_status = false;
			}
	      else if (localName.equalsIgnoreCase("ReasonForRejection")) {
		         in_reason_reject = false;
			}
	   }
	 
	
	
}
