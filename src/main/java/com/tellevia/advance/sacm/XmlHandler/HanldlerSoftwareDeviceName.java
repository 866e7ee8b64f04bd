/*
 * Parses a SAX stream of table1 rows into a list of CMDBDeviceName objects, one per row.
 * startElement raises a flag for each recognised child element, with names matched ignoring case,
 * and characters copies text into the public static field whose flag is up; endElement lowers that
 * flag. When table1 closes, the row is logged, a CMDBDeviceName is built from ComputerName alone
 * and appended, and six row fields are reset to empty strings. Because those fields are static,
 * every instance of this class shares them.
 */
package com.tellevia.advance.sacm.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBDeviceName;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerSoftwareDeviceName extends DefaultHandler {
	/**
	 * Grows by one entry per closing table1 tag and is never cleared here, so a handler reused for
	 * a second parse appends to the first parse's results; getsDetails returns this same list, not
	 * a copy.
	 */
	public List<CMDBDeviceName> incidentOpenDetails = new ArrayList<>();

	public List<CMDBDeviceName> getsDetails() {
		return incidentOpenDetails;
	}


	String Summary1 = "";
	/**
	 * Static row buffers: characters writes into them, and the closing table1 tag logs them and
	 * resets six of them to empty strings.
	 */
	public static String IncidentID,ComputerName,SoftwareName,InstalledOn,Manufacturer,Vesrion,Service_Item,Service_No,Activity,Task,SerialNo,ModelNo;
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





	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Only the first raised flag in this chain is handled. ComputerName is appended to, so
		// text split over several calls is joined; every other field is replaced and keeps only
		// the latest chunk of its element.
		if (in_IncidentID) {
			IncidentID = new String(ch, start, length);
			Log.v("ID:",""+ IncidentID);
		}
		else if (in_IncidentName) {
			ComputerName += new String(ch, start, length);
			Log.v("Name:", "" + ComputerName);
		}
		else if (in_caption) {
			SoftwareName = new String(ch, start, length);
			Log.v("SoftwareName:",""+ SoftwareName);
		}
		else if(in_Installed){
			InstalledOn=new String(ch, start, length);
			Log.v("InstalledOn:",""+InstalledOn);
		}
		else if(in_Publisher){
			Manufacturer=new String(ch, start, length);
			Log.v("Manufacturer:",""+Manufacturer);
		}
		else if(in_Version){
			Vesrion=new String(ch, start, length);
			Log.v("Vesrion:",""+Vesrion);
		}

	}



	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {


		if (localName.equalsIgnoreCase("table1")) {
			in_table11 = false;
			Log.w("InC_ID::::::::",""+IncidentID);
			Log.w("InC_Summary::::::::",""+ Summary1);
			Log.w("InC_Status::::::::",""+ InstalledOn);
			Log.w("InC_Assigned::::::::",""+ Manufacturer);
			Log.w("InC_Contatc::::::::",""+ Vesrion);

			Log.w("InC_Contact Code ::::::::", "" + ModelNo);
			Log.v("Service_Item::::::::",""+Service_Item);
			Log.v("Service_No::::::::",""+Service_No);

			// Only ComputerName reaches the list; the other values are logged but not stored. A
			// row with no Computer_x0020_Name element gets whatever ComputerName holds, which
			// after an earlier row is the empty string set below.
			CMDBDeviceName incidentGetDetails = new CMDBDeviceName(ComputerName);
			incidentOpenDetails.add(incidentGetDetails);
			IncidentID="";
			ComputerName="";
			SoftwareName="";
			InstalledOn="";
			Manufacturer="";
			Vesrion="";

		}

		else if (localName.equalsIgnoreCase("ID")) {
			in_IncidentID = false;
		}
		else if (localName.equalsIgnoreCase("Computer_x0020_Name")) {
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
	public void startElement(String uri, String localName, String name,
							 Attributes attributes) throws SAXException {
		if (localName.equalsIgnoreCase("table1")) {
			in_table11 = true;
		}
		else if (localName.equalsIgnoreCase("ID")) {
			in_IncidentID = true;
		}
		else if (localName.equalsIgnoreCase("Computer_x0020_Name")) {
			in_IncidentName = true;
			// Reset at the opening tag because characters appends to this field; without it, a
			// row's name would begin with the previous row's value.
			ComputerName = "";
		}
		else if (localName.equalsIgnoreCase("SW_x0020_Caption")) {
			in_caption = true;
		}
		else if (localName.equalsIgnoreCase("Installed_On")) {
			in_Installed = true;
		}
		else if (localName.equalsIgnoreCase("Publisher")) {
			in_Publisher = true;
		}
		else if (localName.equalsIgnoreCase("VERSION")) {
			in_Version = true;
		}



	}

	@Override
	public void endDocument() throws SAXException {

	}


	@Override
	public void startDocument() throws SAXException {

	}
}
