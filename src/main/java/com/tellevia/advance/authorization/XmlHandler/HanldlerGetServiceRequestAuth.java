/*
 * Parses a SAX event stream into two lists built from one shared set of static approval values: a
 * closing table1 adds a GetReleaseAuthorzation row, and a closing table12 adds a
 * GetServiceRequestAuth row. startElement raises a flag for each field element, characters stores
 * that element's text in the matching static String, and endElement either lowers the flag or, at
 * a table close, builds a row and blanks the values. Because the values are static, every instance
 * and every parse shares them.
 */
package com.tellevia.advance.authorization.XmlHandler;

import android.util.Log;

import com.tellevia.advance.authorization.utils.GetReleaseAuthorzation;
import com.tellevia.advance.authorization.utils.GetServiceRequestAuth;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetServiceRequestAuth extends DefaultHandler
{
	/**
	 * Gets one entry per closing table12, in document order.
	 */
	public List<GetServiceRequestAuth> getServiceReqAuth = new ArrayList<GetServiceRequestAuth>();
	/**
	 * Gets one entry per closing table1, in document order.
	 */
	public List<GetReleaseAuthorzation> getReleaseAuth = new ArrayList<GetReleaseAuthorzation>();

	public static String approver_sequence;

	private boolean in_table12 = false;
	private boolean in_table1 = false;
	private boolean in_Approval_x0020_Sequence = false;
	private boolean in_Approver = false;
	private boolean in_Action = false;
	private boolean in_WorkFlow_x0020_Status = false;
	private boolean in_Manager_x0020_Emp_x0020_Code = false;
	private boolean in_Reason_Rejection = false;


	public static String approver;
	public static String action;
	public static String workflow_status;
	public static String manager_empcode;
	public static String reason_rejection;


	public List<GetServiceRequestAuth> getGetServiceReqAuth() {
		return getServiceReqAuth;
	}
	
	public List<GetReleaseAuthorzation> getGetReleaseAuth() {
		return getReleaseAuth;
	}
	
	
	@Override
	public void endDocument() throws SAXException {}

	@Override
	public void startDocument() throws SAXException {}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equals("table12")) {
			in_table12 = true;
		}
		// table12 is tested apart from this chain, so for table12 the chain still runs and matches
		// nothing; table names are matched case-sensitively and field names ignoring case.
		if (localName.equals("table1")) {
			in_table1 = true;
		} 
		else if (localName.equalsIgnoreCase("Approval_x0020_Sequence")) {
			in_Approval_x0020_Sequence = true;
		} else if (localName.equalsIgnoreCase("Approver")) {
			in_Approver = true;
		} else if (localName.equalsIgnoreCase("Action")) {
			in_Action = true;
		} else if (localName.equalsIgnoreCase("WorkFlow_x0020_Status")) {
			in_WorkFlow_x0020_Status = true;
		} else if (localName
				.equalsIgnoreCase("Manager_x0020_Emp_x0020_Code")) {
			in_Manager_x0020_Emp_x0020_Code = true;
		}else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			in_Reason_Rejection = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Each call overwrites the field with the current chunk alone, so when the parser splits
		// one element's text over several calls, only the final chunk remains.
		if (in_Approval_x0020_Sequence) {
			approver_sequence = new String(ch, start, length);
			Log.v("approver_sequence:", "" + approver_sequence);
		} else if (in_Approver) {
			approver = new String(ch, start, length);
			Log.v("approver:", "" + approver);

		} else if (in_Action) {
			action = new String(ch, start, length);
			Log.v("action:", "" + action);

		} else if (in_WorkFlow_x0020_Status) {
			workflow_status = new String(ch, start, length);
			Log.v("workflow_status :", "" + workflow_status);
		} else if (in_Manager_x0020_Emp_x0020_Code) {
			manager_empcode = new String(ch, start, length);
			Log.v("manager_empcode :", "" + manager_empcode);

		}else if (in_Reason_Rejection) {
			reason_rejection = new String(ch, start, length);
			Log.v("reason_rejection :", "" + reason_rejection);

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Both row types read one shared set of values. Each table close takes whatever was set
		// since the previous close, then blanks six fields so the next row of either type starts
		// from empty strings.
		if (localName.equals("table1")) {
			in_table1 = false;

			GetReleaseAuthorzation release= new GetReleaseAuthorzation(
					approver_sequence, approver, action, workflow_status,
					manager_empcode,reason_rejection);
			// For example, a table1 row whose Approver text is "A" adds a release row with
			// approver "A". The blanking that follows means a later table12 row without an
			// Approver element gets "" rather than "A".
			getReleaseAuth.add(release);
			approver_sequence = "";
			approver = "";
			action = "";
			workflow_status = "";
			manager_empcode = "";
			reason_rejection = "";

		}
		// This is a separate if, and the field-flag else-if chain hangs off it; a closing table1
		// also reaches that chain but matches no field name.
		if (localName.equals("table12")) {
			in_table12 = true;

			GetServiceRequestAuth auth= new GetServiceRequestAuth(
					approver_sequence, approver, action, workflow_status,
					manager_empcode,reason_rejection);
			
			getServiceReqAuth.add(auth);
			approver_sequence = "";
			approver = "";
			action = "";
			workflow_status = "";
			manager_empcode = "";
			reason_rejection = "";

		} 

		else if (localName.equalsIgnoreCase("Approval_x0020_Sequence")) {
			// Lowering the flag at the field's end tag keeps later text, such as whitespace before
			// the next element, out of that value.
			in_Approval_x0020_Sequence = false;
		} else if (localName.equalsIgnoreCase("Approver")) {
			in_Approver = false;
		} else if (localName.equalsIgnoreCase("Action")) {
			in_Action = false;
		} else if (localName.equalsIgnoreCase("WorkFlow_x0020_Status")) {
			in_WorkFlow_x0020_Status = false;
		} else if (localName
				.equalsIgnoreCase("Manager_x0020_Emp_x0020_Code")) {
			in_Manager_x0020_Emp_x0020_Code = false;
		}
		else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			in_Reason_Rejection = false;
		}
		
	}

}
