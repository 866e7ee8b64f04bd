/*
 * Collects incident task rows from a SAX stream into IncidentsTasksDetails entries. Each task is a
 * table11 element. Its child elements raise one flag each, and characters writes their text into
 * shared static values. Closing table11 logs the values, builds an entry, appends it to
 * incidentTasksDetails and clears the values. startDocument also clears them, so values left by an
 * earlier parse do not reach the first row. Tag names match ignoring case.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentsTasksDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerIncidentGetTasks 
 * Function: To display tasks of the Incidents
 * 
*/

public class HanldlerIncidentGetTasks extends DefaultHandler {
	/**
	 * Static, so shared by every instance. Cleared at document start and after each row, so a task
	 * row missing an element leaves that value null in its entry.
	 */
	public static String Summary;
	public static String TaskID;
	public static String Added_By;
	public static String Assigned;
	public static String Date;
    public static String Status;
   
    public static String TaskType;
	
    /**
     * Never emptied by this class, so parsing twice with one instance appends the second
     * document's tasks after the first.
     */
    public List<IncidentsTasksDetails> incidentTasksDetails = new ArrayList<IncidentsTasksDetails>();

    
    /**
     * Returns the live list, not a copy.
     */
    public List<IncidentsTasksDetails> getsTasksDetails() {
		return incidentTasksDetails;
	}
	/**
	 * Sets all seven values to null. It is called at document start and after each row is added,
	 * and because the fields are static it resets them for every instance at once.
	 */
	private static void clearFields() {
		Summary = null;
		TaskID = null;
		Added_By = null;
		Assigned = null;
		Date = null;
		Status = null;
		TaskType = null;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table11= false;
	private boolean in_TaskID= false;
	private boolean in_TaskType= false;
	private boolean in_Summary= false;
	private boolean in_Status= false;
	private boolean in_Assigned_x0020_To= false;
	private boolean in_Added_By= false;
	private boolean in_Date= false;
	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		// The in_Assigned_x0020_To flag is raised by the plain ASSIGNED_TO tag. The tag name, not
		// the flag name, is what must appear in the XML.
		if (localName.equalsIgnoreCase("table11"))
	    	   in_table11= true;  	                         
			else if(localName.equalsIgnoreCase("TASK_ID"))
				in_TaskID=true;     

            else if(localName.equalsIgnoreCase("TASK_TYPE"))
				in_TaskType=true;

            else if(localName.equalsIgnoreCase("TASK_SUMMARY"))
				in_Summary=true;

            else if(localName.equalsIgnoreCase("STATUS"))
				in_Status=true;

            else if(localName.equalsIgnoreCase("ASSIGNED_TO"))
				in_Assigned_x0020_To=true;

            else if(localName.equalsIgnoreCase("ADDED_BY"))
				in_Added_By=true;


        else if(localName.equalsIgnoreCase("rec_created"))
            in_Date =true;

         }    
	 /**
	  * At most one field is written per call, in the order of the checks. Each call overwrites,
	  * except for the summary, which is appended, so other text split across calls keeps only the
	  * last piece. Date holds the raw rec_created text and
	  * is not parsed.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException {   	         
		 		 
		 
		 if(in_TaskID){
	        	TaskID= new String(ch, start, length);
             Log.v("Task ID:", "" + TaskID);

         }
		 
	        else if(in_TaskType){
	        	TaskType= new String(ch, start, length);
             Log.v("TaskType:", "" + TaskType);

         }
	       else if(in_Summary){
	        	// A null Summary counts as empty, so the first chunk does not get the text null in
	        	// front. Later chunks append, so Disk and then full give Diskfull.
	        	Summary= (Summary == null ? "" : Summary) + new String(ch, start, length);
           Log.v("Summary:", "" + Summary);

       }
	        
	        else if(in_Status){
	        	Status= new String(ch, start, length);
	        	    Log.v("STATUS:", "" + Status);


	        }
	        else if(in_Assigned_x0020_To){
	            Assigned= new String(ch, start, length);
	                Log.v("ASSIGNED:", "" + Assigned);


	        }
	        else if(in_Added_By){
	            Added_By= new String(ch, start, length);
	                Log.v("Added By:", "" + Added_By);


      }
            else if(in_Date){
            	Date = new String(ch, start, length);
                Log.v("Date:", "" + Date);


                }

        }
	        
	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		if (localName.equalsIgnoreCase("table11")) {
			in_table11= false;

            // Logs the full row as warnings before it is stored, one line per field. Null values
            // print as null.
            Log.w("TaskID::::::::", "" + TaskID);
            Log.w("TaskType::::::::", "" + TaskType);
            Log.w("InC_Summary::::::::", "" + Summary);
            Log.w("InC_Status::::::::", "" + Status);
            Log.w("InC_Assigned::::::::", "" + Assigned);
            Log.w("Added_By::::::::", "" + Added_By);
            Log.w("Date::::::::", "" + Date);
            
            // The argument order differs from the field order: task type, summary, status,
            // assigned, added by, date, and the task id last.
            IncidentsTasksDetails incidenttaskdetails = new IncidentsTasksDetails(TaskType,Summary, Status, Assigned, Added_By, Date,TaskID);
          
            incidentTasksDetails.add(incidenttaskdetails);
            // Clearing after the add keeps this row's values out of the next task. The entry was
            // already built from the values passed in.
            clearFields();
            
         }
		
		else if (localName.equalsIgnoreCase("TASK_ID")) {
			in_TaskID= false;
		}
       
        else if (localName.equalsIgnoreCase("TASK_TYPE")) {
			in_TaskType= false;
		}
        
        else if (localName.equalsIgnoreCase("TASK_SUMMARY")) {
			in_Summary= false;
		}
        else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status= false;
		}
        else if (localName.equalsIgnoreCase("ASSIGNED_TO")) {
			in_Assigned_x0020_To= false;
		}
       
        else if (localName.equalsIgnoreCase("ADDED_BY")) {
			in_Added_By= false;
		}
        
        else if (localName.equalsIgnoreCase("rec_created"))
          in_Date =false
                  ;


    }

    @Override
    public void startDocument() throws SAXException {
        // Clears values left from a previous parse, because the statics outlive any single
        // document.
        clearFields();
  	  
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}
    
}
