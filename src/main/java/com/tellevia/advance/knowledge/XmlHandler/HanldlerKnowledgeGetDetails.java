/*
 * SAX handler that turns each table1 element into a KnowledgeGetDetails built from six child
 * elements: article id, summary, solution, last-viewed date, creator and service. startElement
 * clears all six values on table1 and clears one value while raising its flag on a child element;
 * characters appends text for the raised flag; endElement lowers that flag or, on table1, builds
 * the object and appends it to the list from getKnow_details. Results pile up in the instance list
 * across parses on the same handler, while the field values sit in statics shared by all
 * instances.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import com.tellevia.advance.knowledge.utils.KnowledgeGetDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerKnowledgeGetDetails extends DefaultHandler{
	
    public List<KnowledgeGetDetails> know_details = new ArrayList<KnowledgeGetDetails>();
    
    private boolean in_NewDataSet = false;
    private boolean in_table1 = false;
    private boolean in_Article_x0020_Id = false;
    private boolean in_Summary = false;
    private boolean in_Solution = false;
    private boolean in_Created_x0020_By = false;
    private boolean in_Last_x0020_Viewed = false;
    private boolean in_Service = false;
    
    /**
     * These statics are shared by all instances. They are emptied when each table1 starts, so a
     * row missing an element gets "".
     */
    public static String article_id;
    public static String createdby;
    public static String service;
    public static String summary;
    public static String solution;
    public static String date;
    
   
    
    /**
     * Returns the list field itself, not a copy, so changes made by the caller show in the
     * handler's list.
     */
    public List<KnowledgeGetDetails> getKnow_details (){
	
    	return know_details;
		
    }
    
    @Override
    public void startDocument () throws SAXException{
    
    }
    @Override
    public void endDocument () throws SAXException{}
    
    @Override
    public void startElement(String uri, String localName, String qName,
    		Attributes attributes) throws SAXException {
    	if(localName.equals("table1")){
	    
    		in_table1 = true;
    		article_id = createdby = service = summary = solution = date = "";

    	}else if(localName.equals("Article_x0020_Id")){
	    
    		in_Article_x0020_Id = true;
    		// Clearing on element start as well as on table1 start means that if the same child
    		// repeats within a row, only the last occurrence's text is kept.
    		article_id = "";

    	}else if(localName.equals("Summary")){
    		
    		in_Summary = true;
    		summary = "";
    	}else if(localName.equals("Solution")){
    		
    		in_Solution = true;
    		solution = "";
    	}else if(localName.equals("Last_x0020_Viewed")){
    		
    		in_Last_x0020_Viewed = true;
    		date = "";
    	}else if(localName.equals("Created_x0020_By")){
    		
    		in_Created_x0020_By = true;
    		createdby = "";
    	}else if(localName.equals("Service")){
    		in_Service = true;
    		service = "";
    	}
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
    	throws SAXException {
    
    	// The if-else chain stores text for the first raised flag only. Each call appends to that
    	// field, so a split text node is kept whole.
    	if(in_Article_x0020_Id){
    	
    		article_id += new String(ch, start, length);
	    
    	}else if(in_Summary){
     
    		// For a summary whose text arrives as "Reset " then "password", two appends give
    		// "Reset password".
    		summary += new String(ch, start, length);
	         
    	}else if(in_Solution){
      	 	
    		solution += new String(ch, start, length);
	         
    	}else if(in_Last_x0020_Viewed){
      	 	
    		// The date is kept as the raw element text; no date parsing happens here.
    		date += new String(ch, start, length);
	         
    	}else if(in_Created_x0020_By){
      	 	
    		createdby += new String(ch, start, length);
	         
    	}else if(in_Service){
      	 	
    		service += new String(ch, start, length);
	         
    	}
   }
    @Override
    public void endElement(String uri, String localName, String name)
		throws SAXException {
		// Whitespace between child elements inside table1 never reaches any value, because each
		// flag drops when its element ends and table1 itself has no text branch.
		if (localName.equals("table1")){
		    
			in_table1 = false;
		    
			// Argument order differs from field declaration order: id, summary, solution, date,
			// creator, then service.
			KnowledgeGetDetails knowDetail = new KnowledgeGetDetails(article_id,summary,solution,date,createdby,service);
		    
			know_details.add(knowDetail);

		}else if (localName.equals("Article_x0020_Id")){
			in_Article_x0020_Id = false;
		}else if (localName.equals("Summary")){
			in_Summary = false;
		}else if (localName.equals("Solution")){
			in_Solution = false;
		}else if (localName.equals("Last_x0020_Viewed")){
			in_Last_x0020_Viewed = false;
		}else if (localName.equals("Created_x0020_By")){
			in_Created_x0020_By = false;
		}else if (localName.equals("Service")){
			in_Service = false;
		}
		
    }
}
