/*
 * Turns task type rows from a SAX stream into IncidentsGetTaskType entries. task_type_id and
 * task_type_name raise flags, so characters puts their text into two static values. Closing table1
 * builds an entry from the id and name and adds it to incident_GetTaskType. All tag names match
 * exactly, including case.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsGetTaskType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetTaskType 
 * Function: to get the incident task type
 * 
*/

public class HanldlerIncidentGetTaskType extends DefaultHandler {
 	/**
 	 * Static, so shared by every instance. The name resets to empty when its element opens. The id
 	 * does not reset, so a row without task_type_id repeats the previous id.
 	 */
 	public static String task_id;
	public static String task_name;
	
	public List<IncidentsGetTaskType> incident_GetTaskType = new ArrayList<IncidentsGetTaskType>();
 
    public List<IncidentsGetTaskType> getIncident_GetTaskType() {
		return incident_GetTaskType;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_task_id= false;
	private boolean in_task_name= false;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		   if(localName.equals("table1"))
	    	   	in_table1= true; 	      
	           	                          
			else if(localName.equals("task_type_id"))
				in_task_id=true;  

            else if(localName.equals("task_type_name"))
				{ in_task_name=true; task_name=""; }
            

    }    
	 /**
	  * Each call overwrites the id, so id text split over several calls keeps only the last piece;
	  * name text is appended.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_task_id){
	    	task_id= new String(ch, start, length);
                Log.v("Task ID:", "" + task_id);

            }
	    else if(in_task_name){
	    	task_name+= new String(ch, start, length);
                Log.v("Task NAME:", "" + task_name);

        }


	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
            in_table1= false;

            // The entry takes the id first, then the name, as they stand when table1 closes.
            IncidentsGetTaskType incTaskType = new IncidentsGetTaskType(task_id,task_name);
    	
            incident_GetTaskType.add(incTaskType);
          }
	        
		else if (localName.equals("task_type_id")) {
			in_task_id= false;
		}

        else if (localName.equals("task_type_name")) {
			in_task_name= false;
		}

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}
}
