/*
 * Builds a list of IncidentReAssignedAssociateName pairs from SAX events, one per table1 element,
 * from the text of its associate_id and associate_name children. Names must match case exactly.
 * The row values sit in static fields shared by every instance. startElement resets them,
 * characters() appends to them while the matching flag is raised, and the closing table1 tag adds
 * a record to the per-instance list.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentReAssignedAssociateName;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerReAssigned extends DefaultHandler  
{
	/**
	 * Only the table1 end tag adds to this list; it is never cleared here.
	 */
	public List<IncidentReAssignedAssociateName> associateDetails = new ArrayList<IncidentReAssignedAssociateName>();


	public List<IncidentReAssignedAssociateName> getActivityGetDetails() 
	{
		return associateDetails;
	}

	/**
	 * Static and cleared at the start of each table1 row, so a row without one of the elements
	 * passes null for it.
	 */
	public static String Associate_ID, Associate_Name;
	
	private boolean in_NewDataSet = false,in_table1 = false,associate_id = false,associate_name = false;

	@Override
	public void startDocument() throws SAXException 
	{

	}

	@Override
	public void endDocument() throws SAXException 
	{

	}

	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) throws SAXException
	{

		if (localName.equals("table1")) 
		{
			in_table1 = true;
			Associate_ID = null;
			Associate_Name = null;
		}
		else if (localName.equals("associate_id")) 
		{
			associate_id = true;
			// Set to "" before any text arrives so += does not start from null, which would give
			// "null7" for text "7". An empty associate_id element therefore yields "" rather than
			// null.
			Associate_ID = "";
		}
		else if (localName.equals("associate_name")) 
		{
			associate_name = true;
			Associate_Name = "";
		}

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)throws SAXException
	{

		if (localName.equals("table1")) 
		{
			in_table1 = false;
			IncidentReAssignedAssociateName docDetails = new IncidentReAssignedAssociateName(
					Associate_ID,Associate_Name);
			// The record takes the values as they stand at the end tag; the fields are cleared at
			// the next table1 start, not here.
			associateDetails.add(docDetails);
		} 
		else if (localName.equals("associate_id")) 
		{
			associate_id = false;
		}
		else if (localName.equals("associate_name")) 
		{
			associate_name = false;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)throws SAXException
	{
		// Text may be split across several characters() calls, so each chunk is appended to the
		// field.
		if (associate_id) 
		{
			// Relies on startElement having set the field to "", so the first chunk is appended to
			// an empty string.
			Associate_ID += (new String(ch, start, length));
			Log.v("Associate ID:", "" + Associate_ID);
		} 
		else if (associate_name) 
		{
			Associate_Name += (new String(ch, start, length));
			Log.v("Associate Name:", "" + Associate_Name);
		}	
		
	}
}
