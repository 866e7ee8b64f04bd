/*
 * SAX handler that turns each table1 element of a response into one IncidentGetUserInfo carrying
 * the business_unit text read inside it. startElement raises flags, characters copies text while
 * inside business_unit, and endElement on table1 builds the object and appends it to the list
 * returned by getInc_GetUserInfo. The text lives in the static buss_unit, so it is shared by all
 * instances and still holds the last unit read after parsing ends.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import android.content.SharedPreferences;
import android.util.Log;

import com.tellevia.advance.incident.utils.IncidentGetUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetUserInfo extends DefaultHandler{

    public List<IncidentGetUserInfo> inc_GetUserInfo = new ArrayList <IncidentGetUserInfo> ();
    
    private boolean in_NewDataSet = false;
    private boolean in_table1 = false;
    private boolean in_business_unit = false;
    private boolean business_unit_text_started = false;
    
    SharedPreferences sp_bussiness_unit_id;
    
    /**
     * Not cleared when table1 starts, so a row with no business_unit element gets the previous
     * row's value, or null if none was read yet.
     */
    public static String buss_unit;
   
    
    public List<IncidentGetUserInfo> getInc_GetUserInfo (){
	
    	return inc_GetUserInfo;
	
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

    	}else if(localName.equals("business_unit")){
	    
    		in_business_unit = true;
    		// Lowering this marker on each new business_unit element makes its first text chunk
    		// start a fresh value instead of extending the previous row's.
    		business_unit_text_started = false;

    	}
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
    	throws SAXException {
    
    	if(in_business_unit){
    	
    		// SAX may deliver one element's text over several calls. The first call replaces buss_unit,
    		// and later calls append to it.
    		buss_unit = business_unit_text_started ? buss_unit + new String(ch, start, length) : new String(ch, start, length);
    		business_unit_text_started = true;
	    
    		Log.v("UserInfo ID:", ""+buss_unit);	    
    	}
   }
    @Override
    public void endElement(String uri, String localName, String name)
		throws SAXException {
		if (localName.equals("table1")){
		    
			in_table1 = false;
		    
			// Built from whatever buss_unit holds when table1 closes; each table1 adds one entry.
			IncidentGetUserInfo inc1 = new IncidentGetUserInfo(buss_unit );
		    
			inc_GetUserInfo.add(inc1);

		}else if (localName.equals("business_unit")){
			in_business_unit = false;
		}
    }
    
}
