/*
 * Reads module permission entries from SAX events: each Permissions element yields one
 * SSDModuleSecurity built from the text of its Permission, Module and Product_Permission children.
 * The same three values are also stored as a HashMap in the static moduleHashMap list.
 * startElement raises a flag and empties the matching field, characters() appends text while that
 * flag is up, and the closing Permissions tag builds both outputs and resets the fields to "". The
 * field values and moduleHashMap are static and shared by all instances; the SSDModuleSecurity
 * list is per instance.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.SSDModuleSecurity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerSSDModuleSecurity extends DefaultHandler {
	String Admin,CRM,GRC,Incident,Reports,SACM;

	public List<SSDModuleSecurity> incidents_urgency = new ArrayList<SSDModuleSecurity>();
	/**
	 * Static and never cleared in this class, so each parse appends its maps after those of
	 * earlier parses, and every handler instance adds to the same list.
	 */
	public static ArrayList<HashMap<String, String>> moduleHashMap = new ArrayList<HashMap<String,String>>();
	
	public List<SSDModuleSecurity> getIncidents_modules() {
		return incidents_urgency;
	}

	/**
	 * inc_urgency_id holds the Permission text, inc_urgency the Module text and inc_permission the
	 * Product_Permission text. They start null, so a first Permissions element missing a child
	 * passes null; later ones get "" from the end-tag reset.
	 */
	public static String inc_urgency_id,inc_urgency,inc_permission; 
	String inc_urgency1 = "";

	private boolean in_NewDataSet = false,in_table1 = false,in_urgency=false,in_permission=false,in_urgency_description=false;

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		if (localName.equals("Permissions")) {

			in_table1 = true;
		} else if (localName.equals("Permission")) {
			in_urgency = true;
			// Emptied here so += appends to "" rather than to null or leftover text.
			inc_urgency_id = "";
		}
		
		else if (localName.equals("Module")) {
			in_urgency_description = true;
			inc_urgency = "";
		}
		else if (localName.equals("Product_Permission")) {
			in_permission = true;
			inc_permission = "";
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("Permissions")) {
			in_table1 = false;

			// Constructor arguments are Permission, Module, Product_Permission in that order. The
			// map below holds the same values under "permission", "module" and
			// "product_permission", and its insertion order does not matter because lookups go by
			// key.
			SSDModuleSecurity motUrgency = new SSDModuleSecurity(
					inc_urgency_id,inc_urgency,inc_permission);
			incidents_urgency.add(motUrgency);
			
			HashMap<String, String> objHashMap= new HashMap<String, String>();
			
			objHashMap.put("permission", inc_urgency_id);
			objHashMap.put("product_permission", inc_permission);
			objHashMap.put("module", inc_urgency);
			moduleHashMap.add(objHashMap);
			// Reassigning the fields after both outputs are built does not change them, because
			// the record and the map keep the finished strings.
			inc_urgency_id="";
			inc_urgency="";
			inc_permission="";
		} else if (localName.equals("Permission")) {
			in_urgency = false;
		}
		else if (localName.equals("Module")) {
			in_urgency_description = false;
		}
		else if (localName.equals("Product_Permission")) {
			in_permission = false;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Text goes to the first raised flag in the order Permission, Module, Product_Permission.
		if (in_urgency) {
			inc_urgency_id += (new String(ch, start, length));
			Log.v("permission:", "" + inc_urgency_id);
		}
		else if (in_urgency_description) {
			inc_urgency += (new String(ch, start, length));
			Log.v("module:", "" + inc_urgency);
		}
		else if (in_permission) {
			inc_permission += (new String(ch, start, length));
			Log.v("inc_permission:", "" + inc_permission);
		}
	}
}
