/*
 * Reads a streamed XML reply of managed items into a list of CMDBListManagedPage entries, one per
 * table1 element. Each of nine columns has its own flag and static slot: startElement raises the
 * flag and clears the slot, characters appends text to the first slot whose flag is up, endElement
 * lowers it, and the closing table1 builds an entry from all nine slots and clears them. Only the
 * managed-by value is trimmed.
 */
package com.tellevia.advance.sacm.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBListManagedPage;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCMDBListDetails extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	public List<CMDBListManagedPage> cmdb_Details = new ArrayList<CMDBListManagedPage>();

	private boolean in_NewDataSet = false;
	private boolean in_table11 = false;
	private boolean in_item_name = false;
	private boolean in_Status = false;
	private boolean in_Version = false;
	private boolean in_Category = false;
	private boolean in_Type = false;
	private boolean in_Assigned_x0020_To = false;
	private boolean in_Managed_By = false;
	private boolean in_Serial_No = false;
	private boolean in_Location = false;
	

	/**
	 * Static, so shared across instances and parses. Each is null until its column first opens,
	 * then reset to empty strings at each column start and after each row.
	 */
	public static String Res_Item_Name;
	public static String Res_Status;
	public static String Res_Version;
	public static String Res_Category;
	public static String Res_Type;
	public static String Res_AssignedTo;
	public static String Res_ManagedBy;
	public static String Res_SerialNo;
	public static String Res_Location;
	
	/**
	 * Returns the list itself, so the caller sees every entry this handler has built.
	 */
	public List<CMDBListManagedPage> getCMDBDetails() {
		return cmdb_Details;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {

	}

	/**
	 * Neither document hook resets anything, so reusing one handler for a second reply appends to
	 * the same list.
	 */
	@Override
	public void endDocument() throws SAXException {

	}

	/** Gets called on opening tags like: <tag> */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

			// Row start only raises a flag; each column clears its own slot as it opens, and all
			// are cleared after the row closes.
			if (localName.equalsIgnoreCase("table1")) {
			in_table11 = true;
			
		}

		else if(localName.equalsIgnoreCase("ITEM_NAME")){
			
			in_item_name = true;
			// Clearing on open discards text left from an earlier use of this column, so
			// characters can append from a known empty start.
			Res_Item_Name = "";
		}

		else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = true;
			Res_Status = "";
		}

		
		else if (localName.equalsIgnoreCase("VERSION")) {
			in_Version = true;
			Res_Version = "";
		}

		else if (localName.equalsIgnoreCase("CATEGORY")) {
			in_Category = true;
			Res_Category = "";
		}


		else if (localName.equalsIgnoreCase("TYPE")) {
			in_Type = true;
			Res_Type = "";
		}

		
		else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			// Tag names are matched as spelled, ignoring case, so the _x0020_ part must appear in
			// the incoming name.
			in_Assigned_x0020_To = true;
			Res_AssignedTo = "";
		}

		else if (localName.equalsIgnoreCase("MANAGED_x0020_BY")) {
			in_Managed_By = true;
			Res_ManagedBy = "";
		}

	
		else if (localName.equalsIgnoreCase("SERIALNO")) {
			in_Serial_No = true;
			Res_SerialNo = "";
		}

		else if (localName.equalsIgnoreCase("LOCATION")) {
			in_Location = true;
			Res_Location = "";
		}
		
	}

	/** Gets called on closing tags like: </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equalsIgnoreCase("table1")) {
			in_table11 = false;
			// Arguments go in this order: item name, status, version, category, type, assigned to,
			// managed by, serial number, location. A column missing from the row gives an empty
			// string, or null if that column has never opened since the class loaded.
			CMDBListManagedPage resdetail = new CMDBListManagedPage(Res_Item_Name,Res_Status,Res_Version,Res_Category,Res_Type,Res_AssignedTo,Res_ManagedBy,Res_SerialNo,Res_Location);
			cmdb_Details.add(resdetail);
			

			// Reset all nine so the next row starts empty.
			Res_Item_Name = "";
			Res_Status = "";
			Res_Version = "";
			Res_Category = "";
			Res_Type = "";
			Res_AssignedTo = "";
			Res_ManagedBy = "";
			Res_SerialNo = "";
			Res_Location = "";
		}

		else if(localName.equalsIgnoreCase("ITEM_NAME")){
			
			// Closing a column only lowers its flag; its text waits in the slot until the row
			// closes.
			in_item_name = false;
		}

		else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = false;
		}

		
		else if (localName.equalsIgnoreCase("VERSION")) {
			in_Version = false;
		}
		
		else if (localName.equalsIgnoreCase("CATEGORY")) {
			in_Category = false;
		}

		else if (localName.equalsIgnoreCase("TYPE")) {
			in_Type = false;
		}

		else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			in_Assigned_x0020_To = false;
		}

		else if (localName.equalsIgnoreCase("MANAGED_x0020_BY")) {
			in_Managed_By = false;
			// Trimmed here, once the whole text has been appended: a value of two spaces, Ops and
			// a newline becomes Ops. The other columns keep their surrounding whitespace.
			Res_ManagedBy = Res_ManagedBy.trim();
		}

	
		else if (localName.equalsIgnoreCase("SERIALNO")) {
			in_Serial_No = false;
		}

		else if (localName.equalsIgnoreCase("LOCATION")) {
			in_Location = false;
		}
}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {

		// Flags are tested in this order, and only the first raised one is filled. Each call
		// appends to the value, so a chunked text node is kept whole.
		if (in_item_name) {
			Res_Item_Name += new String(ch, start, length);
			// Logs the running value after every chunk, so one column can log several times.
			Log.v("Res_Item_Name:",""+Res_Item_Name);
			
		}

		else if (in_Status) {
			Res_Status += new String(ch, start, length);
			Log.v("Res_Status:",""+Res_Status);
		}

		else if (in_Version) {
			Res_Version += new String(ch, start, length);
			Log.v("Res_Version:",""+Res_Version);
		}

		else if (in_Category) {
			Res_Category += new String(ch, start, length);
			Log.v("Res_Category:",""+Res_Category);
		}

		else if (in_Type) {
			Res_Type += new String(ch, start, length);
			Log.v("Res_Type:",""+Res_Type);
		}

		else if (in_Assigned_x0020_To) {
			Res_AssignedTo += new String(ch, start, length);
			Log.v("AssignedTo:",""+Res_AssignedTo);
		}

		else if (in_Managed_By) {
			// Whitespace gathered here is removed when the column closes.
			Res_ManagedBy += new String(ch, start, length);
			Log.v("Res_ManagedBy",""+Res_ManagedBy);
		}

	
		else if (in_Serial_No) {
			Res_SerialNo += new String(ch, start, length);
			Log.v("Res_SerialNo",""+Res_SerialNo);
		}

		else if (in_Location) {
			Res_Location += new String(ch, start, length);
			Log.v("Location",""+Res_Location);
		}

	}
}
