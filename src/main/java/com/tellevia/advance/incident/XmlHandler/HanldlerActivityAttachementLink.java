/*
 * Collects file attachment entries from an XML response as a SAX handler, one
 * ActivityDetailsAttachementLink per table1 element, built from the text of its file_name and link
 * children. startElement and endElement raise and lower flags, characters copies text into the
 * static FileName and FileLink while a flag is up, and closing table1 appends the pair to
 * incidentFileAttached, which getsFileAttached returns after parsing.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerActivityAttachementLink extends DefaultHandler {

	/**
	 * Grows by one entry per closed table1 and is not cleared by this class, so reusing one
	 * handler for a second parse appends to the first result.
	 */
	public List<ActivityDetailsAttachementLink> incidentFileAttached = new ArrayList<ActivityDetailsAttachementLink>();

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_file_name = false;
	private boolean in_file_link = false;

	/**
	 * Static, so every instance of this handler shares the current name and link.
	 */
	public static String FileName;
	public static  String FileLink;



	public List<ActivityDetailsAttachementLink> getsFileAttached(){

		return incidentFileAttached;   


	}

	
	// ========== Start Element ==========//
	@Override
	public void startElement(String uri, String localName,
							 String qName, Attributes attributes) throws SAXException {

		if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = true;
		}  else if (localName.equalsIgnoreCase("file_name")) {
			this.in_file_name = true;
		} else if (localName.equalsIgnoreCase("link")) {
			this.in_file_link = true;
			// Starts the link empty so the chunks appended in characters build only this element's
			// text.
			FileLink = "";
		}
	}

	// ========== End Document ==========//
	@Override
	public void endDocument() throws SAXException {

	} // end endDocument

	

	// ========== Start Document ==========//
	@Override
	public void startDocument() throws SAXException {

	}
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (this.in_file_name) {
			// Each chunk replaces the name, so a name split across two callbacks keeps only its
			// last piece.
			FileName = new String(ch, start, length);
			Log.v("FileName :",""+FileName);
		} else if (this.in_file_link) {
			FileLink += new String(ch, start, length);
			Log.v("FileLink:",""+FileLink);
		}
	}

	// ========== end Element ==========//
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		 if (localName.equalsIgnoreCase("table1")) {
			this.in_table1 = false;
			Log.w("FileName::::::::", ""+FileName);

			Log.w("FileLink::::::::", ""+FileLink);

			// FileName is not cleared here, so a table1 without a file_name takes the name from
			// the row before.
			ActivityDetailsAttachementLink fileDetails = new ActivityDetailsAttachementLink(FileName,FileLink);

			incidentFileAttached.add(fileDetails);
		} else if (localName.equalsIgnoreCase("file_name")) {
			this.in_file_name = false;
		} else if (localName.equalsIgnoreCase("link")) {
			this.in_file_link = false;
		}
	}

}
