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
 	 * Static, so shared by every instance and not reset between rows. A row missing Category_ID or
 	 * Category_Description reuses the previous row's value.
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
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		   // Names are compared to localName exactly, with case counting. "Category_ID" and
		   // "Category_Description" must match as written.
		   if(localName.equals("table1"))
	    	   in_table1= true; 	      
	           	                          
			else if(localName.equals("Category_ID"))
				in_category_id=true;  

            else if(localName.equals("Category_Description"))
				in_category_description=true;
            

    }    
	 /**
	  * Each call overwrites the value, so text split over several calls keeps only the last piece.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_category_id){
	    	inc_category_id= new String(ch, start, length);
                Log.v("IncidentCategoryID:", "" + inc_category_id);

            }
	    else if(in_category_description){
	    	inc_category_description= new String(ch, start, length);
                Log.v("IncidentGetCategory:", "" + inc_category_description);

            }

	        }
	        
	 /**
	  * Each closed table1 adds one IncidentsGetCategory built from id then description.
	  */
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
            in_table1= false;

            IncidentsGetCategory incCategory= new IncidentsGetCategory(inc_category_id,inc_category_description);
    	
            incidents_category.add(incCategory);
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
