/*
 * Parses one SAX stream holding two kinds of rows into two lists. table1 rows carry SERVICING_TEAM
 * and SERVICING_TEAM_DESCRIPTION and become IncidentsGetServicingTeam entries in
 * incidents_servicingTeam. table11 rows carry PROBLEM_STATE and PROBLEM_NAME and become
 * GetProblemType entries in incidents_type. startElement raises a flag per field, and characters
 * writes text into the matching static value. endElement lowers the flag or, at a row end, builds
 * and appends an entry. Row tags are case-sensitive; field tags are not.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.GetProblemType;
import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetServicingTeam 
 * Function: to retrieve the service team list
 * 
*/

public class HanldlerIncidentGetServicingTeam extends DefaultHandler {
 	/**
 	 * Static and shared by all instances. Descriptions and names reset to empty when their element
 	 * opens. Ids are never reset, so a row lacking its id element repeats the previous row's id.
 	 */
 	public static String inc_servicing_description;
	public static String inc_servicing_id;
	public static String inc_type_description;
	public static String inc_type_id;
	
	public List<IncidentsGetServicingTeam> incidents_servicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	public List<GetProblemType> incidents_type = new ArrayList<GetProblemType >();

 
    /**
     * Both getters return the live lists, not copies.
     */
    public List<IncidentsGetServicingTeam> getIncidents_servicingteam() {
		return incidents_servicingTeam;
	}
    
    public List<GetProblemType> getProblem_Type() {
		return incidents_type;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_table11= false;
	private boolean in_servicing_id= false;
	private boolean in_service_description= false;
	private boolean in_type_id= false;
	private boolean in_type_name= false;
	
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		   // These are two separate ifs. A table1 tag sets its flag and then still passes through
		   // the second if's else-if chain, where it matches no field name.
		   if(localName.equals("table1"))
	    	   in_table1= true; 
		   
		   if(localName.equals("table11"))
		    	   in_table11= true; 
	    	      
	           	                          
			else if(localName.equalsIgnoreCase("SERVICING_TEAM"))
				in_servicing_id=true;  

            else if(localName.equalsIgnoreCase("SERVICING_TEAM_DESCRIPTION")) {
				in_service_description=true;
				// Emptied so the appending in characters starts fresh for this row's description.
				inc_servicing_description="";
			}
            else if(localName.equalsIgnoreCase("PROBLEM_STATE"))
				in_type_id=true;  

           else if(localName.equalsIgnoreCase("PROBLEM_NAME")) {
				in_type_name=true;
				// Same reset as the servicing description, for the problem name that characters
				// appends to.
				inc_type_description="";
			}
            

    }    
	 /**
	  * At most one field is written per call, checked in the order servicing id, servicing
	  * description, type id, type name. Ids are overwritten by each call, so split id text keeps
	  * only the last piece; names are appended to the value cleared when their element starts.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 
		 
	    if(in_servicing_id){
	    	inc_servicing_id= new String(ch, start, length);
                Log.v("IncidentServicingID:", "" + inc_servicing_id);

      }
	    else if(in_service_description){
	    	inc_servicing_description+= new String(ch, start, length);
                Log.v("IncidentServicing:", "" + inc_servicing_description);

     }
	     else if(in_type_id){
		    	inc_type_id= new String(ch, start, length);
		        Log.v("Type ID:", "" + inc_type_id);

		     }
		    else if(in_type_name){
		    	inc_type_description+= new String(ch, start, length);
		        Log.v("Type Name:", "" + inc_type_description);

		      }

	        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		  if (localName.equals("table1")) {
           in_table1= false;

           IncidentsGetServicingTeam incServicingTeam= new IncidentsGetServicingTeam(inc_servicing_id,inc_servicing_description);
   	
           incidents_servicingTeam.add(incServicingTeam);
         }
		  // Independent of the table1 check above, so each end tag is tested against both row
		  // names before the field checks. A table1 end tag falls through this chain without
		  // matching anything.
		  if (localName.equals("table11")) {
			  in_table11= false;

	           // Built from the type id and name held when table11 closes.
	           GetProblemType incSType= new GetProblemType(inc_type_id,inc_type_description);
	   	
	           incidents_type.add(incSType);
	         }
	        
		else if (localName.equalsIgnoreCase("SERVICING_TEAM")) {
			in_servicing_id= false;
		}

       else if (localName.equalsIgnoreCase("SERVICING_TEAM_DESCRIPTION")) {
			in_service_description= false;
		}
       else if (localName.equalsIgnoreCase("PROBLEM_STATE")) {
			in_type_id= false;
		}

      else if (localName.equalsIgnoreCase("PROBLEM_NAME")) {
			in_type_name= false;
		}
      		

    }
    @Override
    public void startDocument() throws SAXException {
    	
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}

}
