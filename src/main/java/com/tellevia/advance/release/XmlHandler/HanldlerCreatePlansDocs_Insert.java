/*
 * Reads an XML result in which each table1 row carries a TRUE element and turns every row into a
 * CreateIncidentInsertDetails holding that element's text. The objects are collected in the list
 * returned by getIncidentCreateDetails. startElement raises a flag at the TRUE tag, characters
 * stores the text while the flag is up, and endElement builds the row object at the table1 end
 * tag.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.CreateIncidentInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreatePlansDocs_Insert extends DefaultHandler{
	
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no = false;
	
	/**
	 * This string is static, so the last value read stays visible to other code and is shared by
	 * all instances.
	 */
	public static String True;
	public List<CreateIncidentInsertDetails> createIncidentDetails = new ArrayList<CreateIncidentInsertDetails>();

	public List<CreateIncidentInsertDetails> getIncidentCreateDetails() {
		return createIncidentDetails;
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
		
		if(localName.equals("table1")){
			in_table1 = true;
			True = null;
		}else if(localName.equalsIgnoreCase("TRUE")){
			in_incid_no = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if(in_incid_no){
			// Each call replaces the value, so if the parser splits the text across calls, only
			// the last piece is kept.
			True = new String(ch, start, length);
			Log.v("ID:", ""+True);
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		if(localName.equals("table1")){
			in_table1 = false;
			// True is cleared when each table1 starts, so a table1 without a TRUE element gets
			// null.
			CreateIncidentInsertDetails g1 = new CreateIncidentInsertDetails(True);
			createIncidentDetails.add(g1);
		}else if(localName.equalsIgnoreCase("TRUE")){
			in_incid_no = false;
		}
	}
}
