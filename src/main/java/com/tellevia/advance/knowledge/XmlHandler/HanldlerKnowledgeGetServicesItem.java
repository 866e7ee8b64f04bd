/*
 * SAX handler that builds one KnowledgeGetServicesItem per table1 element from the service_item,
 * type and service_item_name text inside it. startElement empties all three values on table1 and
 * raises the flag for the child entered; characters stores text for the first raised flag;
 * endElement lowers that flag or, on table1, adds the finished object to the list from
 * getKnow_ServiceItem. The list is per instance and grows across parses on one handler, while the
 * values are statics shared by all instances.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import com.tellevia.advance.knowledge.utils.KnowledgeGetServicesItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerKnowledgeGetServicesItem extends DefaultHandler{

	 public List<KnowledgeGetServicesItem> know_ServiceItem = new ArrayList <KnowledgeGetServicesItem> ();
	    
	    private boolean in_NewDataSet = false;
	    private boolean in_table1 = false;
	    private boolean in_service_item= false;
	    private boolean in_type = false;
	    private boolean in_service_item_name = false;
	   
	    /**
	     * These statics are shared by all instances. They are emptied when each table1 starts, so a
	     * row without one of the elements gets "".
	     */
	    public static String service_item_id;
	    public static String service_type;
	    public static String service_item_name;

	    public List<KnowledgeGetServicesItem> getKnow_ServiceItem (){
		
	    	return know_ServiceItem;
		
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
	    		service_item_id = service_type = service_item_name = "";

	    	}else if(localName.equals("service_item")){
		    
	    		// Neither service_item_id nor service_type is emptied on its own element start;
	    		// only the table1 reset clears them.
	    		in_service_item = true;

	    	}else if(localName.equals("type")){
		    
	    		in_type = true;
	    	}else if(localName.equals("service_item_name")){
			    
	    		in_service_item_name = true;
	    		service_item_name = "";
	    	}
	    }
	    
	    @Override
	    public void characters(char[] ch, int start, int length)
	    	throws SAXException {
	    
	    	// Text from the service_item element is stored in service_item_id. Each call
	    	// overwrites the id and type, keeping only the last chunk; the item name is appended.
	    	if(in_service_item){
	    	
	    		service_item_id = new String(ch, start, length);
		    
	    	}else if(in_type){
	        	
	    		// Because service_item is tested first, type text is stored only while the
	    		// service_item flag is down.
	    		service_type = new String(ch, start, length);
		    
	    	}else if(in_service_item_name){
	    	
	    		// Text "Lap" then "top" is appended here to give "Laptop", whereas the same split
	    		// in type would leave only "top".
	    		service_item_name += new String(ch, start, length);
		    
	    	}
	   }
	    @Override
	    public void endElement(String uri, String localName, String name)
			throws SAXException {
			if (localName.equals("table1")){
			    
				in_table1 = false;
			    
				// Arguments are the id, type, then name. Whitespace between children is not
				// stored, since each flag drops when its element ends.
				KnowledgeGetServicesItem knowSI1 = new KnowledgeGetServicesItem(service_item_id,service_type,service_item_name);
			    
				know_ServiceItem.add(knowSI1);

			}else if (localName.equals("service_item")){
				in_service_item = false;
			}else if(localName.equals("type")){
				in_type = false;
			}else if(localName.equals("service_item_name")){
				in_service_item_name = false;
			}
	    }
	    
}
