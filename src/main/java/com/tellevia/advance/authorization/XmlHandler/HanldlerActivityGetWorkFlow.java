package com.tellevia.advance.authorization.XmlHandler;

import android.util.Log;

import com.tellevia.advance.authorization.utils.ServiceRequestGetWorkFlowIdStatus;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one work-flow id/status pair for each table1 element in a SAX-parsed response.
 */
public class HanldlerActivityGetWorkFlow extends DefaultHandler
{
	public List<ServiceRequestGetWorkFlowIdStatus> getWorkFlow_Id_Status = new ArrayList<ServiceRequestGetWorkFlowIdStatus>();

	private boolean in_NewDataSet = false;

	private boolean in_table1 = false;

	private boolean in_status = false;
	private boolean in_WorkFlowId = false;

	/**
	 * These are static, so every instance shares them, and the last parsed values stay set after
	 * parsing ends. They are cleared when each table1 starts.
	 */
	public static String workflow_id;
	public static String worflow_status;
	
	

	public List<ServiceRequestGetWorkFlowIdStatus> getGetWorkFlow_Id_Status() {
		return getWorkFlow_Id_Status;
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("table1")) 
		{
			in_table1 = true;
			workflow_id = null;
			worflow_status = null;
		}

		else if (localName.equals("status")) 
		{
			in_status = true;
		}
		else if (localName.equals("WorkFlowId")) 
		{
			in_WorkFlowId = true;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// The WorkFlowId flag is tested first, so if both flags were set at once the text would go
		// to workflow_id.
		if (in_WorkFlowId) 
		{
			workflow_id = new String(ch, start, length);
			Log.v("workflow_id:", "" + workflow_id);

		}
		else if (in_status) 
		{
			worflow_status = new String(ch, start, length);
			Log.v("worflow_status:", "" + worflow_status);

		}
		

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("table1")) 
		{
			in_table1 = false;
			// The row takes whatever the static fields hold when table1 closes. They are cleared
			// when table1 starts, so a row without a WorkFlowId or status element gets null.
			ServiceRequestGetWorkFlowIdStatus  request=new ServiceRequestGetWorkFlowIdStatus(workflow_id, worflow_status);
			
			getWorkFlow_Id_Status.add(request);

		} 
		else if (localName.equals("status"))
		{
			in_status = false;
		}
		else if (localName.equals("WorkFlowId")) 
		{
			in_WorkFlowId = false;
		}

	}
}
