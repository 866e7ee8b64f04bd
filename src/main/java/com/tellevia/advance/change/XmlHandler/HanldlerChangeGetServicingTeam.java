/*
 * SAX handler that turns a dataset reply into four lists of lookup rows: servicing teams, change
 * types, change categories and managing groups. startElement raises a flag when a known field
 * element opens. characters copies text into the matching string while that flag is set, and
 * endElement clears the flag. Closing a table element builds one row object from the collected
 * strings, adds it to its list and resets those strings to empty. The lists fill during parsing
 * and are read afterwards through the getters.
 */
package com.tellevia.advance.change.XmlHandler;

import android.util.Log;

import com.tellevia.advance.change.utils.GetChangeCategory;
import com.tellevia.advance.change.utils.GetChangeType;
import com.tellevia.advance.change.utils.GetManagingGroup;
import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerChangeGetServicingTeam extends DefaultHandler {

	/**
	 * These fields are static, so every instance of this handler shares them and they survive
	 * between parses. They stay null until first set or reset, which is why some appends below
	 * test for null.
	 */
	public static String inc_servicing_id;
	public static String inc_servicing_description;
	public static String inc_type_id;
	public static String inc_type_description;
	public static String category_id;
	public static String category_description;
	public static String managing_group_name;
	public static String managing_group_id;
	/**
	 * Each list gets one entry per closing row element; the getters return these same list
	 * objects.
	 */
	public List<IncidentsGetServicingTeam> incidents_servicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	public List<GetChangeType> change_type = new ArrayList<GetChangeType>();
	public List<GetChangeCategory> change_category = new ArrayList<GetChangeCategory>();
	public List<GetManagingGroup> change_managing = new ArrayList<GetManagingGroup>();

	public List<IncidentsGetServicingTeam> getIncidents_servicingteam() {
		return incidents_servicingTeam;
	}

	public List<GetChangeType> getChange_Type() {
		return change_type;
	}

	public List<GetChangeCategory> getChange_Category() {
		return change_category;
	}

	public List<GetManagingGroup> getChange_Managing() {
		return change_managing;
	}

	/**
	 * Accumulates the change type name across text chunks. As an instance field that starts empty,
	 * it needs no null check, unlike the static accumulators.
	 */
	String inc_type_description1 = "";

	// =========== Boolean================//
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_table11 = false;
	private boolean in_table13 = false;
	private boolean in_table14 = false;
	private boolean in_table15 = false;

	private boolean in_servicing_id = false;
	private boolean in_service_description = false;
	private boolean in_type_id = false;
	private boolean in_type_name = false;
	
	

	private boolean in_category = false;
	private boolean in_category_name = false;
	private boolean in_business_id = false;
	private boolean in_business_name = false;
	private boolean in_managing_id = false;
	private boolean in_managing_name = false;

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	@Override
	public void startDocument() throws SAXException {
		// Nothing to do
	}

	@Override
	public void startElement(String namespaceURI, String localName, // local
																	// name
			String qName, // qualified name
			Attributes atts) throws SAXException {
		// Each table check is a separate if. The field-name else-if chain hangs off the table15
		// check, so it is reached for every element except table15.
		if (localName.equals("table1")) {
			in_table1 = true;
		}
		if (localName.equals("table11")) {
			in_table11 = true;
		}
		if (localName.equals("table13")) {
			in_table13 = true;
		}
		if (localName.equals("table14")) {
			in_table11 = true;
		}
		if (localName.equals("table15")) {
			in_table15 = true;
		}

		else if (localName.equalsIgnoreCase("SERVICING_TEAM")) {
			in_servicing_id = true;
		}

		else if (localName.equalsIgnoreCase("SERVICING_TEAM_DESCRIPTION")) {
			in_service_description = true;
		}

		else if (localName.equalsIgnoreCase("CHANGE_TYPES")) {
			in_type_id = true;
		} else if (localName.equalsIgnoreCase("NAME_TYPE")) {
			in_type_name = true;
		} 
		else if (localName.equalsIgnoreCase("CHANGE_CATEGORY")) {
			in_category = true;
		} else if (localName.equalsIgnoreCase("NAME_CATEGORY")) {
			in_category_name = true;
		} 
		else if (localName.equalsIgnoreCase("BUSINESS_JUSTIFICATION")) {
			in_business_id = true;
		} else if (localName.equalsIgnoreCase("BUSINESS_JUSTIFICATION_DESCRIPTION")) {
			in_business_name = true;
		} 
		else if (localName.equalsIgnoreCase("ASSOCIATE_GROUP")) {
			in_managing_id = true;
		} 
		else if (localName.equalsIgnoreCase("SUPPORT_GROUP_NAME")) {
			in_managing_name = true;
		} 

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Each call fills at most one field, picked by the first raised flag in this order. Text
		// that arrives while no flag is raised, such as whitespace between elements, is dropped.
		if (in_servicing_id) {

			// Plain assignment, so if the parser splits the id across calls, only the last part
			// survives.
			inc_servicing_id = new String(ch, start, length);
			Log.v("IncidentServicingID:", "" + inc_servicing_id);
		}

		else if (in_service_description) {
			// Appends each chunk: the chunks "Net" then "work" give "Network". The null test
			// avoids a leading "null" on the first row, before any reset.
			inc_servicing_description = (inc_servicing_description == null ? "" : inc_servicing_description) + new String(ch, start, length);
			Log.v("IncidentServicing:", "" + inc_servicing_description);
		}

		else if (in_type_id) {
			inc_type_id = new String(ch, start, length);
			Log.v("Type ID:", "" + inc_type_id);
		} else if (in_type_name) {
			// inc_type_description holds only the current chunk. The accumulated name is in
			// inc_type_description1, and that is what the row receives.
			inc_type_description= new String(ch, start, length);
			inc_type_description1 += inc_type_description;
			Log.v("Type Name:", "" + inc_type_description1);
		} 
		//Category
		else if(in_category){
			// Category and managing group ids are likewise assigned per chunk, while their names
			// are appended.
			category_id= new String(ch, start, length);
			Log.v("Category ID:", "" + category_id);
			
		}else if(in_category_name){
			category_description= (category_description == null ? "" : category_description) + new String(ch, start, length);
			Log.v("Category Name:", "" + category_description);
		}
		
		else if(in_managing_id){
			managing_group_id= new String(ch, start, length);
			Log.v("Managing Group Id:", "" + managing_group_id);
		}else if(in_managing_name){
			managing_group_name= (managing_group_name == null ? "" : managing_group_name) + new String(ch, start, length);
			Log.v("Managing Group Name:", "" + managing_group_name);
		}
		

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

			if (localName.equals("table1")) {
				in_table1 = false;
			// The row is built from whatever the strings hold now. A field whose element was
			// absent in this row carries the value from the last reset: empty, or null on the very
			// first row.
			IncidentsGetServicingTeam incidents_servicingteam = new IncidentsGetServicingTeam(inc_servicing_id,inc_servicing_description);
			incidents_servicingTeam.add(incidents_servicingteam);
			// Reset to empty so the next row's appends start fresh rather than continuing this
			// row's text.
			inc_servicing_id = "";
			inc_servicing_description = "";

		}
			if (localName.equals("table11")) {
				in_table11 = false;
				GetChangeType change_get_type = new GetChangeType(inc_type_id,inc_type_description1);
				change_type.add(change_get_type);
				inc_type_id = "";
				inc_type_description1 = "";
			}
			if (localName.equals("table13")) {
				in_table13 = false;
				GetChangeCategory get_category = new GetChangeCategory(category_id,category_description);
				change_category.add(get_category);
				category_id="";
				category_description="";
			}
			// After this check, the else-if chain only clears field flags. It runs for every end
			// tag except table15, including table1, table11 and table13.
			if (localName.equals("table15")) {
				in_table15 = false;
				GetManagingGroup get_managing_group = new GetManagingGroup(managing_group_id,managing_group_name);
				change_managing.add(get_managing_group);
				managing_group_id="";
				managing_group_name="";
			}

		else if (localName.equalsIgnoreCase("SERVICING_TEAM")) {
				in_servicing_id = false;
			}

			else if (localName.equalsIgnoreCase("SERVICING_TEAM_DESCRIPTION")) {
				in_service_description = false;
			}

			else if (localName.equalsIgnoreCase("CHANGE_TYPES")) {
				in_type_id = false;
			} 
			
			else if (localName.equalsIgnoreCase("NAME_TYPE")) {
				in_type_name = false;
			} else if (localName.equalsIgnoreCase("CHANGE_CATEGORY")) {
				in_category = false;
			} else if (localName.equalsIgnoreCase("NAME_CATEGORY")) {
				in_category_name = false;
			} 
			else if (localName.equalsIgnoreCase("BUSINESS_JUSTIFICATION")) {
				in_business_id = false;
			} else if (localName.equalsIgnoreCase("BUSINESS_JUSTIFICATION_DESCRIPTION")) {
				in_business_name = false;
			} 
			else if (localName.equalsIgnoreCase("ASSOCIATE_GROUP")) {
				in_managing_id = false;
			} 
			else if (localName.equalsIgnoreCase("SUPPORT_GROUP_NAME")) {
				in_managing_name = false;
			} 

		

	}
}
