/*
 * Turns an XML reply of approval rows into GetServiceRequestAuth objects. Each table1 row supplies
 * a sequence, approver, approval type, status, manager employee code and rejection reason, read
 * from the matching child tags. startElement raises one flag per field and empties that field's
 * static string, and characters appends text to whichever flagged field comes first in its chain.
 * endElement clears the flag or, at the table1 end tag, builds the object, adds it to
 * getServiceReqAuth and nulls all six strings. Only table1 marks a row, and the other tag names
 * are compared ignoring case.
 */
package com.tellevia.advance.release.XmlHandler;

import android.util.Log;

import com.tellevia.advance.authorization.utils.GetServiceRequestAuth;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerGetReleaseAuthorizaion extends DefaultHandler{
	private boolean in_table12 = false;
	private boolean in_Approval_x0020_Sequence = false;
	private boolean in_Approver = false;
	private boolean in_Action = false;
	private boolean in_WorkFlow_x0020_Status = false;
	private boolean in_Manager_x0020_Emp_x0020_Code = false;
	private boolean in_Reason_Rejection=false;



	/**
	 * These strings are static, so they are shared by every instance of the handler, and between
	 * rows they are null.
	 */
	public static String approver_sequence;
	public static String approver;
	public static String action;
	public static String workflow_status;
	public static String manager_empcode;
	public static String reason_rejection;
	public List<GetServiceRequestAuth> getServiceReqAuth = new ArrayList<GetServiceRequestAuth>();

	public List<GetServiceRequestAuth> getGetServiceReqAuth() {
		return getServiceReqAuth;

	}


	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if(localName.equals("table1")){
			in_table12 = true;
		}
		else if(localName.equalsIgnoreCase("SEQUENCE")){
			in_Approval_x0020_Sequence = true;
			// Each field is emptied at its own start tag because characters appends with +=.
			// Appending to the null left by the previous row would give text beginning with
			// "null".
			approver_sequence = "";
		}else if(localName.equalsIgnoreCase("AUTHORIZE_x0020_MANAGER")){
			in_Approver = true;
			approver = "";
		}else if(localName.equalsIgnoreCase("APPROVAL_x0020_TYPE")){
			in_Action = true;
			action = "";
		}else if(localName.equalsIgnoreCase("STATUS")){
			in_WorkFlow_x0020_Status = true;
			workflow_status = "";
		}else if(localName.equalsIgnoreCase("Manager_x0020_Emp_x0020_Code")){
			in_Manager_x0020_Emp_x0020_Code = true;
			manager_empcode = "";
		}else if(localName.equalsIgnoreCase("ReasonForRejection")){
			in_Reason_Rejection = true;
			reason_rejection = "";
		}

	}


	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if(in_Approval_x0020_Sequence){
			// Appending joins text that the parser delivers in pieces: chunks "12" and "3" give a
			// sequence of "123".
			approver_sequence += new String(ch, start, length);
			Log.v("approver_sequence:", ""+approver_sequence);
		}
		else if(in_Approver){
			approver += new String(ch, start, length);
			Log.v("approver:", ""+approver);
		}
		else if(in_Action){
			action += new String(ch, start, length);
			Log.v("action:", ""+action);
		}
		else if(in_WorkFlow_x0020_Status){
			workflow_status += new String(ch, start, length);
			Log.v("workflow_status :", ""+workflow_status);
		}
		else if(in_Manager_x0020_Emp_x0020_Code){
			manager_empcode += new String(ch, start, length);
			Log.v("manager_empcode :", ""+manager_empcode);
		}
		else if(in_Reason_Rejection){
			reason_rejection += new String(ch, start, length);
			Log.v("reason_rejection :", ""+reason_rejection );
		}

	}


	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if(localName.equals("table1")){
			in_table12 = false;
			// Argument order is sequence, approver, action, workflow status, manager code,
			// rejection reason. Values are cleared after the row is added, so a table1 missing
			// a field gets null for it.
			GetServiceRequestAuth g = new GetServiceRequestAuth(approver_sequence,approver,action,workflow_status,manager_empcode,reason_rejection);
			getServiceReqAuth.add(g);	
			approver_sequence = approver = action = workflow_status = manager_empcode = reason_rejection = null;
		}
		else if(localName.equalsIgnoreCase("SEQUENCE")){
			// Clearing the flag at the field's end tag stops whitespace between elements from
			// being appended to that field.
			in_Approval_x0020_Sequence = false;
		}else if(localName.equalsIgnoreCase("AUTHORIZE_x0020_MANAGER")){
			in_Approver = false;
		}else if(localName.equalsIgnoreCase("APPROVAL_x0020_TYPE")){
			in_Action = false;
		}else if(localName.equalsIgnoreCase("STATUS")){
			in_WorkFlow_x0020_Status = false;
		}else if(localName.equalsIgnoreCase("Manager_x0020_Emp_x0020_Code")){
			in_Manager_x0020_Emp_x0020_Code = false;
		}else if(localName.equalsIgnoreCase("ReasonForRejection")){
			in_Reason_Rejection = false;
		}
	}


	@Override
	public void startDocument() throws SAXException {

	}


	@Override
	public void endDocument() throws SAXException {

	}
}
