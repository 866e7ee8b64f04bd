/*
 * Builds IncidentsGetCategory entries from Category_ID and Category_Description elements in a SAX
 * stream. Text for each field collects in a per-instance StringBuilder created on first use. Each
 * chunk is also copied into a static string. When table1 closes, both builders become one entry in
 * incidents_category and are set back to null, so the next row starts empty. Tag names are
 * compared case-sensitively.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsGetCategory;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetCategory 
 * Function: to retrieve the category of the incident
 * 
 */

public class HanldlerIncidentGetCategory extends DefaultHandler {
 	/**
 	 * Static, so shared by every instance; holds the most recently read value. Entries are built
 	 * from per-instance text that is reset for each row.
 	 */
 	public static String inc_category_description;
	public static String inc_category_id;

	
	public List<IncidentsGetCategory> incidents_category = new ArrayList<IncidentsGetCategory>();
 
    public List<IncidentsGetCategory> getIncidents_category() {
		return incidents_category;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_category_id= false;
	private boolean in_category_description= false;
	/**
	 * Null means the current row has had no text for this field yet, and that null is passed on to
	 * the entry as is.
	 */
	private StringBuilder category_id_text= null;
	private StringBuilder category_description_text= null;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		   if(localName.equals("table1"))
	    	   in_table1= true; 	      
	           	                          
			else if(localName.equals("Category_ID"))
				in_category_id=true;  

            else if(localName.equals("Category_Description"))
				in_category_description=true;
            

    }    
	 /**
	  * Each call appends to the current element's text, so text split over several calls is kept whole.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_category_id){
	    	if (category_id_text == null) category_id_text= new StringBuilder();
	    	category_id_text.append(ch, start, length);
	    	// Refreshed after every chunk, so the static value shows the full text read so far.
	    	// For example, chunks Net and work give Net and then Network.
	    	inc_category_id= category_id_text.toString();
                Log.v("IncidentCategoryID:", "" + inc_category_id);

            }
	    else if(in_category_description){
	    	if (category_description_text == null) category_description_text= new StringBuilder();
	    	category_description_text.append(ch, start, length);
	    	inc_category_description= category_description_text.toString();
                Log.v("IncidentGetCategory:", "" + inc_category_description);

            }

	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
            in_table1= false;

            // Builders that were never created give null, so a row without Category_ID produces an
            // entry with a null id, not an empty string.
            IncidentsGetCategory incCategory= new IncidentsGetCategory(
                    category_id_text == null ? null : category_id_text.toString(),
                    category_description_text == null ? null : category_description_text.toString());
    	
            incidents_category.add(incCategory);
            // Resetting after the add keeps one row's text from being appended to the next row's.
            category_id_text= null;
            category_description_text= null;
          }
	        
		else if (localName.equals("Category_ID")) {
			in_category_id= false;
		}

        else if (localName.equals("Category_Description")) {
			in_category_description= false;
		}

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}
}
