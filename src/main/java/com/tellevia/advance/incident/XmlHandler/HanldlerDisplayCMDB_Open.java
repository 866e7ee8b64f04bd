/*
 * Turns a SAX stream of CMDB item rows into DisplayCMDBOpenDetails entries. startElement clears
 * the row values when a table1 element opens and raises one flag for a known field element.
 * characters copies text into the static field whose flag is up. endElement lowers that flag, and
 * when table1 closes it builds one entry from the eight values and appends it to
 * incidentOpenDetails. Element names are compared ignoring case, so ID and id both match. Callers
 * read the result through getsDetails after parsing.
 */
package com.tellevia.advance.incident.XmlHandler;

import android.util.Log;

import com.tellevia.advance.incident.utils.DisplayCMDBOpenDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class: HanldlerDisplayCMDB_Open
 * Function: To display Incidents CMDB XML
 *
 */
public class HanldlerDisplayCMDB_Open extends DefaultHandler {
	/**
	 * These values are static, so every instance of this handler shares them. They are cleared
	 * when each table1 row starts, so a row that lacks an element leaves that value null.
	 */
	public  static  String AssetCode;
	public static String Item_ID;
	public static String Name;
	public static String Assigned;
	public static String Category;
    public static String Status;
    public static String Details;
    public static String Type;

    String Summary1="";
	public static String Service_Item;
	
	public static String Service_No;
    /**
     * Filled in document order, one entry per closed table1 element. Nothing here empties the
     * list, so parsing twice with one instance appends the second result after the first.
     */
    public List<DisplayCMDBOpenDetails> incidentOpenDetails = new ArrayList<DisplayCMDBOpenDetails>();

    /**
     * Returns the list itself, not a copy, so the caller sees the same entries the handler added.
     */
    public List<DisplayCMDBOpenDetails> getsDetails() {
		return incidentOpenDetails;
	}
	private boolean in_NewDataSet= false;
	private boolean in_table1= false;
	private boolean in_id= false;
	private boolean in_name= false;
	private boolean in_type= false;
    private boolean in_Status= false;
	private boolean in_Assigned_x0020_To= false;
	private boolean in_Categaory= false;
	private boolean in_Details= false;
	private boolean in_AssetCode= false;
	private boolean in_Service= false;
	private boolean in_Service_No= false;

	@Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	           
		// Only the first matching name raises a flag. A tag with any other name changes nothing,
		// so text inside it still goes to whichever field flag is up.
		if (localName.equalsIgnoreCase("table1")) {
	    	   in_table1= true;
	    	   clearRow();
		}
			else if(localName.equalsIgnoreCase("ID"))
				in_id=true;     

            else if(localName.equalsIgnoreCase("ITEM_x0020_NAME"))
				in_name=true;

            else if(localName.equalsIgnoreCase("TYPE"))
				in_type=true;

            else if(localName.equalsIgnoreCase("STATUS"))
				in_Status=true;

            else if(localName.equalsIgnoreCase("ASSIGNED_x0020_TO"))
				in_Assigned_x0020_To=true;

            else if(localName.equalsIgnoreCase("CATEGORY"))
				in_Categaory=true;

            else if(localName.equalsIgnoreCase("DESCRIPTION")) {
				in_Details=true;
				// Reset to empty because characters appends with +=. Starting from null would put
				// the text null in front of the description.
				Details="";
            }

            else if(localName.equalsIgnoreCase("ASSET_x0020_CODE"))
				in_AssetCode=true;
         }    
	 /**
	  * Text is copied only while a field flag is up, so whitespace between elements is dropped.
	  * Each call replaces the value, so text delivered in several chunks keeps only the last
	  * chunk, except the description, which joins every chunk.
	  */
	 @Override
	    public void characters(char[] ch, int start, int length) throws SAXException { 

		// Flags are tested in a fixed order, and only the first raised one receives the text.
		if(in_id){
	        	Item_ID= new String(ch, start, length);
                Log.v("ID:", "" + Item_ID);

            }
		else if(in_name){
        	Name= new String(ch, start, length);
                Log.v("Name:", "" + Name);

        	
        }
		else if(in_type){
        	Type= new String(ch, start, length);
                Log.v("Type:", "" + Type);

        	
        }
		else if(in_Status){
        	Status= new String(ch, start, length);
                Log.v("STATUS:", "" + Status);


        }
        else if(in_Assigned_x0020_To){
            Assigned= new String(ch, start, length);
                Log.v("ASSIGNED:", "" + Assigned);


        }
        else if(in_Categaory){
            Category= new String(ch, start, length);
                Log.v("CONTACT:", "" + Category);

        }
        else if(in_Details){
            Details+= new String(ch, start, length);
                Log.v("Details:", "" + Details);

            }
            else if(in_AssetCode){
                AssetCode= new String(ch, start, length);
                    Log.v("AssetCode:", "" + AssetCode);

        }

        }

	 @Override
	    public void endElement(String uri, String localName, String qName) throws SAXException {    
	        
		if (localName.equalsIgnoreCase("table1")) {
			in_table1= false;

            // Constructor arguments run id, name, type, status, assigned, category, details, asset
            // code. Swapping any two would put values under the wrong labels in the entry.
            DisplayCMDBOpenDetails incidentopendetails = new DisplayCMDBOpenDetails(Item_ID, Name, Type, Status, Assigned, Category, Details, AssetCode);

            incidentOpenDetails.add(incidentopendetails);

        }

		else if (localName.equalsIgnoreCase("ID")) {
			in_id= false;
		}
        else if (localName.equalsIgnoreCase("ITEM_x0020_NAME")) {
			in_name= false;
		}

        else if (localName.equalsIgnoreCase("TYPE")) {
			in_type= false;
		}

        else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status= false;
		}
        else if (localName.equalsIgnoreCase("ASSIGNED_x0020_TO")) {
			in_Assigned_x0020_To= false;
		}

        else if (localName.equalsIgnoreCase("CATEGORY")) {
			in_Categaory= false;
		}

        else if (localName.equalsIgnoreCase("DESCRIPTION")) {
			in_Details= false;
		}
        else if (localName.equalsIgnoreCase("ASSET_x0020_CODE")) {
			in_AssetCode= false;
		}

    }

    /**
     * Called from startElement for table1, so one row's values cannot leak into the next. Details
     * becomes null here and returns to empty only if a DESCRIPTION element opens.
     */
    private void clearRow() {
        Item_ID = null;
        Name = null;
        Type = null;
        Status = null;
        Assigned = null;
        Category = null;
        Details = null;
        AssetCode = null;
    }

    /**
     * Nothing is reset here, so the row values stay as the last row left them until the next
     * table1 opens.
     */
    @Override
    public void startDocument() throws SAXException {
  	  
    }
	 
	@Override
	    public void endDocument() throws SAXException {    
		 
	}

}
