package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.servicerequest.utils.ServiceCatalogGetDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns each table1 element into one ServiceCatalogGetDetails, in document order.
 * Tags are matched on localName, so the parser must be namespace-aware. The field values are
 * static, so all instances share them; they are emptied when table1 starts, and each row is built
 * from what they hold when table1 closes.
 */
public class HanldlerServiceCatalogGetDetails extends DefaultHandler{
	
	//===========================================================
	// Service catalog details
	//===========================================================
	public static String Service_id,Type,Service,Category,ImageUrl,ServicingTeam;
	
	//===========================================================
	// Getter method for list of catalog details
	//===========================================================
		
	public List<ServiceCatalogGetDetails> ServiceGetDetails = new ArrayList<ServiceCatalogGetDetails>();

	/**
	 * Returns the live list. Rows are only appended, so reusing a handler adds to earlier results.
	 */
	public List<ServiceCatalogGetDetails> getActivityGetDetails() {
		return ServiceGetDetails;
	}
	
	String ActivitySummary1="";
	String ActivitySolution1="";
	
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_servi_no = false;
	private boolean in_team=false;
	private boolean in_type = false;
	private boolean in_service = false;
	private boolean in_category = false;
	private boolean in_imageurl = false;
		
	@Override
	   public void startDocument() throws SAXException {}
	
	@Override
	   public void endDocument() throws SAXException {}
	
	@Override
	   public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
	   if (localName.equalsIgnoreCase("table1")) {
	      in_table1 = true;
	      Service_id = Type = Service = Category = ImageUrl = ServicingTeam = "";
	   } else if (localName.equalsIgnoreCase("SERVICEID")) {
	      in_servi_no = true;
	      Service_id = "";
	   } else if (localName.equalsIgnoreCase("TYPE")) {
	      in_type = true;
	      Type = "";
	   } else if (localName.equalsIgnoreCase("SERVICE_TEAM_DESC")) {
		  in_team = true;
		  ServicingTeam = "";
	   }
	   else if (localName.equalsIgnoreCase("SERVICE")) {
	      in_service = true;
	      Service = "";
	   } else if (localName.equalsIgnoreCase("CATEGORY")) {
		      in_category = true;
		      Category = "";
	   } else if (localName.equalsIgnoreCase("Imageurl")) {
		      in_imageurl = true;
		      ImageUrl = "";
	   } 
	      
	}
	
	 @Override
	   public void characters(char ch[], int start, int length) throws SAXException {
	   // Each call appends this chunk of text to the field, which is cleared when its element
	   // or its row starts, so a row without one of these elements gets "".
	   if (in_servi_no) {
	      Service_id += new String(ch, start, length); 
	      Log.v("ID:",""+Service_id);
	      
	   }
	   else if (in_type) {
		      Type += new String(ch, start, length); 
		      Log.v("Type:",""+Type);
		   }
	   else if (in_service) {
		      Service += new String(ch, start, length); 
		      Log.v("Service:",""+Service);
		   }
	   else if (in_category) {
		      Category += new String(ch, start, length); 
		      Log.v("Category",""+Category);
		   }
	   else if (in_imageurl) {
		      ImageUrl += new String(ch, start, length); 
		      Log.v("ImageUrl",""+ImageUrl);
		   }
	   else if (in_team) {
		   ServicingTeam += new String(ch, start, length); 
		      Log.v("ServicingTeam",""+ServicingTeam);
	   }
	   
	}
	 
	 @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	      // Start tags match case-insensitively, but a row is only added when the end tag is
	      // exactly "table1".
	      if (localName.equals("table1")) {
	         in_table1 = false;
	         ServiceCatalogGetDetails summarydetails = new ServiceCatalogGetDetails(Service_id,Type,Service,Category,ImageUrl,ServicingTeam); 
	                 
	         ServiceGetDetails.add(summarydetails);
	        
	      }
	      else if (localName.equalsIgnoreCase("SERVICEID")) {
		         in_servi_no = false;
		}
		else if (localName.equalsIgnoreCase("TYPE")) {
			in_type = false;
		}
	      else if (localName.equalsIgnoreCase("SERVICE")) {
		         in_service = false;
			}
	      else if (localName.equalsIgnoreCase("CATEGORY")) {
		         in_category = false;
			}
	      else if (localName.equalsIgnoreCase("Imageurl")) {
		         in_imageurl = false;
			}
	      else if (localName.equalsIgnoreCase("SERVICE_TEAM_DESC")) {
		         in_team = false;
			}
	   }
	 
}
