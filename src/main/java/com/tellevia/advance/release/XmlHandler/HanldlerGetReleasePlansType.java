/*
 * Builds a list of GetReleaseType objects from table1 rows, taking the id from RELEASE_PLAN_ID and
 * the name from NAME, both matched ignoring case. getInc_GetReleasePlansType returns the list.
 * Each field is emptied at its start tag and its text is appended while its flag is up. The table1
 * end tag adds an object holding the current values.
 */
package com.tellevia.advance.release.XmlHandler;

import com.tellevia.advance.release.utils.GetReleaseType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetReleasePlansType extends DefaultHandler{

	private boolean in_NewDataSet=false;
	private boolean in_table1 =false;
	
	private boolean in_release_type=false;
	private boolean in_release_name=false;
	
	public static String type_id;
	public static String type_name;
	public List<GetReleaseType> inc_GetRelease = new ArrayList<GetReleaseType>();
	public List<GetReleaseType> getInc_GetReleasePlansType() {
		return inc_GetRelease;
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
		}else if(localName.equalsIgnoreCase("RELEASE_PLAN_ID")){
			in_release_type=true;
			type_id="";
		}else if(localName.equalsIgnoreCase("NAME")){
			in_release_name = true;
			type_name="";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if(in_release_type){
			type_id+=new String(ch, start, length);
		}else if(in_release_name){
			type_name+=new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("table1")){
			in_table1 = false;
			// The values are not cleared after a row, so a table1 missing one of the tags carries
			// the value from the previous row. That value sits in a static field, so it carries
			// over even across instances.
			GetReleaseType g1 = new GetReleaseType(type_id, type_name);
			inc_GetRelease.add(g1);		
		}else if(localName.equalsIgnoreCase("RELEASE_PLAN_ID")){
			in_release_type = false;
		}else if(localName.equalsIgnoreCase("NAME")){
			in_release_name = false;
		}
	}
	
	
}
