/*
 * Collects the release_no of every table1 row in an XML reply into CreateReleaseInsertDetails
 * objects, which getReleaseCreateDetails returns. The release_no tag, matched ignoring case, turns
 * capture on, and characters writes its text into the static ReleaseID. The table1 end tag wraps
 * the current value in a new object and adds it to the list.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.release.utils.CreateReleaseInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateRelease_Insert extends DefaultHandler{

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_release_no = false;
	
	/**
	 * ReleaseID is static, so it is shared by all instances and stays readable after parsing,
	 * holding the value from the most recent table1.
	 */
	public static String ReleaseID;
	public List<CreateReleaseInsertDetails> createReleaseDetails = new ArrayList<CreateReleaseInsertDetails>();

	public List<CreateReleaseInsertDetails> getReleaseCreateDetails() {
		return createReleaseDetails;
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
			ReleaseID = null;
		}else if(localName.equalsIgnoreCase("release_no")){
			in_release_no = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if(in_release_no){
			// The value is overwritten rather than appended, so text split across several calls
			// keeps only its final chunk.
			ReleaseID = new String(ch, start, length);
			Log.v("ID:", ""+ReleaseID);
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		if(localName.equals("table1")){
			in_table1 = false;
			// ReleaseID is cleared when each table1 starts. A table1 with no release_no carries null.
			CreateReleaseInsertDetails g1 = new CreateReleaseInsertDetails(ReleaseID);
			createReleaseDetails.add(g1);
		}else if(localName.equalsIgnoreCase("release_no")){
			in_release_no = false;
		}
	}
}
