/*
 * Collects business impact rows from a SAX stream into IncidentsGetBusinessImpact entries. A
 * business_impact or business_impact_description start tag raises its flag, and characters stores
 * text into the matching static value. A table1 end tag builds an entry from both values, appends
 * it to Incidents_GetBusinessImpact and clears them for the next row. Element names must match
 * exactly, including case.
 */
package com.tellevia.advance.incident.XmlHandler;

import com.tellevia.advance.incident.utils.IncidentsGetBusinessImpact;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetBusinessImpact 
 * Function: to retrieve the business impact
 * 
*/
public class HanldlerIncidentGetBusinessImpact extends DefaultHandler {
 	/**
 	 * Static, so shared by every instance. Both are cleared after each row is added, so a row
 	 * missing an element reports null for it.
 	 */
 	public static String business_impact_description;
	public static String business_impact_id;
	
	public List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();

 
    /**
     * Returns the list itself, so entries added by later parses with this instance also appear in
     * it.
     */
    public List<IncidentsGetBusinessImpact> getIncidents_GetBusinessImpact() {
		return Incidents_GetBusinessImpact;
	}
	
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_business_impact= false;
	private boolean in_business_impact_description= false;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
	         
	    	   if(localName.equals("table1"))
	    	   in_table1= true; 	      
	           	                          
			else if(localName.equals("business_impact"))
				in_business_impact=true;  

            else if(localName.equals("business_impact_description")) {
				in_business_impact_description=true;
				// Starting from empty lets characters append with +=. A null start would add the
				// literal text null in front.
				business_impact_description = "";
            }
            

    }    
	 /**
	  * Each call overwrites the id; description text split over several calls is appended.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_business_impact){
	    	business_impact_id= new String(ch, start, length);

        }
	    else if(in_business_impact_description){
	    	business_impact_description+= new String(ch, start, length);

        }

	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
  			in_table1= false;

              IncidentsGetBusinessImpact incBusinessImpact = new IncidentsGetBusinessImpact(business_impact_id,business_impact_description);
    	
              Incidents_GetBusinessImpact.add(incBusinessImpact);
              // Clearing happens only after the add. Reassigning the static fields does not change
              // the values already passed to the entry's constructor.
              business_impact_id = null;
              business_impact_description = null;
          }
	        
		else if (localName.equals("business_impact")) {
			in_business_impact= false;
		}

        else if (localName.equals("business_impact_description")) {
			in_business_impact_description= false;
		}

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}

}
