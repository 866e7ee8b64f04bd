/*
 * Parses a SAX event stream of table1 rows, each holding a reason_id and a reason_for_rejection
 * element, into a list of ServiceRequestGetReasonForRejected entries. startElement clears the two
 * static values at each table1 start and raises a flag for a field element, characters fills the
 * flagged value, and endElement builds the row when table1 closes. All element names are matched
 * ignoring case.
 */
package com.tellevia.advance.authorization.XmlHandler;

import android.util.Log;

import com.tellevia.advance.authorization.utils.ServiceRequestGetReasonForRejected;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerServiceRequestGetReasonForRejected extends DefaultHandler
{
	/**
	 * Gets one entry per closing table1, in document order; getReasonForRejected returns it.
	 */
	public List<ServiceRequestGetReasonForRejected> reasonForRejected = new ArrayList<ServiceRequestGetReasonForRejected>();

	private boolean in_table1 = false;
	private boolean in_reason_id = false;
	private boolean in_reason_for_rejection= false;
	public static String reason_id;
	public static String reason_for_rejection;
	

	
	

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException 
	{
		if (localName.equalsIgnoreCase("table1")) {
			in_table1 = true;
			reason_id = null;
			reason_for_rejection = null;
		} else if (localName.equalsIgnoreCase("reason_id")) {
			in_reason_id = true;
		} else if (localName.equalsIgnoreCase("reason_for_rejection")) {
			in_reason_for_rejection = true;
		}
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// reason_id is replaced on each call, so only the last text chunk the parser delivers for
		// it remains.
		if (in_reason_id) {
			reason_id = new String(ch, start, length);
			Log.v("reason_id:", "" + reason_id);

		}
		else if (in_reason_for_rejection) {
			// This appends, treating the null left by the table1 start as "", so the chunks
			// "Wrong" then " item" give "Wrong item". Two reason_for_rejection elements in one row
			// are joined the same way.
			reason_for_rejection = (reason_for_rejection == null ? "" : reason_for_rejection) + new String(ch, start, length);
			Log.v("reason_for_rejection:", "" + reason_for_rejection);

		}
		
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		if (localName.equalsIgnoreCase("table1")) 
		{
			in_table1 = false;
			// Both fields are cleared when a table1 element starts, so a row missing one element
			// gets null for it.
			ServiceRequestGetReasonForRejected  request=new ServiceRequestGetReasonForRejected(reason_id, reason_for_rejection);
			reasonForRejected.add(request);

		}
		else if (localName.equalsIgnoreCase("reason_id")) {
			in_reason_id = false;
		} else if (localName.equalsIgnoreCase("reason_for_rejection")) {
			in_reason_for_rejection = false;
		}
	}
	
	@Override
	public void startDocument() throws SAXException {}
	@Override
	public void endDocument() throws SAXException {}
	
	public List<ServiceRequestGetReasonForRejected> getReasonForRejected()
	{
		return reasonForRejected;
	}
	

}
