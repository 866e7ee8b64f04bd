/*
 * SAX handler that turns each table1 element into a KnowledgeDisplayDetailss built from five child
 * elements: the article id, summary, solution, description and tech resolution. startElement
 * empties all five values on table1 and empties one value while raising its flag on a child,
 * characters appends text for the raised flag, and endElement lowers the flag or, on table1,
 * builds the object and adds it to the list that getKnowDisplayDetails returns. The list belongs
 * to the instance and grows across parses on one handler, while the values are statics shared by
 * all instances.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import com.tellevia.advance.knowledge.utils.KnowledgeDisplayDetailss;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerKnowledgeGetDisplayDetails extends DefaultHandler{

	 public List<KnowledgeDisplayDetailss> knowDisplayDetails = new ArrayList <KnowledgeDisplayDetailss> ();
	    
	    private boolean in_NewDataSet = false;
	    private boolean in_table1 = false;
	    private boolean in_knowledge_x0020_Article_x0020_ID = false;
	    private boolean in_Summary = false;
	    private boolean in_Solution = false;
	    private boolean in_Description = false;
	    private boolean in_Tech_x0020_resol = false;
	    
	    /**
	     * These statics are shared by all instances. They are emptied when each table1 starts, so a
	     * row lacking an element gets "".
	     */
	    public static String know_id;
	    public static String know_summary;
	    public static String know_solution;
	    public static String know_description;
	    public static String know_tech;
	   
	    
	    /**
	     * Returns the list field itself, not a copy, so changes made by the caller show in the
	     * handler's list.
	     */
	    public List<KnowledgeDisplayDetailss> getKnowDisplayDetails (){
		
	    	return knowDisplayDetails;
		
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
	    		know_id = know_summary = know_solution = know_description = know_tech = "";

	    	}else if(localName.equals("knowledge_x0020_Article_x0020_ID")){
		    
	    		in_knowledge_x0020_Article_x0020_ID = true;
	    		// Emptying on element start means a child repeated within one row keeps only its
	    		// last occurrence's text.
	    		know_id = "";

	    	}else if(localName.equals("Summary")){
	    		
	    		in_Summary = true;
	    		know_summary = "";
	    	}else if(localName.equals("Solution")){
	    		
	    		in_Solution = true;
	    		know_solution = "";
	    	}else if(localName.equals("Description")){
	    		
	    		in_Description = true;
	    		know_description = "";
	    	}else if(localName.equals("Tech_x0020_resol")){
	    		
	    		in_Tech_x0020_resol = true;
	    		know_tech = "";
	    	}
	    }
	    
	    @Override
	    public void characters(char[] ch, int start, int length)
	    	throws SAXException {
	    
	    	// Only the first raised flag in this chain receives text. Each call appends to the
	    	// stored value, which is cleared when its element starts.
	    	if(in_knowledge_x0020_Article_x0020_ID){
	    	
	    		// For an ID whose text arrives as "KB" then "104" in two calls, the appends give
	    		// "KB104".
	    		know_id = know_id + new String(ch, start, length);
		    
	    	}else if(in_Summary){
	     
	    		know_summary = know_summary + new String(ch, start, length);
		         
	    	}else if(in_Solution){
	      	 	
	    		know_solution = know_solution + new String(ch, start, length);
		         
	    	}else if(in_Description){
	      	 	
	    		know_description = know_description + new String(ch, start, length);
		         
	    	}else if(in_Tech_x0020_resol){
	      	 	
	    		know_tech = know_tech + new String(ch, start, length);
		         
	    	}
	   }
	    @Override
	    public void endElement(String uri, String localName, String name)
			throws SAXException {
			// Whitespace between child elements never reaches any value, because each flag drops
			// when its element ends and table1 itself has no text branch.
			if (localName.equals("table1")){
			    
				in_table1 = false;
			    
				// Arguments follow the declared field order: id, summary, solution, description,
				// tech.
				KnowledgeDisplayDetailss knowD1 = new KnowledgeDisplayDetailss(know_id,know_summary,know_solution,know_description,know_tech);
			    
				knowDisplayDetails.add(knowD1);

			}else if (localName.equals("knowledge_x0020_Article_x0020_ID")){
				in_knowledge_x0020_Article_x0020_ID = false;
			}else if (localName.equals("Summary")){
				in_Summary = false;
			}else if (localName.equals("Solution")){
				in_Solution = false;
			}else if (localName.equals("Description")){
				in_Description = false;
			}else if (localName.equals("Tech_x0020_resol")){
				in_Tech_x0020_resol = false;
			}
	    }
	    
}
