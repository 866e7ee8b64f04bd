/*
 * Turns a streamed XML reply into a list of id and name pairs, one pair per table1 element.
 * startElement raises a flag and clears a slot when an id or name column opens, characters appends
 * text to the slot whose flag is up, endElement lowers the flag, and the closing table1 copies
 * both slots into a new entry and clears them. Several column spellings feed the same two slots,
 * so one handler reads any of the listed row shapes.
 */
package com.tellevia.advance.sacm.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBListAllDropdown;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCMDBListAllDropdown extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	public List<CMDBListAllDropdown> cmdb_list = new ArrayList<CMDBListAllDropdown>();

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_category_id = false;
	private boolean in_category_description = false;
	

	/**
	 * Static, so every instance and every parse share these two slots; they are null until an id
	 * or name column first opens.
	 */
	public static String inc_category_id;
	public static String inc_category_description;
	
	/**
	 * Returns the live list the handler fills, so entries added by later parsing show up in it.
	 */
	public List<CMDBListAllDropdown> getSMDB_List() {
		return cmdb_list;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	/** Gets called on opening tags like: <tag> */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

			// A row's values are cleared when its columns open and after the row closes, not here.
			if (localName.equalsIgnoreCase("table1")) {
			in_table1 = true;
			
		}

		else if(localName.equalsIgnoreCase("category_id") || localName.equalsIgnoreCase("type_id") ||localName.equalsIgnoreCase("status_id") ||localName.equalsIgnoreCase("supplier") || localName.equalsIgnoreCase("manufacturer") || localName.equalsIgnoreCase("model_id") || localName.equalsIgnoreCase("ByInUseID") || localName.equalsIgnoreCase("SourceID") || localName.equalsIgnoreCase("asset_id") ){
			
			in_category_id = true;
			// Clearing at the opening tag lets characters append from an empty start; if a row
			// holds two id columns, the later one replaces the earlier.
			inc_category_id = "";
		}
		
		else if(localName.equalsIgnoreCase("category_name")|| localName.equalsIgnoreCase("type_name") || localName.equalsIgnoreCase("status_name_1") || localName.equalsIgnoreCase("name") || localName.equalsIgnoreCase("name")|| localName.equalsIgnoreCase("model_name") || localName.equalsIgnoreCase("ByInUseName") || localName.equalsIgnoreCase("SourceName") || localName.equalsIgnoreCase("asset_name_1")){
			
			in_category_description = true;
			inc_category_description = "";
		}

		
	}

	/** Gets called on closing tags like: </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equalsIgnoreCase("table1")) {
			in_table1 = false;
			// Example: <table1><type_id>3</type_id><type_name>Laptop</type_name></table1> adds the
			// pair ("3", "Laptop"); a row with no name column adds an empty name, or null if no
			// name column has yet opened.
			CMDBListAllDropdown resdetail = new CMDBListAllDropdown(inc_category_id,inc_category_description);
			cmdb_list.add(resdetail);
			

			// Reset so the next row cannot inherit this row's values.
			inc_category_id = "";
			inc_category_description = "";
			

		}

		else if(localName.equalsIgnoreCase("category_id") ||localName.equalsIgnoreCase("type_id") ||localName.equalsIgnoreCase("status_id") || localName.equalsIgnoreCase("supplier") || localName.equalsIgnoreCase("manufacturer") || localName.equalsIgnoreCase("model_id") || localName.equalsIgnoreCase("ByInUseID") || localName.equalsIgnoreCase("SourceID") || localName.equalsIgnoreCase("asset_id") ){
			
			// Closing only lowers the flag; the text stays in the slot until the row ends.
			in_category_id = false;
		}

		else if(localName.equalsIgnoreCase("category_name")|| localName.equalsIgnoreCase("type_name") || localName.equalsIgnoreCase("status_name_1") || localName.equalsIgnoreCase("name") || localName.equalsIgnoreCase("name")|| localName.equalsIgnoreCase("model_name")|| localName.equalsIgnoreCase("ByInUseName") || localName.equalsIgnoreCase("SourceName") || localName.equalsIgnoreCase("asset_name_1")){
			
			in_category_description = false;
		}

		
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {

		// The id flag is tested first, so if both flags were raised only the id is filled. Each
		// call appends to the value, which the opening tag clears, so text that SAX delivers in
		// several chunks is kept whole.
		if (in_category_id) {
			inc_category_id += new String(ch, start, length);
			// Logs the running value after each chunk, so one column can log several times.
			Log.v("CategoryID:",""+inc_category_id);
			
		}

		
		 else if (in_category_description) {
			inc_category_description += new String(ch, start, length);
			Log.v("Category:",""+inc_category_description);
		}
		

	}
}
