/*
 * Reads service type rows from a SAX stream into IncidentsGetServiceType entries. The text of a
 * type element goes into inc_category_id, and the text of a description element goes into
 * inc_category_description. When table1 closes, an entry is built from the pair and added to
 * incidents_servicetype. table1 must match exactly, while type and description are matched
 * ignoring case.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsGetServiceType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetServiceType 
 * Function: To retrieve the service type xml
 * 
*/

public class HanldlerIncidentGetServiceType extends DefaultHandler {
 	/**
 	 * These statics belong to this class and are separate from the same-named fields in
 	 * HanldlerIncidentGetCategory. Only the description is reset, when its element opens. The id
 	 * carries over to a row that lacks a type element.
 	 */
 	public static String inc_category_description;
	public static String inc_category_id;

	
	public List<IncidentsGetServiceType> incidents_servicetype = new ArrayList<IncidentsGetServiceType>();
 
    public List<IncidentsGetServiceType> getIncidents_servicetype() {
		return incidents_servicetype;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_type= false;
	private boolean in_service_description= false;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		   if(localName.equals("table1"))
	    	   in_table1= true; 	      
	           	                          
			else if(localName.equalsIgnoreCase("type"))
				in_type=true;  

            else if(localName.equalsIgnoreCase("description")) {
				in_service_description=true;
				// Emptied so the appending in characters builds only this element's text.
				inc_category_description= "";
            }
            

    }    
	 /**
	  * Each call overwrites the type, so type text split over several calls keeps only the last
	  * piece; description text is appended.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_type){
	    	inc_category_id= new String(ch, start, length);
                Log.v("IncidentCategoryID:", "" + inc_category_id);

            }
	    else if(in_service_description){
	    	inc_category_description+= new String(ch, start, length);
                Log.v("IncidentGetCategory:", "" + inc_category_description);

            }

	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
            in_table1= false;

            // Arguments are the type text first, then the description.
            IncidentsGetServiceType incServiceType= new IncidentsGetServiceType(inc_category_id,inc_category_description);
    	
            incidents_servicetype.add(incServiceType);
          }
	        
		else if (localName.equalsIgnoreCase("type")) {
			in_type= false;
		}

        else if (localName.equalsIgnoreCase("description")) {
			in_service_description= false;
		}

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}
}
