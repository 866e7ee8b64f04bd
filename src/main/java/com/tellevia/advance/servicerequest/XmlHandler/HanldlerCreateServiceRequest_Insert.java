/*
 * Collects one CreateServiceRequestInsertDetails per table1 row of a SAX stream, holding the
 * service_req_no and WorkFlowId text. Opening tags raise a flag, and an opening table1 also sets
 * both static values to null. characters stores text under the raised flag, closing tags lower it,
 * and the closing table1 builds and appends the object. All element names are matched
 * case-sensitively.
 */
package com.tellevia.advance.servicerequest.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.CreateServiceRequestInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateServiceRequest_Insert extends DefaultHandler {
	/**
	 * One entry per table1 row, in document order; getCreateServiceReqDetails hands back this same
	 * list.
	 */
	public List<CreateServiceRequestInsertDetails> createServiceReqDetails = new ArrayList<>();

	public List<CreateServiceRequestInsertDetails> getCreateServiceReqDetails() {
		return createServiceReqDetails;
	}


	
	/**
	 * These are static and cleared when each table1 starts, so a row missing either element
	 * carries null for it.
	 */
	public static String ServiceRequestId,request_workflow_id;
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_service_req_no = false;
	private boolean in_WorkFlowId = false;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Each call replaces the value, so if the parser splits an element's text over several
		// calls, only the last chunk is kept.
		if (in_service_req_no) {
			ServiceRequestId = new String(ch, start, length);
			Log.v("ID:",""+ ServiceRequestId);
		}
		else if (in_WorkFlowId) {
			request_workflow_id = new String(ch, start, length);
			Log.v("request_workflow_id:",""+ request_workflow_id);
		}

	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {


		if (localName.equals("table1")) {
			in_table1 = false;

			// Built from whatever the two statics hold at this moment. They are not reset here, so
			// they keep the last row's values until the next table1 opens.
			CreateServiceRequestInsertDetails incidentGetDetails = new CreateServiceRequestInsertDetails(ServiceRequestId,request_workflow_id);
			createServiceReqDetails.add(incidentGetDetails);
		}

		else if (localName.equals("service_req_no")) {
			in_service_req_no = false;
		}
		else if (localName.equals("WorkFlowId")) {
			in_WorkFlowId= false;
		}

	}


	@Override
	public void startElement(String uri, String localName, String name,
							 Attributes attributes) throws SAXException {
		if (localName.equals("table1")) {
			in_table1 = true;
			ServiceRequestId = null;
			request_workflow_id = null;
		}
		else if (localName.equals("service_req_no")) {
			in_service_req_no = true;
		}
		else if (localName.equals("WorkFlowId")) {
			in_WorkFlowId = true;
		}



	}

	@Override
	public void endDocument() throws SAXException {

	}


	@Override
	public void startDocument() throws SAXException {

	}
}
