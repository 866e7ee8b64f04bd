/*
 * Builds a list of GetReleaseType objects from table1 rows, taking the id from RELEASE_TYPE and
 * the name from NAME1, both matched ignoring case. getInc_GetReleaseType returns the list. The
 * table1 start tag resets both static strings to null, a field tag raises its flag, and characters
 * stores the text. The table1 end tag wraps the values in a new object.
 */
package com.tellevia.advance.release.XmlHandler;

import com.tellevia.advance.release.utils.GetReleaseType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetReleaseType extends DefaultHandler{

	private boolean in_NewDataSet=false;
	private boolean in_table1 =false;
	
	private boolean in_release_type=false;
	private boolean in_release_name=false;
	
	/**
	 * These strings are static, so they are shared by every instance and are left holding the last
	 * row's values after parsing.
	 */
	public static String type_id;
	public static String type_name;
	public List<GetReleaseType> inc_GetRelease = new ArrayList<GetReleaseType>();
	public List<GetReleaseType> getInc_GetReleaseType() {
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
			type_id = null;
			type_name = null;
		}else if(localName.equalsIgnoreCase("RELEASE_TYPE")){
			in_release_type=true;
		}else if(localName.equalsIgnoreCase("NAME1")){
			in_release_name = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if(in_release_type){
			// Each call overwrites the value, so a name that the parser delivers in several chunks
			// keeps only the last one.
			type_id=new String(ch, start, length);
		}else if(in_release_name){
			type_name=new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("table1")){
			in_table1 = false;
			// Both values are cleared when each table1 starts, so a table1 missing a field
			// adds null for it rather than a value from an earlier row.
			GetReleaseType g1 = new GetReleaseType(type_id, type_name);
			inc_GetRelease.add(g1);		
		}else if(localName.equalsIgnoreCase("RELEASE_TYPE")){
			in_release_type = false;
		}else if(localName.equalsIgnoreCase("NAME1")){
			in_release_name = false;
		}
	}
	
	
}
