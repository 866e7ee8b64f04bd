package com.tellevia.advance.sacm.XmlHandler;

import android.util.Log;

import com.tellevia.advance.sacm.utils.CMDBListAssignedTo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Same row scheme as the dropdown handler, but the id comes from Code and the name from Name,
 * matched case-insensitively.
 */
public class HanldlerCMDBListAssignedTo extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	public List<CMDBListAssignedTo> cmdb_list = new ArrayList<CMDBListAssignedTo>();

	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_category_id = false;
	private boolean in_category_description = false;
	

	/**
	 * Static slots shared by all instances. They are null until a Code or Name tag first opens and reset
	 * to empty strings after each row.
	 */
	public static String inc_category_id;
	public static String inc_category_description;
	
	public List<CMDBListAssignedTo> getCMDB_List() {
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

			if (localName.equalsIgnoreCase("table1")) {
			in_table1 = true;
			
		}

		else if(localName.equalsIgnoreCase("Code")){
			
			in_category_id = true;
			inc_category_id = "";
		}
		
		else if(localName.equalsIgnoreCase("Name")){
			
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
			CMDBListAssignedTo resdetail = new CMDBListAssignedTo(inc_category_id,inc_category_description);
			cmdb_list.add(resdetail);
			

			inc_category_id = "";
			inc_category_description = "";
			

		}

		else if(localName.equalsIgnoreCase("Code")){
			
			in_category_id = false;
		}

		else if(localName.equalsIgnoreCase("Name")){
			
			in_category_description = false;
		}

		
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {

		// Each call appends its chunk, so the full text of an element is kept.
		if (in_category_id) {
			inc_category_id += new String(ch, start, length);
			Log.v("CategoryID:",""+inc_category_id);
			
		}

		
		 else if (in_category_description) {
			inc_category_description += new String(ch, start, length);
			Log.v("Category:",""+inc_category_description);
		}
		

	}
}
