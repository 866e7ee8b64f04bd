/*
 * Reads a streamed XML reply of installed software into a list of CMDBSoftwareList entries, one
 * per table1 element. Six columns, ID, Computer_x0020_Name, SW_x0020_Caption, Installed_On,
 * Publisher and VERSION, each raise a flag and clear a static slot when they open; characters
 * appends text to the first slot whose flag is up, endElement lowers the flag, and the closing
 * table1 logs the row, builds an entry from the six slots and clears them.
 */
package com.tellevia.advance.sacm.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBSoftwareList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCMDBSoftwareList extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	public List<CMDBSoftwareList> incidentOpenDetails = new ArrayList<CMDBSoftwareList>();

	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_IncidentID = false;
	private boolean in_IncidentName = false;
	private boolean in_caption = false;
	private boolean in_Installed = false;
	private boolean in_Publisher = false;
	private boolean in_Version = false;
	private boolean in_Date = false;
	private boolean in_Model = false;
	private boolean in_Service = false;
	private boolean in_Service_No = false;
	private boolean in_Task = false;
	private boolean in_Activity = false;
	

	/**
	 * Static and shared by every instance; only six of these are filled or cleared by this
	 * handler, and each is null until its column first opens.
	 */
	public static String IncidentID;
	public static String ComputerName;
	public static String SoftwareName;
	public static String InstalledOn;
	public static String Manufacturer;
	public static String Vesrion;
	public static String ModelNo;
	public static String Service_Item;
	public static String Service_No;
	public static String Task;
	public static String Activity;
	
    String Summary1 = "";
	
	/**
	 * Returns the list itself, which grows as rows close.
	 */
	public List<CMDBSoftwareList> getsDetails() {
		return incidentOpenDetails;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {

	}

	/**
	 * Neither document hook clears the list, so a second parse with this handler adds to the same
	 * entries.
	 */
	@Override
	public void endDocument() throws SAXException {

	}

	/** Gets called on opening tags like: <tag> */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

			if (localName.equalsIgnoreCase("table1")) {
			in_table11 = true;
			
		}

		else if(localName.equalsIgnoreCase("ID")){
			
			// Matched ignoring case, so id and Id also open this column.
			in_IncidentID = true;
			IncidentID = "";
		}
		
		else if(localName.equalsIgnoreCase("Computer_x0020_Name")){
			
			in_IncidentName = true;
			ComputerName = "";
		}

		else if (localName.equalsIgnoreCase("SW_x0020_Caption")) {
			in_caption = true;
			SoftwareName = "";
		}

		else if (localName.equalsIgnoreCase("Installed_On")) {
			in_Installed = true;
			InstalledOn = "";
		}

		else if (localName.equalsIgnoreCase("Publisher")) {
			// The Publisher column fills the Manufacturer slot.
			in_Publisher = true;
			Manufacturer = "";
		}

	
		else if (localName.equalsIgnoreCase("VERSION")) {
			// The VERSION column fills the Vesrion slot.
			in_Version = true;
			Vesrion = "";
		}

		
	}

	/** Gets called on closing tags like: </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equalsIgnoreCase("table1")) {
			in_table11 = false;
			
			// Writes the row's slots to the warning and verbose logs before the entry is built.
			Log.w("InC_ID::::::::",""+IncidentID);
			Log.w("InC_Summary::::::::",""+Summary1);
			Log.w("InC_Status::::::::",""+InstalledOn);
			Log.w("InC_Assigned::::::::",""+Manufacturer);
			Log.w("InC_Contatc::::::::",""+Vesrion);
			Log.w("InC_Contact Code ::::::::",""+ModelNo);
			Log.v("Service_Item::::::::",""+Service_Item);
			Log.v("Service_No::::::::",""+Service_No);
			
			// Example: a row holding only <ID>7</ID> and
			// <SW_x0020_Caption>Editor</SW_x0020_Caption> gives an entry with id 7 and caption
			// Editor, and empty strings for the other four, or null where that column has never
			// opened and no earlier row has closed.
			CMDBSoftwareList resdetail = new CMDBSoftwareList(IncidentID,ComputerName,SoftwareName,InstalledOn,Manufacturer,Vesrion);
			incidentOpenDetails.add(resdetail);
			

			// Only the six slots passed above are reset; the others are left as they are.
			IncidentID = "";
			ComputerName = "";
			SoftwareName = "";
			InstalledOn = "";
			Manufacturer = "";
			Vesrion = "";	
			

		}

		else if(localName.equalsIgnoreCase("ID")){
			
			// Closing a column only lowers its flag; its text stays until the row closes.
			in_IncidentID = false;
		}
		
		else if(localName.equalsIgnoreCase("Computer_x0020_Name")){
			
			in_IncidentName = false;
		}

		else if (localName.equalsIgnoreCase("SW_x0020_Caption")) {
			in_caption = false;
		}

		else if (localName.equalsIgnoreCase("Installed_On")) {
			in_Installed = false;
		}

		else if (localName.equalsIgnoreCase("Publisher")) {
			in_Publisher = false;
		}

		
		else if (localName.equalsIgnoreCase("VERSION")) {
			in_Version = false;
		}

	
		
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {

		// Each call appends to its slot, which startElement clears, so text delivered in several
		// chunks is kept whole.
		if (in_IncidentID) {
			IncidentID += new String(ch, start, length);
			// Logs the running value after every chunk.
			Log.v("ID:",""+IncidentID);
			
		}

		
		 else if (in_IncidentName) {
			ComputerName += new String(ch, start, length);
			Log.v("Name:",""+ComputerName);
		}

		else if (in_caption) {
			SoftwareName += new String(ch, start, length);
			Log.v("SoftwareName:",""+SoftwareName);
		}

		else if (in_Installed) {
			InstalledOn += new String(ch, start, length);
			Log.v("InstalledOn:",""+InstalledOn);
		}

		else if (in_Publisher) {
			Manufacturer += new String(ch, start, length);
			Log.v("Manufacturer:",""+Manufacturer);
		}

		else if (in_Version) {
			Vesrion += new String(ch, start, length);
			Log.v("Vesrion:",""+Vesrion);
		}

	
		

	}
}
