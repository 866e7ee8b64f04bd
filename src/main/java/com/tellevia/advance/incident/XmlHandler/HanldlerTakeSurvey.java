/*
 * Collects, for each table1 element in a SAX stream, the text of its TRUE child into a
 * TakeSurveyArrayList record, and getActivityGetSurvey returns these records in document order.
 * startElement clears the static True value at each row and raises a flag for TRUE. characters
 * stores text while that flag is up, and endElement adds the record when the row closes.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.TakeSurveyArrayList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerTakeSurvey extends DefaultHandler{

	/**
	 * Never emptied, so a second parse with the same handler appends to the earlier records.
	 */
	public List<TakeSurveyArrayList> ResposeTrue = new ArrayList<TakeSurveyArrayList>();
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_true = false;
	private boolean associate_name = false;
	/**
	 * Static and cleared when each table1 starts, so a table1 without a TRUE child records null.
	 */
	public static String True;
    
	public List<TakeSurveyArrayList> getActivityGetSurvey(){
            return this.ResposeTrue;
    }
 
    public void startElement(String namespaceURI, String localName,  String qName, 
            Attributes atts) throws SAXException {
         
    	// table1 is matched with exact case, while TRUE is matched ignoring case.
    	if (localName.equals("table1")) {
			this.in_table1 = true;
			True = null;
		}else if (localName.equalsIgnoreCase("TRUE")) {
			this.in_true = true;
		}
            
    }
     
    public void endDocument() throws SAXException {
            // Nothing
    }
     
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
    	if (localName.equals("table1")) {
    		this.in_table1 = false;
	    	 TakeSurveyArrayList records = new TakeSurveyArrayList(True);
			 ResposeTrue.add(records);
		} else if (localName.equalsIgnoreCase("TRUE")) {
			this.in_true = false;
		}
    }
     
    public void startDocument() throws SAXException {
            // Nothing
    }
     
   
    public void characters(char ch[], int start, int length) throws SAXException {
    	
		 if (this.in_true){
		    	// Each chunk replaces the previous one, so if TRUE's text arrives in several
		    	// chunks only the last is kept.
		    	True = new String(ch, start, length);	    	
		    	Log.v("True:","" + True);
		 }
    }
 
}
