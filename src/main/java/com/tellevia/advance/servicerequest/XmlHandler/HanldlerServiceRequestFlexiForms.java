/*
 * Collects question and answer pairs from a SAX parse into ServiceRequestFlexiDetails objects, one
 * per flexiformsdata element, in document order. startElement empties the target text and raises a
 * flag, characters appends text while the fieldname or fieldvalue flag is up, and endElement
 * lowers the flag again. Closing flexiformsdata builds a pair from the two static strings, which
 * every instance shares. Tag names are compared to localName exactly, case included.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceRequestFlexiDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerServiceRequestFlexiForms extends DefaultHandler{

	
	
	//===========================================================
	// ServiceRequest Open Flexi Question and Answer Details
	//===========================================================
	public static  String Res_Question,Res_Answer;
	
	
	//===========================================================
	// Getter method for list of ServiceRequest Flexi data
	//===========================================================
		
	public List<ServiceRequestFlexiDetails> serviceRequestFlexiData = new ArrayList<ServiceRequestFlexiDetails>();

	/**
	 * Returns the handler's own list, not a copy, so it holds every pair added so far, in document
	 * order.
	 */
	public List<ServiceRequestFlexiDetails> getServiceRequestOpenResolutionDetails() {
		return serviceRequestFlexiData;
	}
		
	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	
    private boolean in_fieldname = false;
    private boolean in_fieldvalue = false;
	
	//Service Request Flexi
    private boolean in_Summary = false;
	private boolean in_Status = false;
	private boolean in_Contact = false;
	private boolean in_Priority = false;
	private boolean in_AssignedTo = false;
	private boolean in_Description = false;
	private boolean in_Process = false;
	private boolean in_Location = false;
	private boolean in_Reject_Count = false;
	public static  String Res_Summary,Res_Status,Res_Priority,Res_AssignedTo,Res_Description,Res_Process,Res_Location,Res_RejectedCount,Res_Usertype;
	
	
	
	
	//==============================
	//when document starts
	//==============================
	
	
	@Override
	   public void startDocument() throws SAXException {}
	
	@Override
	   public void endDocument() throws SAXException {}
	
	@Override
	   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
	   if (localName.equals("flexiformsdata")) {
	      in_table11 = true;
	      Res_Question = "";
	      Res_Answer = "";
	   
	   } 
	   else if (localName.equals("fieldname")) {
		      // characters checks fieldname before fieldvalue, so if both flags were ever up at
		      // once the text would go to the question.
		      in_fieldname = true;
		      Res_Question = "";
		   } 
	   else if (localName.equals("fieldvalue")) {
		      in_fieldvalue = true;
		      Res_Answer = "";
		   } 
	      
	}
	
	 @Override
	   public void characters(char ch[], int start, int length) throws SAXException {
	   // Each call appends this chunk to the stored text. Both values are cleared when a
	   // flexiformsdata row starts, so a missing fieldname or fieldvalue is left empty.
	   if (in_fieldname) {
		   Res_Question += new String(ch, start, length); 
	      Log.v("Question:",""+Res_Question);
	   }
	   
	   else if (in_fieldvalue) {
		   Res_Answer += new String(ch, start, length); 
		      Log.v("Answer:",""+Res_Answer);
		   }
	  }
	 
	
	 @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	      // Example:
	      // <flexiformsdata><fieldname>Floor</fieldname><fieldvalue>3</fieldvalue></flexiformsdata>
	      // adds one entry built from "Floor" and "3". A second fieldname inside the same row
	      // would empty Res_Question again and keep only its own text.
	      if (localName.equals("flexiformsdata")) {
	         in_table11 = false;
	         
	         //set the values in data model
	         ServiceRequestFlexiDetails FlexiDetails = new ServiceRequestFlexiDetails(Res_Question,Res_Answer);
	         serviceRequestFlexiData.add(FlexiDetails);
	        
	      }
	        
	      else if (localName.equals("fieldname")) {
	         // Lowering the flag here keeps whitespace or other text after the closing tag out of
	         // the question.
	         in_fieldname = false;
	      }
	      
	      else if (localName.equals("fieldvalue")) {
		         in_fieldvalue = false;
		      }
	 }
	
	 
}
