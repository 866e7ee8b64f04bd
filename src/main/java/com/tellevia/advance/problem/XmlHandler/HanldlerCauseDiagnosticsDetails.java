/*
 * A SAX handler that turns each table1 element of a response into one ActivityGetDetails entry.
 * startElement raises a flag for the field element being entered, and characters copies text into
 * the matching field while that flag is up. endElement lowers the flag, or at the end of table1
 * builds an entry from the collected values and appends it to the list that getCauseDetails
 * returns. The field values are static, so every instance of this class shares them.
 */
package com.tellevia.advance.problem.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCauseDiagnosticsDetails extends DefaultHandler{
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_incid_no = false;
	private boolean in_summary = false;
	private boolean in_solution = false;
	private boolean in_activity_added_by= false;
	public static String Activity_Inc_id,ActivitySummary,ActivitySolution,Activity_added_by;
	String ActivitySummary1="",ActivitySolution1="";
	/**
	 * Filled in document order, one entry per table1; getCauseDetails hands back this same list
	 * object.
	 */
	public List<ActivityGetDetails>activityGetDetails=new ArrayList<ActivityGetDetails>();
	
	public List<ActivityGetDetails> getCauseDetails()
	{   
		return activityGetDetails;
		
	}
	
	
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		
		if (localName.equalsIgnoreCase("table1")) 
		{
			
			in_table1 = true;
			// Clearing these here means a table1 with no problem_id or type element yields null
			// for those values instead of the previous row's.
			Activity_Inc_id = null;
			Activity_added_by = null;
			
		} else if (localName.equalsIgnoreCase("problem_id")) 
		{
			
			in_incid_no = true;
		} else if (localName.equalsIgnoreCase("summary")) 
		{
			
			in_summary = true;
		} else if (localName.equalsIgnoreCase("details")) 
		{
			
			in_solution = true;
		}else if (localName.equalsIgnoreCase("type")) 
		{
			
			in_activity_added_by = true;
		}
		
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// The else-if chain checks flags in a fixed order, so if two flags were up at once only
		// the first match receives the text.
		if (in_incid_no) 
		{
			
			Activity_Inc_id = new String(ch, start, length);
			Log.v("ID:", ""+Activity_Inc_id);
		} else if(in_summary) 
		{
			
			// Summary and details text is appended, so a value the parser delivers in several
			// chunks is joined; problem_id and type are overwritten by each call.
			ActivitySummary = new String(ch, start, length);
			ActivitySummary1=ActivitySummary1+ActivitySummary;
			Log.v("Summary:", ""+ActivitySummary1);
		} else if(in_solution) 
		{
			
			ActivitySolution = new String(ch, start, length);
			ActivitySolution1=ActivitySolution1+ActivitySolution;
			Log.v("Solution:", ""+ActivitySolution1);
		}
		else if(in_activity_added_by) 
		{
			
			Activity_added_by = new String(ch, start, length);
			Log.v("Added by:", ""+Activity_added_by);
		}
		
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("table1")) {
			in_table1 =false;
			
		ActivityGetDetails details= new ActivityGetDetails(Activity_Inc_id,ActivitySummary1,ActivitySolution1,Activity_added_by,"","","");
	activityGetDetails.add(details);  

// Reset after the entry is built so the next table1 starts with empty summary and solution text.
ActivitySummary1="";
ActivitySolution1="";
			
			
		} else if (localName.equalsIgnoreCase("problem_id")) 
		{
			
			in_incid_no = false;
		} else if(localName.equalsIgnoreCase("summary")) 
		{
			
			in_summary = false;
		} else if(localName.equalsIgnoreCase("details")) 
		{
			
			in_solution = false;
		}else if(localName.equalsIgnoreCase("type")) 
		{
			
			in_activity_added_by = false;
		}
		
	}
	
	@Override
	public void endDocument() throws SAXException {
	
		
	}
	@Override
	public void startDocument() throws SAXException {

		
	}
}
