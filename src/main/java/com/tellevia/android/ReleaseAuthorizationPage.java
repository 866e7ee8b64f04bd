/*
 * Shows the approval chain for one release and lets the current user accept or reject it with a
 * comment when that user may act on it. onCreate reads the release id, release status, user type,
 * employee codes and service address from shared preferences into fields, then starts
 * GetReleaseAuthHttpTask. That task's result fills the list through AuthApprovelAdapter, whose
 * getView decides whether the approval controls become visible and records the manager code and
 * sequence number. Choosing reject in the approval spinner loads the rejection reasons, and the
 * submit button sends everything gathered in the fields through SubmitServiceRequestAuthHttpTask.
 * Every task is a SOAP 1.1 call to the stored address and shares dialog_loading and the activity's
 * fields; EnqueWorkFlowHttpTask sends the workflow id and status that GetWorkFlowStatusHttpTask
 * stores, so it needs that task to have finished first.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.authorization.XmlHandler.HanldlerActivityGetWorkFlow;
import com.tellevia.advance.authorization.XmlHandler.HanldlerGetServiceRequestAuth;
import com.tellevia.advance.authorization.XmlHandler.HanldlerServiceRequestGetReasonForRejected;
import com.tellevia.advance.authorization.utils.GetReleaseAuthorzation;
import com.tellevia.advance.authorization.utils.ServiceRequestGetReasonForRejected;
import com.tellevia.advance.authorization.utils.ServiceRequestGetWorkFlowIdStatus;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The activity is its own click listener; onClick handles only the submit button.
 */
public class ReleaseAuthorizationPage extends Activity implements View.OnClickListener {
	private EditText edt_ServiceRequestAuthRemarks;
	private Spinner spinner_ReasonForRejection,spinner_ServiceRequestApprovel;
	private Button btn_ServiceRequestAuthSubmit;
	ListView listView_ServiceRequestAuth;
	Dialog dialog_loading;
	ServiceRequestGetReasonForRejected service_request_GetReasonForRejected;
	ServiceRequestGetWorkFlowIdStatus service_request_GetWorkFlowIdStatus;
	/**
	 * Replaced, not appended to, by GetAuthReasonForRejectedHttpTask; the reason spinner's
	 * listener and row views index into this list by position.
	 */
	public List<ServiceRequestGetReasonForRejected> reasonForRejected = new ArrayList<ServiceRequestGetReasonForRejected>();
	public List<ServiceRequestGetWorkFlowIdStatus> getWorkFlow_Id_Status = new ArrayList<ServiceRequestGetWorkFlowIdStatus>();
	/**
	 * Cleared before each load and then replaced by the parsed list; AuthApprovelAdapter reads
	 * this field directly for its count and its rows.
	 */
	public List<GetReleaseAuthorzation> getServiceReqAuth = new ArrayList<GetReleaseAuthorzation>();
	/**
	 * Reason id sent as Res_app_rej: 0 after the accept entry is chosen, otherwise the id of the
	 * selected rejection reason. Being static, it keeps its value across instances of this
	 * activity.
	 */
	public static int strServiceRequestReasonForRequest;
	String strServiceRequestId="",strAuthRemarks="";
	private String strWorkFlowStatus="",strWorkFlowId="";
	/**
	 * Sent as Accepted_or_rejected: 1 after the accept entry is chosen, 0 after reject; it is 0
	 * until the approval spinner reports a selection.
	 */
	int bool_accept_reject;
	/**
	 * Release id from preferences; it is sent as ReleaseNo, ticket_no, Object_id, service_req_no
	 * and ID by the different requests.
	 */
	private static String Release_ID;
	String Release_Status,approvalMgs;
	TextView txtViewtReasonForRejected,txt_ServiceRequestId;
	/**
	 * strManagerApproval is sent as Event by the enqueue request; strManagerCode and strSequenceNo
	 * are written by AuthApprovelAdapter.getView for a row waiting on this user.
	 */
	String strManagerApproval="",strAuthAction="",strManagerCode="",strSequenceNo="";
	private static String strUserName;
	/**
	 * Reply text of the last submit or enqueue call, or the exception text when that call failed;
	 * both tasks write the same field.
	 */
	Object response = null;
	/**
	 * Filled from shared preferences in onCreate; static, so they stay set for any later instance
	 * until onCreate reads them again.
	 */
	private static String Affected_Emp_Code,Str_CreateUser,TELLEVIA_User_Type,Affected_Emp_Code_Search,UserNameType;

	// URL
	public String SOAP_ADDRESS;
	SharedPreferences sp_url, sp_emp_code2;
	ProgressDialog pd,pd_enque,pd_submit,pd_workflow_status,pd_reson_reject ;
	private Dialog dialog_att;

	// SOAP Actions
	public final String SOAP_ACTION_GETRESONAPP_REJECTED = "http://tempuri.org/GetResonApp_Reject";
	public final String OPERATION_NAME_GETRESONAPP_REJECTED = "GetResonApp_Reject";
	public final String SOAP_ACTION_ENQUE_WORK_FLOW = "http://tempuri.org/EnqueWorkFlow";
	public final String OPERATION_NAME_ENQUE_WORK_FLOW ="EnqueWorkFlow";
	public final String SOAP_ACTION_SUBMIT_AUTH  ="http://tempuri.org/TicketApproval";
	public final String OPERATION_NAME_SUBMIT_AUTH =  "TicketApproval";
	public final String SOAP_ACTION_GET_AUTH = "http://tempuri.org/DisplayReleaseAuthorization";
	public final String OPERATION_NAME_GET_AUTH = "DisplayReleaseAuthorization";
	public final String SOAP_ACTION_GET_WORKFLOW_ID_STATUS  ="http://tempuri.org/GetWorkFlowId_Status";
	public final String OPERATION_NAME_GET_WORKFLOW_ID_STATUS = "GetWorkFlowId_Status";
	/**
	 * Every SOAP action string above is this namespace followed by the operation name.
	 */
	public final String NAMESPACE="http://tempuri.org/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_authorization);
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textView=(TextView)findViewById(R.id.mytext);
		textView.setText("Authorization");

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// A missing preference yields the literal "iit"; each value read below uses the same
		// fallback, so a missing setting reaches the requests as that text rather than as null.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences SP_TELLEVIA_USERTYPE = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = SP_TELLEVIA_USERTYPE.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences SP_INCIDENT_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		// Id and status come from the same preference file; the status is later compared with
		// "Approval Rejected" to hide the approval controls.
		Release_ID = SP_INCIDENT_ID.getString("spf_Inc_ID_Save", "iit");
		Release_Status = SP_INCIDENT_ID.getString("spf_Inc_Status_Save", "iit");

		SharedPreferences SP_Affected_Emp_Code2 = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = SP_Affected_Emp_Code2.getString("Affected_Emp_Code_Save", "iit");

		SharedPreferences sp_user_name_type = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_user_name_type.getString("UserType_Save", "iit");

		SharedPreferences SP_Affected_Emp_Code_Search = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = SP_Affected_Emp_Code_Search.getString("spf_CreateUserSearch_Save", "iit");

		SharedPreferences SP_STR_USER_NAME = getSharedPreferences("USERNAME", MODE_PRIVATE);
		// Sent as CreateUser by the load request.
		strUserName = SP_STR_USER_NAME.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", ""+strUserName);
        /*
		 * V0A, V1A,.. are used for testing of variables
		 */
		Log.v("V0A",""+TELLEVIA_User_Type.toString());
		Log.v("V1A",""+Affected_Emp_Code.toString());
		Log.v("V2A",""+UserNameType.toString());
		Log.v("V3A",""+Affected_Emp_Code_Search.toString());
		Log.v("V4A",""+Release_ID.toString());

		spinner_ServiceRequestApprovel = (Spinner) findViewById(R.id.spinnerServiceRequestApprovel);
		spinner_ReasonForRejection = (Spinner) findViewById(R.id.spinnerReasonForRejection);
		edt_ServiceRequestAuthRemarks = (EditText) findViewById(R.id.edtServiceRequestAuthRemarks);
		btn_ServiceRequestAuthSubmit = (Button) findViewById(R.id.btnServiceRequestAuthSubmit);
		listView_ServiceRequestAuth = (ListView) findViewById(R.id.listViewServiceRequestAuth);
		txt_ServiceRequestId =(TextView) findViewById(R.id.txtServiceRequestId);

		btn_ServiceRequestAuthSubmit.setOnClickListener(this);

		// All approval controls start hidden; only AuthApprovelAdapter.getView makes them visible,
		// for a row the user may act on.
		spinner_ReasonForRejection.setVisibility(View.GONE);
		spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);

		txt_ServiceRequestId.setText(Release_ID);
		// The load runs in the background and its onPostExecute is posted to the main thread, so
		// the spinner listeners below are attached before any row is built.
		new GetReleaseAuthHttpTask().execute();

		if(TELLEVIA_User_Type.toString().trim().equalsIgnoreCase("Employee"))
		{
			spinner_ReasonForRejection.setVisibility(View.GONE);
			spinner_ServiceRequestApprovel.setVisibility(View.GONE);
			edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
			btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		}

		spinner_ReasonForRejection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// Runs on every selection.
				ServiceRequestGetReasonForRejected s = reasonForRejected.get(position);
				// Use the reason id of the selected entry
				{
					// The id is trimmed before parsing, so " 12 " gives 12; text that is not an
					// integer throws NumberFormatException here on the main thread.
					strServiceRequestReasonForRequest = Integer.parseInt(s.getReason_id().trim());

				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinner_ServiceRequestApprovel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// Position 0 is the accept entry and position 1 the reject entry; any other
				// position leaves the fields unchanged.
				if(position==0)
				{
					// Resets the reason id so a reason picked during an earlier reject choice is
					// not sent with an acceptance.
					strServiceRequestReasonForRequest=0;
					 bool_accept_reject = 1;
					strManagerApproval = "ManagerApprovalYes";
					spinner_ReasonForRejection.setVisibility(View.GONE);
				}
				else if(position==1)
				{
					bool_accept_reject = 0;
					// The reasons are fetched again each time reject is chosen, and each finished
					// fetch sets a new adapter on the reason spinner.
					new GetAuthReasonForRejectedHttpTask().execute();
					spinner_ReasonForRejection.setVisibility(View.VISIBLE);
					strManagerApproval = "ManagerApprovalNo";
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Reads approvalMgs, so callers set that field before calling this.
	 */
	private void dialogDisplayAuthorizationSumbitted() {
		dialog_att = new Dialog(ReleaseAuthorizationPage.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		// Not cancelable, so the OK button is the only way to leave the dialog.
		dialog_att.setCancelable(false);

		TextView text = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		text.setText(approvalMgs);

		Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		// if button is clicked, go back to the modules screen and close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),ITSM_Modules_New.class);
				// With CLEAR_TOP an existing modules screen in the task is brought forward and the
				// activities above it, this one included, are closed.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so a loading dialog left open by an unfinished task is not still attached
		// to a destroyed activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnServiceRequestAuthSubmit:
				 strAuthRemarks = edt_ServiceRequestAuthRemarks.getText().toString();
				 // The text is not trimmed, so remarks of only spaces, such as "  " with length 2,
				 // still pass and are submitted.
				 if(strAuthRemarks.length()>0)
				 {
					 new SubmitServiceRequestAuthHttpTask().execute();

				 }
				 else
				 {
					 Toast.makeText(getApplicationContext(), "Enter Comment", Toast.LENGTH_SHORT).show();
				 }
				break;
		}
	}


	/**
	 * Get Release Authorization
	 * */
	public class GetReleaseAuthHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts true and becomes false only after the call and the XML parse both succeed, so any
		 * exception leaves it true.
		 */
		private boolean loadFailed = true;
		@Override
		protected void onPreExecute() {
			// Cleared first, so a failed call leaves the list empty and a load failure message
			// is shown instead of stale rows.
			getServiceReqAuth.clear();
			// Each task builds a new dialog and stores it in the shared dialog_loading field,
			// replacing the reference held there.
			dialog_loading = new Dialog(ReleaseAuthorizationPage.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try
			{

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GET_AUTH);
	            PropertyInfo prop1 = new PropertyInfo();
	            prop1.setName("ReleaseNo");
	            // Declared as Integer while the value is the release id string read from
	            // preferences.
	            prop1.setValue(Release_ID);// Release ID
	            prop1.setType(Integer.class);
	            request.addProperty(prop1);

	            PropertyInfo prop2 = new PropertyInfo();
	            prop2.setName("action");
	            prop2.setValue("English");
	            prop2.setType(String.class);
	            request.addProperty(prop2);

	            PropertyInfo prop3 = new PropertyInfo();
	            prop3.setName("CreateUser");
	            prop3.setValue(strUserName);
	            prop3.setType(String.class);
	            request.addProperty(prop3);

	            PropertyInfo prop4 = new PropertyInfo();
	            prop4.setName("dbname");
	            prop4.setValue("");
	            prop4.setType(String.class);
	            request.addProperty(prop4);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Turns on ksoap2's .NET-style serialization; every request in this class sets the
				// same flag.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_GET_AUTH, envelope);
					Object responses = envelope.getResponse();
					Log.v(" AUTH GET RESPONSE:", ""+envelope.getResponse().toString());

					// Get the XMLReader of the SAXParser we created
					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxParser = saxPF.newSAXParser();
					XMLReader xmlReader = saxParser.getXMLReader();
					// no external entities in the server response
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					// Create a new ContentHandler and apply it to the XML-Reader
					HanldlerGetServiceRequestAuth myXMLHandler = new  HanldlerGetServiceRequestAuth();
					xmlReader.setContentHandler(myXMLHandler);
					// The response text is encoded with the platform default charset and parsed as
					// XML by the handler.
					ByteArrayInputStream bais = new ByteArrayInputStream(responses.toString().getBytes());
					xmlReader.parse(new InputSource(bais));

					// The field is pointed at the handler's list rather than filled, so the list
					// cleared in onPreExecute is dropped.
					getServiceReqAuth = myXMLHandler.getGetReleaseAuth();
					loadFailed = false;
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				}
				catch (Exception e)
				{
					Log.v("Error:", ""+e.toString());
				}
		  }
		  catch(Exception e)
		  {

		  }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
				// Runs on the main thread, so the dialog and views can be touched here.
				dialog_loading.cancel();

			try
			{
			  // Returning here leaves every approval control hidden and the list without an
			  // adapter.
			  if (loadFailed) {
				  Toast.makeText(getApplicationContext(), "Unable to load approval details", Toast.LENGTH_SHORT).show();
				  return;
			  }
			  if(getServiceReqAuth.size()>0)
			  {
				  // Only the adapter's getView decides whether the controls become visible, one
				  // row at a time as rows are built.
				  listView_ServiceRequestAuth.setAdapter(new AuthApprovelAdapter());
			  }
			  else
			  {
				  spinner_ReasonForRejection.setVisibility(View.GONE);
					spinner_ServiceRequestApprovel.setVisibility(View.GONE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "No Records.", Toast.LENGTH_SHORT).show();
			  }
			}
			catch(Exception e)
			{
				// Any exception in this block shows its text in a toast instead of closing the
				// activity.
				Toast.makeText(getApplicationContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Lists the release approvers and shows the approval controls when the user may approve
	 * */
	public class AuthApprovelAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return getServiceReqAuth.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row object; rows are read from
			// getServiceReqAuth by position in getView.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int positon, View contentView, ViewGroup viewGroup) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = null;
			view = inflater.inflate(R.layout.service_request_auth, null);
			TextView txtServiceRequestAuthSeq = (TextView) view.findViewById(R.id.txtApproverlSequence);
			TextView txtServiceRequestApproverId  = (TextView) view.findViewById(R.id.txtApprover);
			TextView txtServiceRequestAction = (TextView) view.findViewById(R.id.txtAction);
			TextView txtServiceRequestWorkflowStatus = (TextView) view.findViewById(R.id.txtWorkflowStatus);
			TextView txtServiceRequestManagerEmpId = (TextView) view.findViewById(R.id.txtManagerEmpCode);
			TextView txtServiceRequestReasonRejection = (TextView) view.findViewById(R.id.txtReasonRejection);
			LinearLayout linearLayoutReasonForRejection = (LinearLayout) view.findViewById(R.id.llReasonForRejection);
			TextView text_Action1 = (TextView) view.findViewById(R.id.text_Action);
			TextView text_WorkflowStatus1 = (TextView) view.findViewById(R.id.text_WorkflowStatus);

			text_Action1.setText("Approval Type");
			text_WorkflowStatus1.setText("Approval");

			linearLayoutReasonForRejection.setVisibility(View.GONE);

			GetReleaseAuthorzation s = getServiceReqAuth.get(positon);
			txtServiceRequestAuthSeq.setText("#" + s.getApprover_sequence());
			txtServiceRequestApproverId.setText(s.getApprover());
			txtServiceRequestAction.setText(s.getAction());
			txtServiceRequestWorkflowStatus.setText(s.getWorkflow_status());
			txtServiceRequestManagerEmpId.setText(s.getManager_empcode());

			// "NIL" in any letter case means the row has no rejection reason; for example "nil"
			// hides the reason block, while "Budget" shows it.
			if (s.getReason_Rejetion().equalsIgnoreCase("NIL")) {

				linearLayoutReasonForRejection.setVisibility(View.GONE);
			} else {
				linearLayoutReasonForRejection.setVisibility(View.VISIBLE);
				txtServiceRequestReasonRejection.setText(s.getReason_Rejetion());
			}

			// A release whose stored status is "Approval Rejected" keeps the controls hidden
			// whatever status its rows show.
			if (Release_Status.equalsIgnoreCase("Approval Rejected"))
			{
				spinner_ReasonForRejection.setVisibility(View.GONE);
				spinner_ServiceRequestApprovel.setVisibility(View.GONE);
				edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
				btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
			  }
				else
				{
					// Compared case-sensitively after trimming, while the terminate status below
					// is compared ignoring case.
					if (s.getWorkflow_status().toString().trim().equals("Waiting For Approval"))
					{

						// Overwritten by each waiting row that getView builds, so the value comes
						// from the last such row built.
						strManagerCode = s.getManager_empcode().toString().trim();
						Log.v("Manager Code Testing:", "" + strManagerCode);
						Log.v("Sequence No Testing:", "" + strManagerCode);

						// The user may act when their employee code equals the row's manager code
						// ignoring case, for example "e102" against "E102", or when the user type
						// is ADMIN or SmartAdmin in any case.
						if (Affected_Emp_Code.toString().equalsIgnoreCase(strManagerCode)
						|| TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN")
						|| TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
						{
							 // Sent as Approval_seq on submit; the submit button only becomes
							 // visible together with this assignment.
							 strSequenceNo = s.getApprover_sequence().toString();
							spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
							edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
							btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
						}
					}
					else if(s.getWorkflow_status().toString().trim().equalsIgnoreCase("Waiting For Terminate"))
						{
							// Same rule as the approval branch: record the manager code, then show
							// the controls and the sequence number only for the row's manager or
							// an admin user type.
							strManagerCode = s.getManager_empcode().toString().trim();
							Log.v("Manager Code Testing:", "" + strManagerCode);
							Log.v("Sequence No Testing:", "" + strManagerCode);

							if (Affected_Emp_Code.toString().equalsIgnoreCase(strManagerCode)
							|| TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN")
							|| TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
							{
								 strSequenceNo = s.getApprover_sequence().toString();
								spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
								edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
								btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
							}
						}
			}

			return view;
		}


	}

	/**
	 * Submit Service Request Auth
	 * */
	public class SubmitServiceRequestAuthHttpTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			// Replaces the dialog_loading reference; onDestroy dismisses only the dialog that this
			// field holds.
			dialog_loading = new Dialog(ReleaseAuthorizationPage.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... arg0) {

			try
			{
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_SUBMIT_AUTH);

		              PropertyInfo prop1 = new PropertyInfo();
		              prop1.setName("ticket_no");
		              prop1.setValue(Release_ID);
		              prop1.setType(Integer.class);
		              request.addProperty(prop1);

		              PropertyInfo prop2 = new PropertyInfo();
		              prop2.setName("Approval_seq");
		              // Set by getView for the row the user may act on, and declared as Integer
		              // while holding the text of that row's sequence.
		              prop2.setValue(strSequenceNo);
		              prop2.setType(Integer.class);
		              request.addProperty(prop2);

		              PropertyInfo prop3 = new PropertyInfo();
		              prop3.setName("Accepted_or_rejected");
		              // The accept or reject flag chosen in the approval spinner.
		              prop3.setValue(bool_accept_reject);
		              prop3.setType(Integer.class);
		              request.addProperty(prop3);

		              PropertyInfo prop4 = new PropertyInfo();
		              prop4.setName("CreateUser");
		              // CreateUser comes from the CreateUserSearch preference and User_Id from the
		              // USERTYPE preference, not from the user name read at startup.
		              prop4.setValue(Affected_Emp_Code_Search);
		              prop4.setType(String.class);
		              request.addProperty(prop4);

		              PropertyInfo prop5 = new PropertyInfo();
		              prop5.setName("Object_id");
		              prop5.setValue(Release_ID);
		              prop5.setType(Integer.class);
		              request.addProperty(prop5);


		              PropertyInfo prop6 = new PropertyInfo();
		              prop6.setName("User_Id");
		              prop6.setValue(UserNameType);// User Name
		              prop6.setType(String.class);
		              request.addProperty(prop6);

		              PropertyInfo prop7 = new PropertyInfo();
		              prop7.setName("Comment");
		              prop7.setValue(strAuthRemarks);
		              prop7.setType(String.class);
		              request.addProperty(prop7);

		              PropertyInfo prop8 = new PropertyInfo();
		              prop8.setName("Wf_status");
		              // Both this and order_types are fixed values sent with every submission.
		              prop8.setValue(8);
		              prop8.setType(Integer.class);
		              request.addProperty(prop8);


		              PropertyInfo prop9 = new PropertyInfo();
		              prop9.setName("order_types");
		              prop9.setValue(4);
		              prop9.setType(Integer.class);
		              request.addProperty(prop9);

		               PropertyInfo prop10 = new PropertyInfo();
			              prop10.setName("Approved_by");
			              // Declared as Integer while holding the employee code string from
			              // preferences.
			              prop10.setValue(Affected_Emp_Code);
			              prop10.setType(Integer.class);
			              request.addProperty(prop10);

			              PropertyInfo prop11 = new PropertyInfo();
			              prop11.setName("Res_app_rej");
			              // 0 when accepting, otherwise the id of the reason selected in the
			              // reason spinner.
			              prop11.setValue(strServiceRequestReasonForRequest);
			              prop11.setType(Integer.class);
			              request.addProperty(prop11);

		              SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try
				{
						androidHttpTransport.call(SOAP_ACTION_SUBMIT_AUTH, envelope);
						// Stored as text so onPostExecute can compare the reply with "true" and
						// "false".
						response = envelope.getResponse().toString();
						Log.v(" AUTH Submit RESPONSE:", ""+envelope.getResponse().toString());
				}
				catch (Exception e)
				{
					// Exception text is stored in place of a reply, so onPostExecute shows the
					// failure message and no dialog.
					response=e.toString();
					Log.v("Error:", ""+response);
				}
			  }
			  catch(Exception e)
			  {

			  }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed while the call ran, the dialog and toast are skipped.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// The reply is trimmed and compared ignoring case. For example, "True " shows
			// "Approval Accepted" and "false" shows "Approval Rejected". Any other reply,
			// including exception text stored on failure, shows no dialog but a failure message.
			if(!response.toString().trim().equalsIgnoreCase("true") && !response.toString().trim().equalsIgnoreCase("false"))
			{
				Toast.makeText(getApplicationContext(), "Approval not submitted. Please try again", Toast.LENGTH_SHORT).show();
			}
			if (response.toString().trim().equalsIgnoreCase("true"))
			{
				approvalMgs="Approval Accepted";
				// approvalMgs is set before the dialog is built because the dialog reads it.
				dialogDisplayAuthorizationSumbitted();
			}
			else if(response.toString().trim().equalsIgnoreCase("false"))
			{
				approvalMgs="Approval Rejected";
				dialogDisplayAuthorizationSumbitted();
			}
			Log.v("on post execute", "post execute+++");
		}

	}

	  /**
	   * Implements SpinnerAdapter directly, with empty observer methods; new reasons reach the
	   * spinner only through a new adapter instance.
	   */
	  private class MyAdapterGetReasonForRejected implements SpinnerAdapter {

			List<ServiceRequestGetReasonForRejected> data;

			public MyAdapterGetReasonForRejected(List<ServiceRequestGetReasonForRejected> data) {
				this.data = data;
			}

			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object getItem(int position) {
				// Returns the reason entry itself, unlike AuthApprovelAdapter, which returns the
				// position.
				return data.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public int getItemViewType(int position) {
				return android.R.layout.simple_spinner_dropdown_item;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = null;
				view = inflater.inflate(R.layout.spinner_radio, null);
				// Stored in a field; it holds the text view of the last row built.
				txtViewtReasonForRejected = (TextView) view.findViewById(R.id.txtBusiness);
				// Reads the activity's list, not data; onPostExecute builds this adapter from that
				// same list.
				ServiceRequestGetReasonForRejected s = reasonForRejected.get(position);
				txtViewtReasonForRejected.setText(s.getReason_for_rejection() );
				return view;
			}
			@Override
			public int getViewTypeCount() {
				return 1;
			}
			@Override
			public boolean hasStableIds() {
				return false;
			}
			@Override
			public boolean isEmpty() {
				// Reports non-empty in every case; onPostExecute only builds this adapter when the
				// list has entries.
				return false;
			}
			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
			}
			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
			}
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				// The dropdown rows use the same layout and text as the closed spinner.
				return getView(position, convertView, parent);
			}
			/**
			 * Does nothing, so the dropdown resource passed in onPostExecute has no effect.
			 */
			public void setDropDownViewResource(int resource) {
			}
		}

	  /**
		 * Get ReasonForRejected
		 * */
		public class GetAuthReasonForRejectedHttpTask extends AsyncTask<Void, Void, Void> {
			/**
			 * Chooses the toast text when no reasons are shown: a load failure or an empty reply.
			 */
			private boolean loadFailed = true;
			@Override
			protected void onPreExecute() {
				dialog_loading = new Dialog(ReleaseAuthorizationPage.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);
			}
			@Override
			protected Void doInBackground(Void... arg0) {
				try
				{

					// This operation is called with no parameters.
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GETRESONAPP_REJECTED);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
					try
					{
						androidHttpTransport.call(SOAP_ACTION_GETRESONAPP_REJECTED, envelope);
						Object responses = envelope.getResponse();
						Log.v("GET Reson For Rejected RESPONSE:", ""+envelope.getResponse().toString());

						// Get the XMLReader of the SAXParser we created
						SAXParserFactory saxPF = SAXParserFactory.newInstance();
						SAXParser saxParser = saxPF.newSAXParser();
						XMLReader xmlReader = saxParser.getXMLReader();
						// no external entities in the server response
						xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						// Create a new ContentHandler and apply it to the XML-Reader
						HanldlerServiceRequestGetReasonForRejected myXMLHandler = new  HanldlerServiceRequestGetReasonForRejected();
						xmlReader.setContentHandler(myXMLHandler);
						ByteArrayInputStream bais = new ByteArrayInputStream(responses.toString().getBytes());
						xmlReader.parse(new InputSource(bais));
						// Replaces the field with the handler's list; a failed call leaves the
						// previous list in place.
						reasonForRejected = myXMLHandler.getReasonForRejected();
						loadFailed = false;
						Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					}
					catch (Exception e)
					{
						Log.v("Error:", ""+e.toString());
					}
				}
				catch(Exception e)
				{

				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
					dialog_loading.cancel();
				try
				{
					// The list is not cleared before the call, so after a failed reload any
					// earlier reasons are shown again.
					if(reasonForRejected.size()>0)
					{
					MyAdapterGetReasonForRejected adapter = new MyAdapterGetReasonForRejected(reasonForRejected);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ReasonForRejection.setAdapter(adapter);
					}
					else
					{
			    	   // An empty list after a failed call shows "Unable to load reasons for
			    	   // rejection"; an empty list from a successful parse shows "No. data
			    	   // found.".
			    	   Toast.makeText(getApplicationContext(), loadFailed ? "Unable to load reasons for rejection" : "No. data found.", Toast.LENGTH_SHORT).show();
					}
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
				}
				Log.v("on post execute", "post execute+++");
			}
		}


		/**
		 * Get WorkFlow Status
		 * */
		public class GetWorkFlowStatusHttpTask extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				dialog_loading = new Dialog(ReleaseAuthorizationPage.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);
			}
			@Override
			protected Void doInBackground(Void... arg0) {
				try
				{
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GET_WORKFLOW_ID_STATUS);
		            PropertyInfo prop6 = new PropertyInfo();
		            prop6.setName("service_req_no");
		            // Declared as Integer while holding the release id string from preferences.
		            prop6.setValue(Release_ID);// RELEASE ID
		            prop6.setType(Integer.class);
		            request.addProperty(prop6);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
						envelope.dotNet = true;
						envelope.setOutputSoapObject(request);
						HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
						try
						{
								androidHttpTransport.call(SOAP_ACTION_GET_WORKFLOW_ID_STATUS, envelope);
								Object responses = envelope.getResponse();
							    Log.v("GET WorkFlow Status RESPONSE:", ""+envelope.getResponse().toString());

							    // Get the XMLReader of the SAXParser we created
								SAXParserFactory saxPF = SAXParserFactory.newInstance();
								SAXParser saxParser = saxPF.newSAXParser();
								XMLReader xmlReader = saxParser.getXMLReader();
								// no external entities in the server response
								xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
								xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
								// Create a new ContentHandler and apply it to the XML-Reader
								HanldlerActivityGetWorkFlow myXMLHandler = new  HanldlerActivityGetWorkFlow();
								xmlReader.setContentHandler(myXMLHandler);
								ByteArrayInputStream bais = new ByteArrayInputStream(responses.toString().getBytes());
								xmlReader.parse(new InputSource(bais));
								// Replaces the field with the handler's list; if the call or parse
								// throws, the previous list stays.
								getWorkFlow_Id_Status = myXMLHandler.getGetWorkFlow_Id_Status();
								Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
							}
						catch (Exception e)
						{
							Log.v("Error:", ""+e.toString());
						}
				}
				catch(Exception e)
				{

				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try
			{
				// Only the first entry is used; an empty list throws here, the exception is
				// printed, and both workflow strings keep their earlier values.
				service_request_GetWorkFlowIdStatus = getWorkFlow_Id_Status.get(0);
				strWorkFlowStatus  =service_request_GetWorkFlowIdStatus.getWorflow_status().toString();
				// Both values feed EnqueWorkFlowHttpTask as workflow_id and status.
				strWorkFlowId  =service_request_GetWorkFlowIdStatus.getWorkflow_id().toString();

				Log.v("WorkFlow Status:", ""+strWorkFlowStatus);
				Log.v("WorkFlow ID:", ""+strWorkFlowId);

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Log.v("on post execute", "post execute+++");

			}
		}

		/**
		 * Enque Work Flow
		 * */
		public class EnqueWorkFlowHttpTask extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				dialog_loading = new Dialog(ReleaseAuthorizationPage.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);
			}
			@Override
			protected Void doInBackground(Void... arg0) {
				try
				{

					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ENQUE_WORK_FLOW);

		              PropertyInfo prop1 = new PropertyInfo();
		              prop1.setName("ID");
		              // Sent here as String, although the other requests declare the release id as
		              // Integer.
		              prop1.setValue(Release_ID);
		              prop1.setType(String.class);
		              request.addProperty(prop1);

		              PropertyInfo prop2 = new PropertyInfo();
		              prop2.setName("affecteduser");
		              prop2.setValue(Affected_Emp_Code);
		              prop2.setType(String.class);
		              request.addProperty(prop2);

		              PropertyInfo prop3 = new PropertyInfo();
		              prop3.setName("order_type");
		              // order_type and app_name are fixed values sent with every enqueue request.
		              prop3.setValue(9);
		              prop3.setType(Integer.class);
		              request.addProperty(prop3);

		              PropertyInfo prop4 = new PropertyInfo();
		              prop4.setName("app_name");
		              prop4.setValue("IITSMART");
		              prop4.setType(String.class);
		              request.addProperty(prop4);

		              PropertyInfo prop5 = new PropertyInfo();
		              prop5.setName("workflow_id");
		              // Workflow id and status come from GetWorkFlowStatusHttpTask; before it has
		              // finished they are still the empty strings the fields start with.
		              prop5.setValue(strWorkFlowId);
		              prop5.setType(String.class);
		              request.addProperty(prop5);

		              PropertyInfo prop6 = new PropertyInfo();
		              prop6.setName("status");
		              prop6.setValue(strWorkFlowStatus);
		              prop6.setType(Integer.class);
		              request.addProperty(prop6);

		              PropertyInfo prop7 = new PropertyInfo();
		              prop7.setName("wo_initialize");
		              prop7.setValue("Started");
		              prop7.setType(String.class);
		              request.addProperty(prop7);

		              PropertyInfo prop9 = new PropertyInfo();
		              prop9.setName("create_user");
		              // create_user is filled with the user type read from preferences, not with a
		              // user name.
		              prop9.setValue(TELLEVIA_User_Type);
		              prop9.setType(String.class);
		              request.addProperty(prop9);

		   			  PropertyInfo prop10 = new PropertyInfo();
		              prop10.setName("Event");
		              // "ManagerApprovalYes" or "ManagerApprovalNo" from the approval spinner, or
		              // an empty string if no selection has happened.
		              prop10.setValue(strManagerApproval);
		              prop10.setType(String.class);
		              request.addProperty(prop10);

		              PropertyInfo prop11 = new PropertyInfo();
		              prop11.setName("language");
		              prop11.setValue("english");
		              prop11.setType(String.class);
		              request.addProperty(prop11);

		              SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try
				{
						androidHttpTransport.call(SOAP_ACTION_ENQUE_WORK_FLOW, envelope);
						// Written to the same response field as the submit task, so the text there
						// belongs to whichever of the two calls finished last.
						response = envelope.getResponse().toString();
						Log.v(" AUTH Submit RESPONSE:", ""+envelope.getResponse().toString());

				}
				catch (Exception e)
				{
					response=e.toString();
					Log.v("Error:", ""+response);
				}
			  }
			  catch(Exception e)
			  {

			  }
			return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Only closes the loading dialog; the reply stored in response is not examined
				// here.
				dialog_loading.cancel();
				Log.v("on post execute", "post execute+++");
			}
		}
}
