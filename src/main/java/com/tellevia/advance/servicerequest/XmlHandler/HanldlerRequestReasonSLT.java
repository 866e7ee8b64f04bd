/*
 * Builds a RequestReassonSLT for each table1 row of a SAX stream from the SLA_BREACH_ID and
 * SLA_BREACH_NAME text, stored in business_impact_id and business_impact_description. startElement
 * raises the flag for a recognised child, characters writes into the matching static field, and
 * endElement lowers the flag. The closing table1 tag appends a new object built from the two
 * current values.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import com.tellevia.advance.servicerequest.utils.RequestReassonSLT;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerRequestReasonSLT extends DefaultHandler {
	public List<RequestReassonSLT> Incidents_GetReason = new ArrayList<>();

	public List<RequestReassonSLT> getIncidents_GetReasonSLT() {
		return Incidents_GetReason;
	}

	public static String business_impact_id,business_impact_description;
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_business_impact = false;
	private boolean in_business_impact_description = false;


	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (in_business_impact) {
			// Replaced on each call, so only the last chunk of the id text is kept.
			business_impact_id = new String(ch, start, length);
		}
		else if (in_business_impact_description) {
			// Appends onto the empty string set at the opening SLA_BREACH_NAME tag, so a name
			// split as "Response " and "late" ends up as "Response late".
			business_impact_description += new String(ch, start, length);
		}


	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {


		if (localName.equals("table1")) {
			in_table1 = false;

			// Neither field is cleared between rows, so a row without SLA_BREACH_ID repeats the
			// previous row's id.
			RequestReassonSLT incidentGetDetails = new RequestReassonSLT(business_impact_id,business_impact_description);
			Incidents_GetReason.add(incidentGetDetails);

		}

		else if (localName.equalsIgnoreCase("SLA_BREACH_ID")) {
			in_business_impact = false;
		}
		else if (localName.equalsIgnoreCase("SLA_BREACH_NAME")) {
			in_business_impact_description = false;
		}

	}


	@Override
	public void startElement(String uri, String localName, String name,
							 Attributes attributes) throws SAXException {
		if (localName.equals("table1")) {
			in_table1 = true;
		}
		else if (localName.equalsIgnoreCase("SLA_BREACH_ID")) {
			in_business_impact = true;
		}
		else if (localName.equalsIgnoreCase("SLA_BREACH_NAME")) {
			in_business_impact_description = true;
			business_impact_description = "";
		}

	}

	@Override
	public void endDocument() throws SAXException {

	}


	@Override
	public void startDocument() throws SAXException {

	}
}
