/*
 * Reads template rows from a SAX stream into IncidentsGetCommon entries. Each row is a table11
 * element. TEMPLATEID and TEMPLATE_SMALL_DESC raise flags that send their text to two static
 * values. Closing table11 builds an entry from those values and adds it to incidents_common. Names
 * are matched ignoring case.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsGetCommon;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetCommon 
 * Function: To retrieve the common incidents xml
 * 
*/
public class HanldlerIncidentGetCommon extends DefaultHandler {
 	/**
 	 * Static, so every instance shares them. The id is not cleared between rows, so a row with no
 	 * TEMPLATEID reuses the previous row's id. The description is reset whenever its element
 	 * starts.
 	 */
 	public static String inc_common_description;
	public static String inc_common_id;
	
	public List<IncidentsGetCommon> incidents_common = new ArrayList<IncidentsGetCommon>();

 
    public List<IncidentsGetCommon> getIncidents_Common() {
		return incidents_common;
	}
	
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_common_id= false;
	private boolean in_common_description= false;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		 // Rows here are table11, not table1. A table1 element matches none of the branches and is
		 // ignored.
		 if (localName.equalsIgnoreCase("table11"))
	    	   in_table1= true;  	                         
			else if(localName.equalsIgnoreCase("TEMPLATEID"))
				in_common_id=true;     

            else if(localName.equalsIgnoreCase("TEMPLATE_SMALL_DESC")) {
				in_common_description=true;
				// Reset to empty so that the += in characters starts clean for each description.
				inc_common_description= "";
			}
    }    
	 /**
	  * Each call overwrites the id, so id text split over several calls keeps only the last piece;
	  * description text is appended.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 		 
		 
	    if(in_common_id){
	    	inc_common_id= new String(ch, start, length);
                Log.v("Incident Common ID:", "" + inc_common_id);

            }
	    else if(in_common_description){
	    	inc_common_description+= new String(ch, start, length);
                Log.v("Incident Common Details:", "" + inc_common_description);

            }

	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equalsIgnoreCase("table11")) {
			in_table1= false;
			   
              // Built from whatever the two static values hold at the moment table11 closes.
              IncidentsGetCommon incCommon = new IncidentsGetCommon(inc_common_id,inc_common_description);
    	
              incidents_common.add(incCommon);
          }
	        
		else if (localName.equalsIgnoreCase("TEMPLATEID")) {
			in_common_id= false;
		}

        else if (localName.equalsIgnoreCase("TEMPLATE_SMALL_DESC")) {
			in_common_description= false;
		}

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}

}
