/*
 * SAX handler that builds one KnowledgeGetCategory per table1 element from the Category_ID and
 * Category_Description text inside it. startElement raises the flag for the element entered and
 * clears its value, characters appends text while a flag is up, and endElement lowers the flag or,
 * on table1, adds the finished pair to the list that getKnow_GetCategory returns. The list is per
 * instance, so reusing one handler for a second parse appends to the same list, while the values
 * sit in statics.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import com.tellevia.advance.knowledge.utils.KnowledgeGetCategory;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerKnowledgeGetCategory extends DefaultHandler{
   
	 public List<KnowledgeGetCategory> know_GetCategory = new ArrayList <KnowledgeGetCategory> ();
	    
	    private boolean in_NewDataSet = false;
	    private boolean in_table1 = false;
	    private boolean in_Category_ID= false;
	    private boolean in_Category_Description = false;
	    
	    /**
	     * These statics are shared by all instances. They are emptied when each table1 starts, so a
	     * row missing either element gets "".
	     */
	    public static String getCategory_id;
	    public static String category_Description;
	   
	    public List<KnowledgeGetCategory> getKnow_GetCategory (){
		
	    	return know_GetCategory;
		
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
	    		getCategory_id = category_Description = "";

	    	}else if(localName.equals("Category_ID")){
		    
	    		in_Category_ID = true;
	    		// Clearing again here means a repeated Category_ID within one row replaces the
	    		// earlier text rather than joining it.
	    		getCategory_id = "";

	    	}else if(localName.equals("Category_Description")){
	    		in_Category_Description = true;
	    		category_Description = "";
	    	}
	    }
	    
	    @Override
	    public void characters(char[] ch, int start, int length)
	    	throws SAXException {
	    
	    	// Only the first raised flag is used. Each call appends to the value, so text split
	    	// across calls is kept whole.
	    	if(in_Category_ID){
	    	
	    		getCategory_id += new String(ch, start, length);
		    
	    	}else if(in_Category_Description){
	        	
	    		category_Description += new String(ch, start, length);
		    
	    	}
	   }
	    @Override
	    public void endElement(String uri, String localName, String name)
			throws SAXException {
			if (localName.equals("table1")){
			    
				in_table1 = false;
			    
				// Whitespace between child elements is dropped because each flag is lowered when
				// its element ends; for example Category_ID "12" and Category_Description
				// "Network" give the pair ("12", "Network").
				KnowledgeGetCategory knowG1 = new KnowledgeGetCategory(getCategory_id,category_Description);
			    
				know_GetCategory.add(knowG1);

			}else if (localName.equals("Category_ID")){
				in_Category_ID = false;
			}else if(localName.equals("Category_Description")){
				in_Category_Description = false;
			}
	    }
	    
}
