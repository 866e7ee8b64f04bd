/*
 * Loads the resolutions recorded for one release and shows them in a list, and holds the code to
 * accept or reject a resolution. onCreate reads the server address, user type, release id and
 * status, and several user and employee codes from shared preference files, decides whether the
 * add button shows, wires list clicks to a detail screen, then starts
 * GetIncidentResolutionHttpTask. That task calls a SOAP operation, parses the XML reply with a SAX
 * handler into incidentEmpResolution, and the adapter renders that list. The accept and reject
 * paths set shared fields (bool_accept_reject, strReasonForRejection) and run
 * UpdateResolutionAccept_Reject, whose parsed reply picks the text of a result dialog that returns
 * to ReleaseDetails.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerIncident_EmployeeResolution;
import com.tellevia.advance.incident.XmlHandler.Hanldler_Accept_RejectedResolution;
import com.tellevia.advance.incident.utils.IncidentsAcceptRejectResolutionDetails;
import com.tellevia.advance.incident.utils.IncidentsEmployeeResolutionDetails;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Fields carry state between onCreate, the two AsyncTasks and the adapter; background work and UI
 * callbacks communicate only through them.
 */
public class ReleaseResolutionDetails extends Activity {

	private Button btnactivity, btnRedflag, btnAccepted, btnRejected;
	/**
	 * dialog_loading is reassigned by each task's onPreExecute, so onDestroy can only dismiss the
	 * most recently created loading dialog.
	 */
	Dialog dialog_loading, dialog_resolution;
	SharedPreferences sp_url;
	private String Release_ID, Affected_Emp_Code, Contact_Code, strUserName,
			TELLEVIA_User_Type, UserNameType, Affected_Emp_Code_Search,
			Incident_Status;
	/**
	 * Endpoint used by both HttpTransportSE instances; it falls back to "iit" when the ConnectURL
	 * preference was never saved.
	 */
	public String SOAP_ADDRESS;
	ProgressDialog pd_a, pd, pd_b, pd_status_chng, pd_resolution;
	/**
	 * bool_accept_reject is sent as Sol_accepted_or_rejected: the accept icon sets it to 1, the
	 * rejection dialog sets it to 0.
	 */
	int RejectedCount, count, bool_accept_reject, inte_accept_reject;
	String service_req_summary = "", service_req_solution = "";
	TextView txtCount, tv1;
	/**
	 * strReasonForRejection is filled from the rejection dialog and sent as the Solution parameter
	 * on every update request, accept included, carrying whatever value it last held.
	 */
	String strResponse, strStatus, strReasonForRejection;
	private Dialog dialog_att;
	private static Spinner spinner_EmployeeResolution;
	EditText edtReason;
	EditText edt_summary, edt_solution;
	/**
	 * Set in the load task's background thread when any exception occurs; onPostExecute reads it
	 * to tell a failed load from an empty result.
	 */
	boolean loadFailed;

	/**
	 * Each operation name is paired with its SOAP action; the action is passed to call() and the
	 * name builds the SoapObject.
	 */
	final public String SOAP_ACTION_RES_SUMMARY = "http://tempuri.org/GetResolutionSummary";
	final public String OPERATION_NAME_RES_SUMMARY = "GetResolutionSummary";

	final public String SOAP_ACTION_ACCEPT_REJETC = "http://tempuri.org/UpdateReleaseAcceptRejectResolution";
	final public String OPERATION_NAME_ACCEPT_REJECT = "UpdateReleaseAcceptRejectResolution";

	final public String NAMESPACE = "http://tempuri.org/";

	/**
	 * Replaced wholesale by the handler's list after a successful parse rather than appended to;
	 * the load task clears it first.
	 */
	private List<IncidentsEmployeeResolutionDetails> incidentEmpResolution = new ArrayList<IncidentsEmployeeResolutionDetails>();

	private List<IncidentsAcceptRejectResolutionDetails> incidentAcceptRejectResolution = new ArrayList<IncidentsAcceptRejectResolutionDetails>();
	
	private String strCurrentDate = null, spinner_text;

	private ListView listView_ViewResolSummary;

	String accept = "Accept", reject = "Reject";

	/**
	 * strRejectMessage is the text of the result dialog; UpdateResolutionAccept_Reject overwrites
	 * it before every dialogDisplayResolution call.
	 */
	String strRejectMsg = "Resolution Rejected", strAcceptMsg = "Resolution Accepted", strRejectMessage = "Your resolution has been updated successfully", strSurveyMessage = "Please provide your feedback", strRejectedCount = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incident_resolution_details);

		// Replaces the action bar title with a custom layout holding the title, survey text, count
		// and add button.
		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_queries_details);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView mytext = (TextView) findViewById(R.id.mytext);
		tv1 = (TextView) findViewById(R.id.mytxtSurvey);
		mytext.setText("Resolution");
		tv1.setText("Survey");
		btnactivity = (Button) findViewById(R.id.btnPopup);

		tv1.setVisibility(View.GONE);
		txtCount = (TextView) findViewById(R.id.txtCount);

		// get SOAP_ADDRESS from prefrs
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Every preference read below uses "iit" as its default, so a missing key yields that
		// literal rather than null.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// get Usertype from prefrs
		SharedPreferences sp_usertype = getSharedPreferences("TELLEVIA_USERTYPE",
				MODE_PRIVATE);
		TELLEVIA_User_Type = sp_usertype.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		// get Incident id from prefrs
		SharedPreferences sp1 = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Release_ID = sp1.getString("spf_Inc_ID_Save", "iit");

		// get Incident Status  from prefrs
		SharedPreferences Sp_Incident_Status_Get = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		// Status comes from the same "Inc_ID" file as the release id, under a different key; it is
		// trimmed because it is compared with equalsIgnoreCase below.
		Incident_Status = Sp_Incident_Status_Get.getString("spf_Inc_Status_Save", "iit").trim();

		// get Affected Employee Code id from prefrs
		SharedPreferences sp2 = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp2.getString("Affected_Emp_Code_Save", "iit");

		// get User Name
		SharedPreferences sp_User_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_User_name.getString("UserType_Save", "iit");

		// get Search Employee Code id from prefrs
		SharedPreferences sp_emp_code = getSharedPreferences("CreateUserSearch",
				MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code.getString(
				"spf_CreateUserSearch_Save", "iit");

		// Get the value from user name prefrs
		SharedPreferences sp_username = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_username.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		// Getting COntact Code from Shared prefrs
		SharedPreferences sp_contact_code = getSharedPreferences("Inc_ContactCode",
				MODE_PRIVATE);
		Contact_Code = sp_contact_code.getString("Incident_ContactCode", "iit");
		Log.i("Contact Code : ", "" + Contact_Code);

		// Get current time and parse it into mm/dd/yyyy
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 0);
		strCurrentDate = dateFormat.format(cal.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);

		// The add button stays visible only when the status is Assigned, InProgress or Resolution
		// Rejected (any case) and the user type is not Employee; every other combination hides it.
		if (Incident_Status.equalsIgnoreCase("Assigned")
				|| Incident_Status.equalsIgnoreCase("InProgress")|| Incident_Status.equalsIgnoreCase("Resolution Rejected")) {
			if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")) {
				
				btnactivity.setVisibility(View.GONE);
				
			}else{
			// set : new resolution
			btnactivity = (Button) findViewById(R.id.btnPopup);
			btnactivity.setBackgroundResource(R.drawable.img_add);
			}
		}else
		{
			btnactivity.setVisibility(View.GONE);
		}

		// locate class: for navigate to new resolution
		btnactivity.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent myIntent = new Intent(getApplicationContext(),
						ReleaseNewResolution.class);
				startActivity(myIntent);
			}
		});

		listView_ViewResolSummary = (ListView) findViewById(R.id.listViewViewResolSummary);

		// positionClicked indexes incidentEmpResolution directly, which matches the rows because
		// the adapter draws that same list in order; each getter must return non-null since
		// toString() is called on it.
		listView_ViewResolSummary
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> unused,
							View viewClicked, int positionClicked, long l) {
						IncidentsEmployeeResolutionDetails incidentEmpResolution = ReleaseResolutionDetails.this.incidentEmpResolution
								.get(positionClicked);
						String resolutionSummary = incidentEmpResolution
								.getRes_incident_summary().toString();
						String resolutionDetail = incidentEmpResolution
								.getRes_incident_resolution().toString();
						String resolutionAddedBy = incidentEmpResolution
								.getRes_incident_addedby().toString();
						String resolutionId = incidentEmpResolution
								.getRes_incident_resolution_id().toString();
						String resolutionDate = incidentEmpResolution
								.getRes_incident_date().toString();
						String resolutionStatus = incidentEmpResolution
								.getRes_incident_status().toString();
						Intent myintent = new Intent(getApplicationContext(),
								ResolutionDetailsPage.class);
						// "4" matches the order_type value 4 that the summary request sends.
						myintent.putExtra("ordertype", "4");
						myintent.putExtra("summary", resolutionSummary);
						myintent.putExtra("detail", resolutionDetail);
						myintent.putExtra("added", resolutionAddedBy);
						myintent.putExtra("act_id", resolutionId);
						myintent.putExtra("status", resolutionStatus);
						myintent.putExtra("createdon", resolutionDate);
						startActivity(myintent);
					}
				});

		// Employee Resolution Summary Display - HTTP + AsyncTask
		new GetIncidentResolutionHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// Dismisses only a showing dialog so the activity does not close with a window still
		// attached.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows strRejectMessage in a non-cancelable dialog; OK is the only way out and it opens
	 * ReleaseDetails with CLEAR_TOP, which removes this activity when ReleaseDetails is already
	 * below it on the stack.
	 */
	private void dialogDisplayResolution() {

		dialog_att = new Dialog(ReleaseResolutionDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtDialogIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogIncidentId.setText(strRejectMessage);

		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnDialogOk.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				Intent intent = new Intent(getApplicationContext(),
						ReleaseDetails.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog_att.cancel();

			}
		});

		dialog_att.show();
	}

	/**
	 * Unlike the result dialog, this one stays cancelable by back press; the update only starts
	 * from OK.
	 */
	private void dialogDisplayReasonForRejection() {

		dialog_att = new Dialog(ReleaseResolutionDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_reason_for_rejection);

		edtReason = (EditText) dialog_att
				.findViewById(R.id.edtIncidentDescription);

		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk), btnCancel = (Button) dialog_att
				.findViewById(R.id.btnCancel);

		btnDialogOk.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Any non-empty text passes, including spaces; the dialog is dismissed before the
				// task starts so its onPreExecute can show the loading dialog.
				if (edtReason.length() > 0) {

					strReasonForRejection = edtReason.getText().toString();
					bool_accept_reject = 0;
					inte_accept_reject = 12;
					dialog_att.dismiss();
					new UpdateResolutionAccept_Reject().execute();

				} else {
					// setError marks the field and leaves the dialog open for another try.
					edtReason.setError("Enter Reason");

				}

			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Fetches the resolution list for Release_ID, parses it, and fills the list view or the
	 * empty-state text.
	 */
	private class GetIncidentResolutionHttpTask extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// empty the array
			incidentEmpResolution.clear();
			// Reset so a failure from an earlier run does not change this run's message.
			loadFailed = false;

			dialog_loading = new Dialog(ReleaseResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Non-cancelable, so the user waits for the request to finish or fail.
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				// Four parameters: the release id as Ticket_No, fixed file_type 2, fixed
				// order_type 4 and an empty DbName.
				final SoapObject request = new SoapObject(
						ReleaseResolutionDetails.this.NAMESPACE,
						ReleaseResolutionDetails.this.OPERATION_NAME_RES_SUMMARY);

				PropertyInfo pi_1 = new PropertyInfo();
				pi_1.setName("Ticket_No");
				pi_1.setValue(Release_ID);
				pi_1.setType(Integer.class);
				request.addProperty(pi_1);

				PropertyInfo pi_2 = new PropertyInfo();
				pi_2.setName("file_type");
				pi_2.setValue(2);
				pi_2.setType(Integer.class);
				request.addProperty(pi_2);

				PropertyInfo pi_3 = new PropertyInfo();
				pi_3.setName("order_type");
				pi_3.setValue(4);
				pi_3.setType(Integer.class);
				request.addProperty(pi_3);

				PropertyInfo pi_4 = new PropertyInfo();
				pi_4.setName("DbName");
				pi_4.setValue("");
				pi_4.setType(String.class);
				request.addProperty(pi_4);

				final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						org.ksoap2.SoapEnvelope.VER11);
				// dotNet is the ksoap2 setting for .NET-style services, affecting how parameters
				// are namespaced and encoded.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				final HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				// The inner catch covers transport and parse errors, the outer one request
				// construction; both set loadFailed, and either way the list stays empty from
				// onPreExecute.
				try {
					androidHttpTransport.call(
							ReleaseResolutionDetails.this.SOAP_ACTION_RES_SUMMARY,
							envelope);
					// Get the response
					envelope.getResponse();

					Log.v("RESPONSE DETAILS EMPLOYEE:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					// Create handler to handle XML Tags
					HanldlerIncident_EmployeeResolution myXMLHandler = new HanldlerIncident_EmployeeResolution();
					xmlR.setContentHandler(myXMLHandler);
					// The response's string form is itself an XML document; it is turned into
					// bytes with the platform default charset and parsed by the SAX handler.
					String xmlContent = envelope.getResponse().toString();

					InputStream is = new ByteArrayInputStream(xmlContent
							.getBytes());
					xmlR.parse(new InputSource(is));

					// Store the fetched items in the List
					ReleaseResolutionDetails.this.incidentEmpResolution = myXMLHandler
							.getIncidentEmpResolution();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;

				}
			} catch (Exception e) {
				loadFailed = true;

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Dismissed before any list work, so the dialog closes even if filling the list
			// throws.
			dialog_loading.cancel();

			try {

				// An empty list shows the message instead of setting an adapter; a failed call
				// shows a failure text rather than "No Resolution Found".
				if (ReleaseResolutionDetails.this.incidentEmpResolution.size() > 0) {

					ReleaseResolutionDetails.this.listView_ViewResolSummary
							.setAdapter(new GetResolutionSumm_Solution());

				} else {
					// Worked cases: an exception leaves the list empty with loadFailed true,
					// giving "Unable to load resolutions"; a parsed reply with zero rows gives "No
					// Resolution Found".
					txtCount.setText(loadFailed ? "Unable to load resolutions"
							: "No Resolution Found");
					txtCount.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Adapter for Employee Resolution Summary & Solution List Display
	 */
	private class GetResolutionSumm_Solution extends BaseAdapter {
		public GetResolutionSumm_Solution() {

		}

		/**
		 * Reads the field on each call, so it reflects whichever list was assigned last.
		 */
		public int getCount() {
			return incidentEmpResolution.size();
		}

		/**
		 * Returns the index itself; the click handler reads the list directly rather than using
		 * getItem.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Inflates a new row on every call instead of reusing convertView.
			LayoutInflater inflater = (LayoutInflater) ReleaseResolutionDetails.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View v = inflater.inflate(
					R.layout.request_resolution_display, null);

			ImageView accepted = (ImageView) v.findViewById(R.id.accepted);
			ImageView rejected = (ImageView) v.findViewById(R.id.rejected);
			ImageView red_flag_ = (ImageView) v.findViewById(R.id.red_flag_);
			// All three icons start hidden, and the branches below only hide them again.
			accepted.setVisibility(View.GONE);
			rejected.setVisibility(View.GONE);
			red_flag_.setVisibility(View.GONE);
			accepted.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Accept sends flag 1 immediately with no confirmation dialog.
					bool_accept_reject = 1;
					inte_accept_reject = 11;
					new UpdateResolutionAccept_Reject().execute();
				}
			});
			rejected.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Reject collects a reason first; the update task starts from that dialog's OK
					// button.
					dialogDisplayReasonForRejection();
				}
			});
			

			// Only the first row is checked: when the affected employee code equals the contact
			// code, or the user type is ADMIN, and the status is not Resolution Rejected, its
			// texts and strStatus are set here.
			if (position == 0) {
				if (Affected_Emp_Code.toString().equals(
						Contact_Code.toString())
						|| TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN")) {

					if (Incident_Status.equalsIgnoreCase("Resolution Rejected")) {

						// set : image view
						accepted.setVisibility(View.GONE);
						rejected.setVisibility(View.GONE);
						red_flag_.setVisibility(View.GONE);
					} else {
						TextView txtIncidentSummary = (TextView) v
								.findViewById(R.id.txtResolutionSummary);
						TextView txtIncidentSolution = (TextView) v
								.findViewById(R.id.txtResolutionSolution);

						IncidentsEmployeeResolutionDetails incidentEmpResolution = ReleaseResolutionDetails.this.incidentEmpResolution
								.get(position);
						txtIncidentSummary
								.setText(incidentEmpResolution
										.getRes_incident_summary());
						txtIncidentSolution
								.setText(incidentEmpResolution
										.getRes_incident_resolution());
						strStatus = incidentEmpResolution
								.getRes_incident_status();
						Log.d("Rejected Count", "" + RejectedCount);
						// set : image view
						accepted.setVisibility(View.GONE);
						rejected.setVisibility(View.GONE);

					}
				} else {

					if (Incident_Status.equalsIgnoreCase("Resolution Rejected")) {

						// set : image view
						accepted.setVisibility(View.GONE);
						rejected.setVisibility(View.GONE);
						red_flag_.setVisibility(View.GONE);
					}

				}
			} else
			{
				// set : image view
				accepted.setVisibility(View.GONE);
				rejected.setVisibility(View.GONE);
				red_flag_.setVisibility(View.GONE);
			}
		
			
			// Sets the texts for every row, including the first, which the branch above may
			// already have filled.
			TextView txtIncidentSummary = (TextView) v
					.findViewById(R.id.txtResolutionSummary);
			TextView txtIncidentSolution = (TextView) v
					.findViewById(R.id.txtResolutionSolution);

			IncidentsEmployeeResolutionDetails incidentEmpResolution = ReleaseResolutionDetails.this.incidentEmpResolution
					.get(position);
			txtIncidentSummary.setText(incidentEmpResolution
					.getRes_incident_summary());
			txtIncidentSolution.setText(incidentEmpResolution
					.getRes_incident_resolution());

			// Integer.parseInt throws if the count is not numeric; RejectedCount ends up holding
			// the count of whichever row was drawn last.
			strRejectedCount = incidentEmpResolution
					.getRes_incident_rejected_count().toString();
			RejectedCount = Integer.parseInt(strRejectedCount);

			Log.d("Rejected Count", "" + RejectedCount);

			return v;

		}
	}

	/**
	 * Sends the accept or reject decision and shows a dialog chosen by the server's reply.
	 */
	private class UpdateResolutionAccept_Reject extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ReleaseResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				final SoapObject request = new SoapObject(
						ReleaseResolutionDetails.this.NAMESPACE,
						ReleaseResolutionDetails.this.OPERATION_NAME_ACCEPT_REJECT);

				// Five parameters: release number, the 1/0 decision, Affected_Emp_Code_Search as
				// create_user, UserNameType as user_id, and the reason text as Solution.
				PropertyInfo pi_1 = new PropertyInfo();
				pi_1.setName("Release_no");
				pi_1.setValue(Release_ID);
				pi_1.setType(Integer.class);
				request.addProperty(pi_1);

				PropertyInfo pi_2 = new PropertyInfo();
				pi_2.setName("Sol_accepted_or_rejected");
				pi_2.setValue(bool_accept_reject);
				pi_2.setType(Integer.class);
				request.addProperty(pi_2);

				PropertyInfo pi_3 = new PropertyInfo();
				pi_3.setName("create_user");
				pi_3.setValue(Affected_Emp_Code_Search);
				pi_3.setType(Integer.class);
				request.addProperty(pi_3);

				PropertyInfo pi_4 = new PropertyInfo();
				pi_4.setName("user_id");
				pi_4.setValue(UserNameType);
				pi_4.setType(String.class);
				request.addProperty(pi_4);

				PropertyInfo pi_5 = new PropertyInfo();
				pi_5.setName("Solution");
				pi_5.setValue(strReasonForRejection);
				pi_5.setType(String.class);
				request.addProperty(pi_5);

				Log.v("All Soap Values", "" + request);

				final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						org.ksoap2.SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				final HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				// Errors are only logged here; incidentAcceptRejectResolution is not reassigned,
				// so onPostExecute works from its current contents.
				try {
					androidHttpTransport.call(
							ReleaseResolutionDetails.this.SOAP_ACTION_ACCEPT_REJETC,
							envelope);
					// Get the response
					envelope.getResponse();

					Log.v("RESPONSE Incident Create:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					// Create handler to handle XML Tags
					Hanldler_Accept_RejectedResolution myXMLHandler = new Hanldler_Accept_RejectedResolution();
					xmlR.setContentHandler(myXMLHandler);
					String xmlContent = envelope.getResponse().toString();

					InputStream is = new ByteArrayInputStream(xmlContent
							.getBytes());
					xmlR.parse(new InputSource(is));

					// Store the fetched items in the List
					ReleaseResolutionDetails.this.incidentAcceptRejectResolution = myXMLHandler
							.getIncidentAccetpRejectResolution();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());

				}
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Skips all UI work once the activity is destroyed, since showing a dialog then would
			// fail.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();

			// a failed request leaves the list empty: report it as not updated
			if (ReleaseResolutionDetails.this.incidentAcceptRejectResolution.isEmpty()) {
				strResponse = "";
			} else {
				IncidentsAcceptRejectResolutionDetails incidentEmpResolution = ReleaseResolutionDetails.this.incidentAcceptRejectResolution
						.get(0);
				strResponse = incidentEmpResolution.getRes_incident_true();
				// Stores the reply's rejected count in the same field the adapter writes while
				// drawing rows.
				strRejectedCount = incidentEmpResolution
						.getRes_incident_rejected_count().toString();
			}

			// Case-insensitive match: "$false$0$" shows Resolution Rejected, "$true$1$" shows
			// Resolution Accepted, and any other value, including the empty string set above,
			// shows the not-updated text.
			if (strResponse.equalsIgnoreCase("$false$0$")) {

				strRejectMessage = "Resolution Rejected";
				dialogDisplayResolution();

			} else if (strResponse.equalsIgnoreCase("$true$1$")) {

				strRejectMessage = "Resolution Accepted";
				dialogDisplayResolution();

			} else {
				strRejectMessage = "Resolution has been not updated";
				dialogDisplayResolution();

			}

			Log.v("on post execute", "post execute+++");
		}
	}

}
