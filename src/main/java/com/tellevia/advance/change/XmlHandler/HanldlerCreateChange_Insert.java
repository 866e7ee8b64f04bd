/*
 * Parses an XML response with SAX and collects one CreateChangeInsertDetails per table1 element,
 * holding the text of that element's change_no child. startElement clears IncidentID at each
 * table1 and raises a flag at change_no. characters stores the text while the flag is up. At the
 * close of table1, endElement wraps the current IncidentID in a record and appends it to the list.
 */
package com.tellevia.advance.change.XmlHandler;

import android.util.Log;

import com.tellevia.advance.change.utils.CreateChangeInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateChange_Insert  extends DefaultHandler {

	public List<CreateChangeInsertDetails> createChanageDetails;

	
	public List<CreateChangeInsertDetails> getChangeCreateDetails() {
		return createChanageDetails;
	}
	
	

	/**
	 * Static and cleared when each table1 starts, so a table1 without change_no carries null.
	 */
	public static String IncidentID;
	
	
	private boolean in_NewDataSet = false;
	private boolean in_table1= false;
	private boolean in_incid_no = false;

	public HanldlerCreateChange_Insert()
    {
			createChanageDetails = new ArrayList<CreateChangeInsertDetails>();
	
    }
	
	 @Override
	 	public void startElement(String uri, String localName, String qName,
	 			Attributes attributes) throws SAXException {

	 		
	 		if (localName.equals("table1"))
	 		{
	 			in_table1= true;
	 			IncidentID = null;
	 					 			
	 		}
	 		
	 		else if(localName.equalsIgnoreCase("change_no"))
	 		{
	 			in_incid_no = true;
	 		}
	 	}
	 	
	 	public void characters(char[] ch, int start, int length) throws SAXException {
	 		
	 		if (in_incid_no) 
	 		{
	 			// Keeps only the last chunk the parser delivers, so an ID split over two calls
	 			// keeps only its tail.
	 			IncidentID = new String(ch, start, length);
	 			Log.v("ID:", ""+ IncidentID);
	 		}
	 	}
	 	public void endElement(String uri, String localName,
	 			String qName) throws SAXException {
	 		
	 	// table1 is matched case-sensitively, while change_no is matched case-insensitively.
	 	if (localName.equals("table1"))
	 	{
	 			CreateChangeInsertDetails ChangeCreate = new CreateChangeInsertDetails(
	 					IncidentID);
				
	 			createChanageDetails.add(ChangeCreate);
	 			
	 			in_table1= false;
	 			}
	 		
	 		else if (localName.equalsIgnoreCase("change_no")) 
	 		{
	 			in_incid_no = false;
	 		}
	 	}
		
		public void endDocument() throws SAXException
		{
			//Nothing to do
		}
		
		public void startDocument() throws SAXException 
		{
			//Nothing to do
		}
	
	
}
