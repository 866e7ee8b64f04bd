/*
 * Turns a SAX stream of XML into a list of ResolvedNotified objects, one for each table11 element.
 * startElement raises the flag for the child element being entered. characters appends text to the
 * static field that matches the raised flag. endElement lowers that flag, or, on a closing
 * table11, builds a record from the six static fields. Callers pass an instance to a SAX parser
 * and read getResolvedNotifiedDetails once parsing ends.
 */
package com.tellevia.advance.knowledge.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.ResolvedNotified;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerResolvedNotified extends DefaultHandler {

    /**
     * Grows by one entry per closing table11, and the getter returns this same list.
     */
    public List<ResolvedNotified> resolvedNotifiedDetails = new ArrayList<ResolvedNotified>();
    private boolean in_NewDataSet = false;
    private boolean in_table11 = false;
    private boolean in_IncidentID = false;
    private boolean in_Summary = false;
    private boolean in_Status = false;
    private boolean in_Assigned_x0020_To = false;
    private boolean in_Contact = false;
    private boolean in_Date = false;


    /**
     * Static, so every instance of this class shares these values; after parsing they hold the
     * last table11 read.
     */
    public static String IncidentID;
    public static String Summary;
    public static String Status;
    public static String Assigned;
    public static String Contact;
    public static String Date;


    public List<ResolvedNotified> getResolvedNotifiedDetails() {
        return resolvedNotifiedDetails;
    }




    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
        // Names are compared with localName, which SAX parsers fill in only when namespace
        // processing is on; an empty localName matches nothing here.
        if (localName.equals("table11")) {
            this.in_table11 = true;
            // Clearing all six first means a child element missing from this row leaves its value
            // null instead of carrying the previous row's text.
            IncidentID = Summary = Status = Assigned = Contact = Date = null;

        } else if (localName.equals("IncidentID")) {
            this.in_IncidentID = true;
        } else if (localName.equals("Summary")) {
            this.in_Summary = true;
        } else if (localName.equals("Status")) {
            this.in_Status = true;
        } else if (localName.equals("Assigned_x0020_To")) {
            this.in_Assigned_x0020_To = true;
        } else if (localName.equals("Contact")) {
            this.in_Contact = true;
        } else if (localName.equals("Created_x0020_On")) {
            this.in_Date = true;
        }


    }

    @Override
    public void characters(char ch[], int start, int length)
            throws SAXException {
        // The first raised flag wins. Each flag drops at its own end tag, so text between child
        // elements, such as indentation inside table11, finds no flag and is dropped.
        if (this.in_IncidentID) {
            IncidentID = append(IncidentID, ch, start, length);
            Log.v("ID:", "" + IncidentID);

        }  else if (this.in_Summary) {
            Summary = append(Summary, ch, start, length);
            Log.v("Summary:", "" + Summary);
        }  else if (this.in_Status) {
            Status = append(Status, ch, start, length);
            Log.v("STATUS:", "" + Status);
        } else if (this.in_Assigned_x0020_To) {
            Assigned = append(Assigned, ch, start, length);
            Log.v("ASSIGNED:", "" + Assigned);
        } else if (this.in_Contact) {
            Contact = append(Contact, ch, start, length);
            Log.v("CONTACT:", "" + Contact);
        } else if (this.in_Date) {
            Date = append(Date, ch, start, length);
            Log.v("Date:", "" + Date);
        }
    }

    /**
     * SAX may split one element's text across several characters calls, so chunks are joined. For
     * a summary delivered as Disk and then full, the first call turns null into Disk and the
     * second gives Diskfull.
     */
    private static String append(String current, char[] ch, int start, int length) {
        String chunk = new String(ch, start, length);
        return current == null ? chunk : current + chunk;
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {

        if (localName.equals("table11")) {
            this.in_table11 = false;

            Log.w("InC_ID::::::::",""+ IncidentID);
            Log.w("InC_Summary::::::::",""+ Summary);
            Log.w("InC_Status::::::::",""+ Status);
            Log.w("InC_Assigned::::::::",""+ Assigned);
            Log.w("InC_Contatc::::::::",""+ Contact);

            // Argument order must match the ResolvedNotified constructor: id, summary, status,
            // assigned, contact, date.
            ResolvedNotified newAsset = new ResolvedNotified(IncidentID, Summary,
                    Status, Assigned, Contact, Date);
            resolvedNotifiedDetails.add(newAsset);

        }  else if (localName.equals("IncidentID")) {
            this.in_IncidentID = false;
        }  else if (localName.equals("Summary")) {
            this.in_Summary = false;
        }  else if (localName.equals("Status")) {
            this.in_Status = false;
        }  else if (localName.equals("Assigned_x0020_To")) {
            this.in_Assigned_x0020_To = false;
        } else if (localName.equals("Contact")) {
            this.in_Contact = false;
        } else if (localName.equals("Created_x0020_On")) {
            this.in_Date = false;
        }


    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endDocument() throws SAXException {
        // Nothing to do
    }

}
