/*
 * Shows the approval history of one service request and lets a permitted approver accept or reject
 * it through SOAP calls. onCreate reads the service address, the request id and the user codes
 * from shared preferences into fields, then starts GetServiceRequestAuthHttpTask, whose parsed
 * rows fill the list through AuthApprovelAdapter. That adapter's getView also reveals the approval
 * controls and records the approval sequence when a row awaiting action belongs to this user or an
 * admin. Choosing reject loads rejection reasons into a second spinner, and the submit button,
 * once remarks are entered, sends the decision and shows a result dialog that returns to the
 * modules screen. Each task makes its call on a background thread, stores results in activity
 * fields read later on the UI thread, and reuses the single dialog_loading field for its progress
 * dialog. EnqueWorkFlowHttpTask sends the workflow id and status that GetWorkFlowStatusHttpTask
 * stores, so it relies on that task finishing first.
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
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.tellevia.advance.authorization.utils.GetServiceRequestAuth;
import com.tellevia.advance.authorization.utils.ServiceRequestGetReasonForRejected;
import com.tellevia.advance.authorization.utils.ServiceRequestGetWorkFlowIdStatus;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ServiceRequestAuthorization extends Activity implements View.OnClickListener {

	/**
	 * Filled in onCreate from the ConnectURL preferences and trimmed; every HttpTransportSE built
	 * by the tasks posts to this address.
	 */
	public String SOAP_ADDRESS = "";

	/**
	 * Each SOAP action pairs with the operation name below it: the action is passed to
	 * HttpTransportSE.call, and the operation name together with NAMESPACE names the request
	 * element.
	 */
	public final String SOAP_ACTION_GETRESONAPP_REJECTED = "http://tempuri.org/GetResonApp_Reject";
	public final String OPERATION_NAME_GETRESONAPP_REJECTED = "GetResonApp_Reject";
	public final String SOAP_ACTION_ENQUE_WORK_FLOW = "http://tempuri.org/EnqueWorkFlow";
	public final String OPERATION_NAME_ENQUE_WORK_FLOW = "EnqueWorkFlow";
	public final String SOAP_ACTION_SUBMIT_AUTH = "http://tempuri.org/UpdateService_Req_Approval";
	public final String OPERATION_NAME_SUBMIT_AUTH = "UpdateService_Req_Approval";
	public final String SOAP_ACTION_GET_AUTH = "http://tempuri.org/GetServiceItemApproval";
	public final String OPERATION_NAME_GET_AUTH = "GetServiceItemApproval";
	public final String SOAP_ACTION_GET_WORKFLOW_ID_STATUS = "http://tempuri.org/GetWorkFlowId_Status";
	public final String OPERATION_NAME_GET_WORKFLOW_ID_STATUS = "GetWorkFlowId_Status";
	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Text for the result dialog, set in SubmitServiceRequestAuthHttpTask.onPostExecute just
	 * before dialogDisplayAuthorizationSumbitted reads it.
	 */
	String approvalMgs;
	private Dialog dialog_att;
	private static String Str_CreateUser = "";
	ServiceRequestGetWorkFlowIdStatus service_request_GetWorkFlowIdStatus;
	ServiceRequestGetReasonForRejected service_request_GetReasonForRejected;
	/**
	 * These static strings are shared by every instance of the activity and are overwritten by
	 * each onCreate. A missing preference leaves the literal default "iit" from onCreate rather
	 * than null, so the later toString and equalsIgnoreCase calls on them do not see null from
	 * that source.
	 */
	private static String TELLEVIA_User_Type = "";
	private static String ServiceRequest_ID = "";
	private static String ServiceRequest_Status = "";

	private static String Affected_Emp_Code = "";
	private static String UserNameType = "";
	private static String Affected_Emp_Code_Search = "";
	private static String strUserName = "";
	/**
	 * Holds the progress dialog of the task started most recently. Each onPreExecute replaces it,
	 * and each onPostExecute cancels whatever dialog the field holds at that moment.
	 */
	Dialog dialog_loading;
	ProgressDialog pd, pd_submit, pd_enque, pd_workflow_status,
			pd_reson_reject;
	SharedPreferences sp_url, sp_emp_code2;

	private Spinner spinner_ServiceRequestApprovel;
	private Spinner spinner_ReasonForRejection;
	private EditText edt_ServiceRequestAuthRemarks;
	private Button btn_ServiceRequestAuthSubmit;
	ListView listView_ServiceRequestAuth;
	TextView txt_ServiceRequestId;

	/**
	 * Sent as Res_app_rej by the submit task; it is 0 when approving and otherwise the parsed id
	 * of the selected rejection reason.
	 */
	public static int strServiceRequestReasonForRequest = 0;
	/**
	 * The background tasks replace these lists with the parser's lists, and the adapters and
	 * onPostExecute methods then read them on the UI thread.
	 */
	public List<ServiceRequestGetReasonForRejected> reasonForRejected = new ArrayList<ServiceRequestGetReasonForRejected>();
	public List<ServiceRequestGetWorkFlowIdStatus> getWorkFlow_Id_Status = new ArrayList<ServiceRequestGetWorkFlowIdStatus>();
	public List<GetServiceRequestAuth> getServiceReqAuth = new ArrayList<GetServiceRequestAuth>();
	String strServiceRequestId = "", strAuthRemarks = "";
	/**
	 * Taken from the first row returned by GetWorkFlowStatusHttpTask and sent by
	 * EnqueWorkFlowHttpTask; they stay empty strings until that task succeeds.
	 */
	private String strWorkFlowStatus = "", strWorkFlowId = "";
	/**
	 * strManagerApproval becomes the Event sent by EnqueWorkFlowHttpTask. strSequenceNo is set by
	 * AuthApprovelAdapter.getView and sent as Approval_seq.
	 */
	String strManagerApproval = "", strAuthAction = "", strManagerCode = "",
			strSequenceNo = "";
	/**
	 * Reply shared by the submit and enqueue tasks: the service reply as text, or the exception
	 * text when the call fails.
	 */
	Object response = null;
	TextView txtViewtReasonForRejected;
	/**
	 * 1 means accept and 0 means reject. The approval spinner sets it and the submit task sends it
	 * as Accepted_or_rejected.
	 */
	int bool_accept_reject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_authorization);
		// The custom action bar view carries the screen title in place of the default title, which
		// is switched off.
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.action_bar_text);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		TextView mTitleTextView = (TextView) findViewById(R.id.mytext);
		mTitleTextView.setText("Authorization");

		// Every preference read below falls back to the literal "iit" when its key is absent, so a
		// missing value travels into the SOAP requests as that text.
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = (sp_url.getString("ConnectURL_SAVE", "iit").toString())
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString(
				"TELLEVIA_USERTYPE_SAVE", "iit");

		// The same preferences file holds both the id of the request to show and its status; the
		// status decides below and in the adapter whether the controls may appear.
		SharedPreferences sp_Service_Req_Id = getSharedPreferences("Req_ID", MODE_PRIVATE);
		ServiceRequest_ID = sp_Service_Req_Id.getString("spf_Req_ID_Save",
				"iit");
		ServiceRequest_Status = sp_Service_Req_Id.getString("spf_Status_Save",
				"iit");

		Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code",
				Context.MODE_PRIVATE).getString("Affected_Emp_Code_Save", "iit");
		UserNameType = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE)
				.getString("UserType_Save", "iit");
		Affected_Emp_Code_Search = getSharedPreferences("CreateUserSearch",
				Context.MODE_PRIVATE).getString("spf_CreateUserSearch_Save",
				"iit");

		strUserName = getSharedPreferences("USERNAME", Context.MODE_PRIVATE)
				.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		Log.v("V0A", "" + TELLEVIA_User_Type.toString());
		Log.v("V1A", "" + Affected_Emp_Code.toString());
		Log.v("V2A", "" + UserNameType.toString());
		Log.v("V3A", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4A", "" + ServiceRequest_ID.toString());
		spinner_ServiceRequestApprovel = (Spinner) findViewById(R.id.spinnerServiceRequestApprovel);
		spinner_ReasonForRejection = (Spinner) findViewById(R.id.spinnerReasonForRejection);
		edt_ServiceRequestAuthRemarks = (EditText) findViewById(R.id.edtServiceRequestAuthRemarks);
		btn_ServiceRequestAuthSubmit = (Button) findViewById(R.id.btnServiceRequestAuthSubmit);
		listView_ServiceRequestAuth = (ListView) findViewById(R.id.listViewServiceRequestAuth);
		txt_ServiceRequestId = (TextView) findViewById(R.id.txtServiceRequestId);

		// All four controls start hidden. Only AuthApprovelAdapter.getView makes them visible, for
		// a row awaiting this user's action.
		btn_ServiceRequestAuthSubmit.setOnClickListener(this);
		spinner_ReasonForRejection.setVisibility(View.GONE);
		spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		txt_ServiceRequestId.setText(ServiceRequest_ID);

		// ServiceRequestAuth
		new GetServiceRequestAuthHttpTask().execute();
		// The load task runs asynchronously, so this check runs before any rows arrive. For an
		// employee or a closed request it keeps the controls hidden at this point.
		if (TELLEVIA_User_Type.toString().trim()
				.equalsIgnoreCase("Employee")
				|| ServiceRequest_Status.equalsIgnoreCase("Closed")) {
			spinner_ReasonForRejection.setVisibility(View.GONE);
			spinner_ServiceRequestApprovel.setVisibility(View.GONE);
			edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
			btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		}

		spinner_ReasonForRejection
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View itemSelected, int selectedItemPosition, long id) {
						// The position indexes reasonForRejected directly. This matches the
						// spinner rows because the reason adapter is built from that same list.
						ServiceRequestGetReasonForRejected service_request_GetReasonForRejected = reasonForRejected
								.get(selectedItemPosition);
						// Use the reason id of the selected entry
						{
							// A reason id that is not an integer after trimming throws
							// NumberFormatException here, on the UI thread.
							strServiceRequestReasonForRequest = Integer
									.parseInt(service_request_GetReasonForRejected
											.getReason_id().trim());
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		spinner_ServiceRequestApprovel
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View itemSelected, int selectedItemPosition, long id) {
						// Position 0 approves. The reason id is reset to 0 and the reason spinner
						// is hidden, so a reason picked earlier is not sent with an approval.
						if (selectedItemPosition == 0) {
							strServiceRequestReasonForRequest = 0;
							bool_accept_reject = 1;
							strManagerApproval = "ManagerApprovalYes";
							spinner_ReasonForRejection.setVisibility(View.GONE);
						} else if (selectedItemPosition == 1) {
							// Position 1 rejects. Each switch to reject fetches the reasons again,
							// and the reason spinner gets a new adapter when they arrive.
							new GetAuthReasonForRejectedHttpTask().execute();
							spinner_ReasonForRejection
									.setVisibility(View.VISIBLE);
							strManagerApproval = "ManagerApprovalNo";
							bool_accept_reject = 0;
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed before super.onDestroy.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class GetServiceRequestAuthHttpTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Set when the call or the parsing throws. onPostExecute uses it to choose between the
		 * failure message and the no-records message.
		 */
		private boolean loadFailed;
		// ======pre====

		@Override
		protected void onPreExecute() {
			// Clearing first means a failed call leaves the list empty instead of keeping rows
			// from an earlier load.
			getServiceReqAuth.clear();
			dialog_loading = new Dialog(ServiceRequestAuthorization.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so it closes only by the cancel call in onPostExecute, or in
			// onDestroy if the activity goes first.
			dialog_loading.setCancelable(false);
		}

		// ====params====
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// GetServiceItemApproval is called with the request id, the user name, the
				// affected employee code and an empty Action value, all taken as read from the
				// preferences.
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GET_AUTH);
				PropertyInfo Unip = new PropertyInfo();
				Unip.setName("service_req_id");
				Unip.setValue(ServiceRequest_ID);
				Unip.setType(Integer.class);
				request.addProperty(Unip);

				PropertyInfo Unip2 = new PropertyInfo();
				Unip2.setName("CreateUser");
				Unip2.setValue(strUserName);
				Unip2.setType(String.class);
				request.addProperty(Unip2);

				PropertyInfo Unip3 = new PropertyInfo();
				Unip3.setName("object_id");
				Unip3.setValue(Affected_Emp_Code);
				Unip3.setType(Integer.class);
				request.addProperty(Unip3);

				PropertyInfo Unip4 = new PropertyInfo();
				Unip4.setName("Action");
				Unip4.setValue("");
				Unip4.setType(String.class);
				request.addProperty(Unip4);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet makes ksoap2 build the envelope in the form that .NET web services
				// expect, including namespace-qualified parameters.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(
							SOAP_ACTION_GET_AUTH, envelope);

					// The string form of the reply is treated as an XML document and parsed again
					// with SAX below; the handler turns its elements into GetServiceRequestAuth
					// rows.
					envelope.getResponse();
					Log.v(" AUTH GET RESPONSE:", ""
							+ envelope.getResponse().toString());

					javax.xml.parsers.SAXParserFactory spf = javax.xml.parsers.SAXParserFactory
							.newInstance();
					javax.xml.parsers.SAXParser sp = spf.newSAXParser();
					org.xml.sax.XMLReader xr = sp.getXMLReader();
					// Do not resolve external entities from the response
					xr.setEntityResolver(new EntityResolver() {
						public InputSource resolveEntity(String publicId,
								String systemId) {
							return new InputSource(new StringReader(""));
						}
					});

					HanldlerGetServiceRequestAuth myXMLHandler = new HanldlerGetServiceRequestAuth();
					xr.setContentHandler(myXMLHandler);

					ByteArrayInputStream is = new ByteArrayInputStream(envelope
							.getResponse().toString().getBytes());
					InputSource inStream = new InputSource(is);
					xr.parse(inStream);

					// The handler's list replaces the field outright, so the list cleared in
					// onPreExecute is not the one the adapter reads after a successful parse.
					getServiceReqAuth = myXMLHandler.getGetServiceReqAuth();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					loadFailed = true;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				loadFailed = true;
			}
			return null;
		}

		// --after--
		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				// The adapter is attached only when rows exist. Otherwise the controls stay hidden
				// and the user is told there are no records, or that the load failed.
				if (getServiceReqAuth.size() > 0) {
					listView_ServiceRequestAuth
							.setAdapter(new AuthApprovelAdapter());
				} else {
					spinner_ReasonForRejection.setVisibility(View.GONE);
					spinner_ServiceRequestApprovel.setVisibility(View.GONE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), loadFailed ? "Unable to load approval details" : "No Records.",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Error" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	public class SubmitServiceRequestAuthHttpTask extends
			AsyncTask<Void, Void, Void> {
		// ======pre====

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestAuthorization.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		// ====params====
		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_SUBMIT_AUTH);
				// ServiceRequest_ID is sent twice, as Service_req_no and again as Object_id.
				PropertyInfo Unip = new PropertyInfo();
				Unip.setName("Service_req_no");
				Unip.setValue(ServiceRequest_ID);
				Unip.setType(Integer.class);
				request.addProperty(Unip);

				PropertyInfo Unip2 = new PropertyInfo();
				Unip2.setName("Approval_seq");
				// strSequenceNo comes from the row that AuthApprovelAdapter.getView matched last;
				// if no row matched, it is still the empty string.
				Unip2.setValue(strSequenceNo);
				Unip2.setType(Integer.class);
				request.addProperty(Unip2);

				PropertyInfo Unip3 = new PropertyInfo();
				Unip3.setName("Accepted_or_rejected");
				Unip3.setValue(bool_accept_reject);
				Unip3.setType(Integer.class);
				request.addProperty(Unip3);

				// CreateUser comes from the CreateUserSearch preference, User_Id from the USERTYPE
				// preference and Approved_by from Affected_Emp_Code.
				PropertyInfo Unip4 = new PropertyInfo();
				Unip4.setName("CreateUser");
				Unip4.setValue(Affected_Emp_Code_Search);
				Unip4.setType(String.class);
				request.addProperty(Unip4);

				PropertyInfo Unip5 = new PropertyInfo();
				Unip5.setName("Object_id");
				Unip5.setValue(ServiceRequest_ID);
				Unip5.setType(Integer.class);
				request.addProperty(Unip5);

				PropertyInfo Unip6 = new PropertyInfo();
				Unip6.setName("User_Id");
				Unip6.setValue(UserNameType);
				Unip6.setType(String.class);
				request.addProperty(Unip6);

				PropertyInfo Unip7 = new PropertyInfo();
				Unip7.setName("Comment");
				Unip7.setValue(strAuthRemarks);
				Unip7.setType(String.class);
				request.addProperty(Unip7);

				PropertyInfo Unip8 = new PropertyInfo();
				Unip8.setName("Wf_status");
				Unip8.setValue(3);
				Unip8.setType(Integer.class);
				request.addProperty(Unip8);

				PropertyInfo Unip9 = new PropertyInfo();
				Unip9.setName("Approved_by");
				Unip9.setValue(Affected_Emp_Code);
				Unip9.setType(Integer.class);
				request.addProperty(Unip9);

				PropertyInfo Unip10 = new PropertyInfo();
				Unip10.setName("Res_app_rej");
				// 0 for an approval; for a rejection, the id of the reason selected in the reason
				// spinner.
				Unip10.setValue(strServiceRequestReasonForRequest);
				Unip10.setType(Integer.class);
				request.addProperty(Unip10);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(
							SOAP_ACTION_SUBMIT_AUTH, envelope);
					// Stored as text so that onPostExecute can compare it with "true" and "false".
					response = envelope.getResponse().toString();
					Log.v(" AUTH Submit RESPONSE:", ""
							+ envelope.getResponse().toString());
				} catch (Exception e) {
					// With exception text stored here, onPostExecute matches neither "true" nor
					// "false" and shows the retry message.
					response = e.toString();
					Log.v("Error:", "" + response);
				}
			} catch (Exception e) {
			}
			return null;
		}

		// --after--
		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed while the call ran, the result is dropped and no
			// dialog is built on it; onDestroy has already dismissed the loading dialog.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// Only the exact replies "true" and "false" (trimmed, any case) open the result
			// dialog. Any other reply, including exception text stored by doInBackground, shows a
			// failure message and leaves the screen as it is, so the user can submit again. The
			// message follows the service reply, not bool_accept_reject.
			if (response.toString().trim().equalsIgnoreCase("true")) {
				approvalMgs = "Approval Accepted";
				dialogDisplayAuthorizationSumbitted();
			} else if (response.toString().trim().equalsIgnoreCase("false")) {
				approvalMgs = "Approval Rejected";
				dialogDisplayAuthorizationSumbitted();
			} else {
				Toast.makeText(getApplicationContext(), "Approval not submitted. Please try again",
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	public class GetAuthReasonForRejectedHttpTask extends
			AsyncTask<Void, Void, Void> {
		private boolean loadFailed;
		// ======pre====

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestAuthorization.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		// ====params====
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// GetResonApp_Reject is sent with no parameters; the same reason list is requested
				// for every service request.
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GETRESONAPP_REJECTED);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(
							SOAP_ACTION_GETRESONAPP_REJECTED,
							envelope);

					envelope.getResponse();
					Log.v("GET Reson For Rejected RESPONSE:", ""
							+ envelope.getResponse().toString());

					javax.xml.parsers.SAXParserFactory spf = javax.xml.parsers.SAXParserFactory
							.newInstance();
					javax.xml.parsers.SAXParser sp = spf.newSAXParser();
					org.xml.sax.XMLReader xr = sp.getXMLReader();
					// Do not resolve external entities from the response
					xr.setEntityResolver(new EntityResolver() {
						public InputSource resolveEntity(String publicId,
								String systemId) {
							return new InputSource(new StringReader(""));
						}
					});

					HanldlerServiceRequestGetReasonForRejected myXMLHandler = new HanldlerServiceRequestGetReasonForRejected();
					xr.setContentHandler(myXMLHandler);

					ByteArrayInputStream is = new ByteArrayInputStream(envelope
							.getResponse().toString().getBytes());
					InputSource inStream = new InputSource(is);
					xr.parse(inStream);

					// On success the handler's list replaces reasonForRejected. On failure the
					// earlier list stays, and onPostExecute shows it again if it is not empty.
					reasonForRejected = myXMLHandler.getReasonForRejected();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					loadFailed = true;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				loadFailed = true;
			}
			return null;
		}

		// --after--
		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				// A new adapter is built for each load, because MyAdapterGetReasonForRejected
				// ignores observers and the spinner would not otherwise see the list change.
				if (reasonForRejected.size() > 0) {
					MyAdapterGetReasonForRejected myadapter = new MyAdapterGetReasonForRejected(
							reasonForRejected);
					// This adapter's setDropDownViewResource does nothing; drop-down rows use the
					// spinner_radio layout through getDropDownView.
					myadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ReasonForRejection.setAdapter(myadapter);
				} else {
					Toast.makeText(getApplicationContext(), loadFailed ? "Unable to load reasons for rejection" : "No. data found.",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	public class EnqueWorkFlowHttpTask extends AsyncTask<Void, Void, Void> {
		// ======pre====
		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestAuthorization.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		// ====params====
		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_ENQUE_WORK_FLOW);

				// The request id and the affected user are sent as strings here, together with the
				// fixed order type, application name and initial state values.
				PropertyInfo Unip = new PropertyInfo();
				Unip.setName("ID");
				Unip.setValue(ServiceRequest_ID);
				Unip.setType(String.class);
				request.addProperty(Unip);

				PropertyInfo Unip2 = new PropertyInfo();
				Unip2.setName("affecteduser");
				Unip2.setValue(Affected_Emp_Code);
				Unip2.setType(String.class);
				request.addProperty(Unip2);

				PropertyInfo Unip3 = new PropertyInfo();
				Unip3.setName("order_type");
				Unip3.setValue(9);
				Unip3.setType(Integer.class);
				request.addProperty(Unip3);

				PropertyInfo Unip4 = new PropertyInfo();
				Unip4.setName("app_name");
				Unip4.setValue("IITSMART");
				Unip4.setType(String.class);
				request.addProperty(Unip4);

				PropertyInfo Unip5 = new PropertyInfo();
				Unip5.setName("workflow_id");
				// strWorkFlowId and strWorkFlowStatus come from GetWorkFlowStatusHttpTask. If this
				// task runs before that one has completed, both are sent as empty strings.
				Unip5.setValue(strWorkFlowId);
				Unip5.setType(String.class);
				request.addProperty(Unip5);

				PropertyInfo Unip6 = new PropertyInfo();
				Unip6.setName("status");
				Unip6.setValue(strWorkFlowStatus);
				Unip6.setType(Integer.class);
				request.addProperty(Unip6);

				PropertyInfo Unip7 = new PropertyInfo();
				Unip7.setName("wo_initialize");
				Unip7.setValue("Started");
				Unip7.setType(String.class);
				request.addProperty(Unip7);

				PropertyInfo Unip8 = new PropertyInfo();
				Unip8.setName("create_user");
				Unip8.setValue(TELLEVIA_User_Type);
				Unip8.setType(String.class);
				request.addProperty(Unip8);

				PropertyInfo Unip9 = new PropertyInfo();
				Unip9.setName("Event");
				// Event carries ManagerApprovalYes or ManagerApprovalNo from the approval spinner,
				// or the empty string if no position was reported.
				Unip9.setValue(strManagerApproval);
				Unip9.setType(String.class);
				request.addProperty(Unip9);

				PropertyInfo Unip10 = new PropertyInfo();
				Unip10.setName("language");
				Unip10.setValue("english");
				Unip10.setType(String.class);
				request.addProperty(Unip10);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(
							SOAP_ACTION_ENQUE_WORK_FLOW, envelope);
					response = envelope.getResponse().toString();
					Log.v(" AUTH Submit RESPONSE:", ""
							+ envelope.getResponse().toString());
				} catch (Exception e) {
					response = e.toString();
					Log.v("Error:", "" + response);
				}
			} catch (Exception e) {
			}
			return null;
		}

		// --after--
		@Override
		protected void onPostExecute(Void result) {
			// Only the progress dialog is closed here; the reply stays in response and nothing on
			// screen changes.
			dialog_loading.cancel();
			Log.v("on post execute", "post execute+++");
		}
	}

	public class GetWorkFlowStatusHttpTask extends AsyncTask<Void, Void, Void> {
		// ======pre====
		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestAuthorization.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		// ====params====
		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GET_WORKFLOW_ID_STATUS);
				PropertyInfo Unip = new PropertyInfo();
				Unip.setName("service_req_no");
				// GetWorkFlowId_Status takes only the request id; its reply is parsed into
				// ServiceRequestGetWorkFlowIdStatus rows.
				Unip.setValue(ServiceRequest_ID);
				Unip.setType(Integer.class);
				request.addProperty(Unip);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(
							SOAP_ACTION_GET_WORKFLOW_ID_STATUS,
							envelope);

					envelope.getResponse();
					Log.v("GET WorkFlow Status RESPONSE:", ""
							+ envelope.getResponse().toString());

					javax.xml.parsers.SAXParserFactory spf = javax.xml.parsers.SAXParserFactory
							.newInstance();
					javax.xml.parsers.SAXParser sp = spf.newSAXParser();
					org.xml.sax.XMLReader xr = sp.getXMLReader();
					// Do not resolve external entities from the response
					xr.setEntityResolver(new EntityResolver() {
						public InputSource resolveEntity(String publicId,
								String systemId) {
							return new InputSource(new StringReader(""));
						}
					});

					HanldlerActivityGetWorkFlow myXMLHandler = new HanldlerActivityGetWorkFlow();
					xr.setContentHandler(myXMLHandler);

					ByteArrayInputStream is = new ByteArrayInputStream(envelope
							.getResponse().toString().getBytes());
					InputSource inStream = new InputSource(is);
					xr.parse(inStream);

					getWorkFlow_Id_Status = myXMLHandler
							.getGetWorkFlow_Id_Status();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
			}
			return null;
		}

		// --after--
		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				// Only the first parsed row is used. An empty list throws
				// IndexOutOfBoundsException, which is caught and printed, so the earlier id and
				// status stay in place.
				service_request_GetWorkFlowIdStatus = getWorkFlow_Id_Status
						.get(0);
				strWorkFlowStatus = service_request_GetWorkFlowIdStatus
						.getWorflow_status().toString();
				strWorkFlowId = service_request_GetWorkFlowIdStatus
						.getWorkflow_id().toString();

				Log.v("WorkFlow Status:", "" + strWorkFlowStatus);
				Log.v("WorkFlow ID:", "" + strWorkFlowId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnServiceRequestAuthSubmit) {
			strAuthRemarks = edt_ServiceRequestAuthRemarks.getText()
					.toString();

			// The length check does not trim, so remarks made only of spaces count as entered; for
			// example, "  " has length 2 and is submitted.
			if (strAuthRemarks.length() > 0) {
				new SubmitServiceRequestAuthHttpTask().execute();
			} else {
				Toast.makeText(getApplicationContext(), "Enter Comment",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Drives the approval-history list. Besides building rows, getView decides whether this user
	 * may act and records the sequence number that the submit task sends.
	 */
	public class AuthApprovelAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return getServiceReqAuth.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the row object, so callers must read
			// getServiceReqAuth for the data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on every call; convertView is not reused.
			View v = mInflater.inflate(R.layout.service_request_auth, null);

			TextView txtApproverlSequence = (TextView) v
					.findViewById(R.id.txtApproverlSequence);
			TextView txtApprover = (TextView) v.findViewById(R.id.txtApprover);
			TextView txtAction = (TextView) v.findViewById(R.id.txtAction);
			TextView txtWorkflowStatus = (TextView) v
					.findViewById(R.id.txtWorkflowStatus);
			TextView txtManagerEmpCode = (TextView) v
					.findViewById(R.id.txtManagerEmpCode);
			TextView txtReasonRejection = (TextView) v
					.findViewById(R.id.txtReasonRejection);

			LinearLayout llReasonForRejection = (LinearLayout) v
					.findViewById(R.id.llReasonForRejection);
			llReasonForRejection.setVisibility(View.GONE);

			GetServiceRequestAuth service_request_auth = getServiceReqAuth
					.get(position);
			txtApproverlSequence.setText("#"
					+ service_request_auth.getApprover_sequence());
			txtApprover.setText(service_request_auth.getApprover());
			txtAction.setText(service_request_auth.getAction());
			txtWorkflowStatus.setText(service_request_auth.getWorkflow_status());
			txtManagerEmpCode
					.setText(service_request_auth.getManager_empcode());
			// "NIL" in any case marks a row with no rejection reason. A null reason would throw
			// NullPointerException here.
			if (service_request_auth.getReason_Rejetion().equalsIgnoreCase(
					"NIL")) {
				llReasonForRejection.setVisibility(View.GONE);
			} else {
				llReasonForRejection.setVisibility(View.VISIBLE);
				txtReasonRejection.setText(service_request_auth
						.getReason_Rejetion());
			}

			// "Send For Approval" must match exactly after trimming, while "Waiting For Terminate"
			// below is compared ignoring case; either state marks a row waiting for an approver.
			if (service_request_auth.getWorkflow_status().toString().trim()
					.equals("Send For Approval")) {
				strManagerCode = service_request_auth.getManager_empcode()
						.toString().trim();
				Log.v("Manager Code Testing:", "" + strManagerCode);
				Log.v("Sequence No Testing:", "" + strManagerCode);
				// The user may act if their employee code equals the row's trimmed manager code,
				// or if their user type is ADMIN or SmartAdmin in any case. For example,
				// Affected_Emp_Code "1024" matches a manager code of " 1024 ".
				if ((Affected_Emp_Code.toString()
						.equalsIgnoreCase(strManagerCode))
						|| (TELLEVIA_User_Type.toString()
								.equalsIgnoreCase("ADMIN"))
						|| (TELLEVIA_User_Type.toString()
								.equalsIgnoreCase("SmartAdmin"))) {
					// getView runs for each row as it is displayed, so the last matching row drawn
					// sets strSequenceNo; scrolling can redraw rows and set it again.
					strSequenceNo = service_request_auth.getApprover_sequence()
							.toString();
					spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
					// A closed request hides the controls again, even for a permitted approver.
					if (ServiceRequest_Status.equalsIgnoreCase("Closed")) {
						spinner_ReasonForRejection.setVisibility(View.GONE);
						spinner_ServiceRequestApprovel.setVisibility(View.GONE);
						edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
						btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					}
				}
			} else if (service_request_auth.getWorkflow_status().toString()
					.trim().equalsIgnoreCase("Waiting For Terminate")) {
				strManagerCode = service_request_auth.getManager_empcode()
						.toString().trim();
				Log.v("Manager Code Testing:", "" + strManagerCode);
				Log.v("Sequence No Testing:", "" + strManagerCode);
				if ((Affected_Emp_Code.toString()
						.equalsIgnoreCase(strManagerCode))
						|| (TELLEVIA_User_Type.toString()
								.equalsIgnoreCase("ADMIN"))
						|| (TELLEVIA_User_Type.toString()
								.equalsIgnoreCase("SmartAdmin"))) {
					strSequenceNo = service_request_auth.getApprover_sequence()
							.toString();
					spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
					if (ServiceRequest_Status.equalsIgnoreCase("Closed")) {
						spinner_ReasonForRejection.setVisibility(View.GONE);
						spinner_ServiceRequestApprovel.setVisibility(View.GONE);
						edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
						btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					}
				}
			}

			return v;
		}

	}

	/**
	 * Implements SpinnerAdapter directly. Observer registration is ignored, so a change in data
	 * shows only when a new adapter is set on the spinner.
	 */
	private class MyAdapterGetReasonForRejected implements SpinnerAdapter {

		List<ServiceRequestGetReasonForRejected> data;

		public MyAdapterGetReasonForRejected(
				List<ServiceRequestGetReasonForRejected> data) {
			// Keeps the reference it is given; the list is not copied.
			this.data = data;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Drop-down rows are built exactly like the closed spinner view, from the
			// spinner_radio layout.
			return getView(position, convertView, parent);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = mInflater.inflate(R.layout.spinner_radio, null);
			// Each call overwrites this field with the row just built.
			txtViewtReasonForRejected = (TextView) v
					.findViewById(R.id.txtBusiness);

			// Rows are read from reasonForRejected, not from data; the two are the same list when
			// the adapter is built by GetAuthReasonForRejectedHttpTask.
			ServiceRequestGetReasonForRejected service_request_reason_for_rejected = reasonForRejected
					.get(position);
			txtViewtReasonForRejected
					.setText(service_request_reason_for_rejected
							.getReason_for_rejection());
			return v;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public int getViewTypeCount() {
			return 1;
		}

		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Always reports false, even for an empty list; the reason task builds this adapter only
		 * when the list has rows.
		 */
		public boolean isEmpty() {
			return false;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

	}

	/**
	 * Modal result dialog. Because it is not cancelable, only its OK button closes it.
	 */
	private void dialogDisplayAuthorizationSumbitted() {
		dialog_att = new Dialog(ServiceRequestAuthorization.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtDialogIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		txtDialogIncidentId.setText(approvalMgs);

		// On OK go back to the modules screen
		btnDialogOk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// With CLEAR_TOP, an existing instance of ITSM_Modules_New in the task is brought
				// forward, and the activities above it, this one among them, are finished.
				Intent intent = new Intent(getApplicationContext(),
						ITSM_Modules_New.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				// The dialog is cancelled after the launch, so its window closes before this
				// activity goes away.
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}
}
