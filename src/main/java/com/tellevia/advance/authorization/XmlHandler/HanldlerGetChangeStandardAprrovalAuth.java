/*
 * Parses a SAX event stream into two lists: rows closed by a table12 element become
 * GetServiceRequestAuth entries, and rows closed by table13 become GetCABApprovalAuthorzation
 * entries. startElement raises a flag for the field element being entered. characters appends that
 * element's text to a static String. endElement either lowers the flag or, at a table close,
 * builds a row from the statics and blanks them. The values live in static fields, so every
 * instance and every parse shares them, while the two lists belong to each instance and only grow.
 * Text split over several characters calls is joined through the continuing flag and prior.
 */
package com.tellevia.advance.authorization.XmlHandler;

import android.util.Log;

import com.tellevia.advance.authorization.utils.GetCABApprovalAuthorzation;
import com.tellevia.advance.authorization.utils.GetServiceRequestAuth;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetChangeStandardAprrovalAuth extends DefaultHandler
{
	/**
	 * Gets one entry per closing table12, in document order.
	 */
	public List<GetServiceRequestAuth> getChangeApprovalAuth = new ArrayList<GetServiceRequestAuth>();
	/**
	 * Gets one entry per closing table13, in document order.
	 */
	public List<GetCABApprovalAuthorzation> getCabApprovalAuth = new ArrayList<GetCABApprovalAuthorzation>();
	

	/**
	 * Static, like the value fields below, so a value set through one handler instance is seen by
	 * every other until a table close blanks it or new text replaces it.
	 */
	public static String approver_sequence;

	private boolean in_table12 = false;
	private boolean in_table13 = false;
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
	public static String cab_approval_id;
	public static String added_by;
	public static String cab_remark;
	public static String cab_status;
	public static String cab_date;
	public static String cab_manager_code;
	public static String cab_reason_rejection;	
	
	private boolean in_Apr_id = false;
	private boolean in_Added_by = false;
	private boolean in_Status = false;
	private boolean in_Cab_Remark = false;
	private boolean in_Date = false;
	private boolean in_Cab_Manager_Code = false;
	private boolean in_Cab_Reason_Rejection = false;
	/**
	 * True once characters has run since the last startElement; it lets prior tell a follow-on
	 * chunk of the same element's text from its first chunk.
	 */
	private boolean continuing = false;


	public List<GetServiceRequestAuth> getGetChangeApprovalAuth() {
		return getChangeApprovalAuth;
	}
	public List<GetCABApprovalAuthorzation> getGetCabApprovalAuth() {
		return getCabApprovalAuth;
	}

	@Override
	public void endDocument() throws SAXException {}

	@Override
	public void startDocument() throws SAXException {}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Every element start resets the join, so the first text chunk inside a new element
		// replaces the old value instead of appending to it.
		continuing = false;

		// Table names are matched case-sensitively and field names with equalsIgnoreCase, so
		// STATUS and status both raise in_Status.
		if (localName.equals("table12")) {
			in_table12 = true;
		}
		// table12 is tested on its own, so the else-if chain below still runs for it; no name in
		// that chain equals table12, so no further flag is set.
		if (localName.equals("table13")) {
			in_table13 = true;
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
		}else if (localName.equalsIgnoreCase("APRV_ID")) {
			in_Apr_id = true;
		}else if (localName.equalsIgnoreCase("ADDED_x0020_BY")) {
			in_Added_by = true;
		}else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = true;
		}else if (localName.equalsIgnoreCase("CAB_REMARKS")) {
			in_Cab_Remark = true;
		}else if (localName.equalsIgnoreCase("APPROVAL_ON")) {
			in_Date = true;
		}else if (localName.equalsIgnoreCase("CAB_MEM")) {
			in_Cab_Manager_Code = true;
		}
		else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			in_Reason_Rejection = true;
		}else if (localName.equalsIgnoreCase("CABReasonForRejection")) {
			in_Cab_Reason_Rejection = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// When more than one flag is raised, the first match in this chain takes the text.
		if (in_Approval_x0020_Sequence) {
			// For example, the parser delivers "12" then "3" for one sequence element. On the
			// first call continuing is false after startElement, so prior gives "" and the value
			// becomes "12". On the second call continuing is true and the value is non-null, so it
			// becomes "123".
			approver_sequence = prior(approver_sequence) + new String(ch, start, length);
			Log.v("approver_sequence:", "" + approver_sequence);
		} else if (in_Approver) {
			approver = prior(approver) + new String(ch, start, length);
			Log.v("approver:", "" + approver);

		} else if (in_Action) {
			action = prior(action) + new String(ch, start, length);
			Log.v("action:", "" + action);

		} else if (in_WorkFlow_x0020_Status) {
			workflow_status = prior(workflow_status) + new String(ch, start, length);
			Log.v("workflow_status :", "" + workflow_status);
		} else if (in_Manager_x0020_Emp_x0020_Code) {
			manager_empcode = prior(manager_empcode) + new String(ch, start, length);
			Log.v("manager_empcode :", "" + manager_empcode);

		}else if (in_Apr_id) {
			cab_approval_id = prior(cab_approval_id) + new String(ch, start, length);
			Log.v("cab_approval_id :", "" + cab_approval_id);

		}else if (in_Added_by) {
			added_by = prior(added_by) + new String(ch, start, length);
			Log.v("added_by :", "" + added_by);

		}else if (in_Cab_Remark) {
			cab_remark = prior(cab_remark) + new String(ch, start, length);
			Log.v("cab_remark :", "" + cab_remark);

		}else if (in_Status) {
			cab_status = prior(cab_status) + new String(ch, start, length);
			Log.v("cab_status :", "" + cab_status);

		}else if (in_Cab_Manager_Code) {
			cab_manager_code = prior(cab_manager_code) + new String(ch, start, length);
			Log.v("cab_manager_code :", "" + cab_manager_code);

		}
		else if (in_Date) {
			cab_date = prior(cab_date) + new String(ch, start, length);
			Log.v("cab_date :", "" + cab_date);

		}
		else if (in_Reason_Rejection) {
			reason_rejection = prior(reason_rejection) + new String(ch, start, length);
			Log.v("reason_rejection :", "" + reason_rejection);

		}else if (in_Cab_Reason_Rejection) {
			cab_reason_rejection = prior(cab_reason_rejection) + new String(ch, start, length);
			Log.v("cab_reason_rejection :", "" + cab_reason_rejection);
		}
		// Set even when no flag matched, such as for whitespace between elements; the next
		// startElement clears it again.
		continuing = true;
	}

	/**
	 * Returns the current value to append to, or "" when this is the first chunk since an element
	 * started or the value is null, so a null field never adds the text "null".
	 */
	private String prior(String value) {
		return continuing && value != null ? value : "";
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// table13 and table12 are tested in separate ifs; the else-if chain for the field flags
		// hangs off the table12 test.
		if (localName.equals("table13")) {
			in_table13 = false;

			// The row is built from the static values as they stand when table13 closes. Six of
			// the CAB fields are then set to "" so the next table13 row starts from empty strings,
			// not from this row's values.
			GetCABApprovalAuthorzation cab= new GetCABApprovalAuthorzation(cab_approval_id, added_by, cab_date, cab_status, cab_manager_code, cab_reason_rejection);
			getCabApprovalAuth.add(cab);	
			cab_approval_id = "";
			added_by = "";
			cab_date = "";
			cab_status = "";
			cab_manager_code = "";
			cab_reason_rejection = "";

		}
		if (localName.equals("table12")) {
			in_table12 = true;

			// Same pattern for table12: build the row from the current values, then blank the
			// sequence, approver, action, status, manager code and rejection reason.
			GetServiceRequestAuth auth = new GetServiceRequestAuth(
					approver_sequence, approver, action, workflow_status,
					manager_empcode,reason_rejection);
			// A field element missing from a row leaves that value as the statics held it: ""
			// after an earlier table12 close, or null if nothing has set it yet.
			getChangeApprovalAuth.add(auth);
			approver_sequence = "";
			approver = "";
			action = "";
			workflow_status = "";
			manager_empcode = "";
			reason_rejection = "";

		} 

		else if (localName.equalsIgnoreCase("Approval_x0020_Sequence")) {
			// Lowering the flag at the field's own end tag keeps later text, such as whitespace
			// before the next element, out of that value.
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
		else if (localName.equalsIgnoreCase("APRV_ID")) {
			in_Apr_id = false;
		}else if (localName.equalsIgnoreCase("ADDED_x0020_BY")) {
			in_Added_by = false;
		}else if (localName.equalsIgnoreCase("STATUS")) {
			in_Status = false;
		}else if (localName.equalsIgnoreCase("CAB_REMARKS")) {
			in_Cab_Remark = false;
		}else if (localName.equalsIgnoreCase("APPROVAL_ON")) {
			in_Date = false;
		}else if (localName.equalsIgnoreCase("CAB_MEM")) {
			in_Cab_Manager_Code = false;
		}else if (localName.equalsIgnoreCase("ReasonForRejection")) {
			in_Reason_Rejection = false;
		}
		else if (localName.equalsIgnoreCase("CABReasonForRejection")) {
			in_Cab_Reason_Rejection = false;
		}
	}
}
