/*
 * SAX handler that builds one KnowledgeGetServiceType per table1 element from the type,
 * description and category_id text inside it. startElement empties all three values on table1 and
 * raises the flag for the child entered; characters writes text for the first raised flag;
 * endElement lowers that flag or, on table1, adds the finished object to the list from
 * getKnow_GetService. The list is per instance and grows across parses on one handler, while the
 * three values are statics shared by all instances.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import com.tellevia.advance.knowledge.utils.KnowledgeGetServiceType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerKnowledgeGetServiceType extends DefaultHandler{

	 public List<KnowledgeGetServiceType> know_GetService = new ArrayList <KnowledgeGetServiceType> ();
	    
	    private boolean in_NewDataSet = false;
	    private boolean in_table1 = false;
	    private boolean in_type= false;
	    private boolean in_description = false;
	    private boolean in_category_id = false;
	    
	    /**
	     * These statics are shared across instances. They are emptied when each table1 starts, so a
	     * row lacking an element gets "".
	     */
	    public static String getServiceType;
	    public static String service_Description;
	    public static String category_id;
	   
	    public List<KnowledgeGetServiceType> getKnow_GetService (){
		
	    	return know_GetService;
		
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
	    		getServiceType = service_Description = category_id = "";

	    	}else if(localName.equals("type")){
		    
	    		// Unlike description, type is not emptied here; it keeps the value set at table1
	    		// start until its text arrives.
	    		in_type = true;

	    	}else if(localName.equals("description")){
	    		in_description = true;
	    		service_Description = "";
	    	}else if(localName.equals("category_id")){
	    		// category_id likewise is not emptied on element start; only the table1 reset
	    		// clears it.
	    		in_category_id = true;
	    	}
	    }
	    
	    @Override
	    public void characters(char[] ch, int start, int length)
	    	throws SAXException {
	    
	    	// The first raised flag wins. Type and category id are overwritten on each call, so their
	    	// split text keeps only its last chunk; description text is appended.
	    	if(in_type){
	    	
	    		// For type text delivered as "Hard" then "ware", the second call leaves
	    		// getServiceType as "ware".
	    		getServiceType = new String(ch, start, length);
		    
	    	}else if(in_description){
	        	
	    		service_Description += new String(ch, start, length);
		    
	    	}else if(in_category_id){
	        	
	    		category_id = new String(ch, start, length);
		    
	    	}
	   }
	    @Override
	    public void endElement(String uri, String localName, String name)
			throws SAXException {
			if (localName.equals("table1")){
			    
				in_table1 = false;
			    
				// Arguments are type, description, then category id. Whitespace between children
				// is not stored, since each flag drops when its element ends.
				KnowledgeGetServiceType knowGS1 = new KnowledgeGetServiceType(getServiceType,service_Description,category_id);
			    
				know_GetService.add(knowGS1);

			}else if (localName.equals("type")){
				in_type = false;
			}else if(localName.equals("description")){
				in_description = false;
			}else if(localName.equals("category_id")){
				in_category_id = false;
			}
	    }
	    
}
