/*
 * Shows the resolutions recorded for one incident and lets the incident's contact or an admin
 * accept or reject the latest one. onCreate reads the incident id, status, user type, employee
 * codes and service address from several SharedPreferences files, then starts a SOAP task that
 * parses the resolution summary into incidentEmpResolution, which the list adapter and item clicks
 * read by position. The accept and reject paths set shared fields before starting the update task.
 * That task's onPostExecute picks the text for a result dialog whose OK button returns to
 * IncidentDetails. Both tasks share dialog_loading, which onDestroy also dismisses.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class IncidentResolutionDetails extends Activity {

	/**
	 * strResponse holds the result code from the update call; strStatus takes the status of row 0
	 * when that row shows the accept and reject icons.
	 */
	String strResponse, strStatus;
	int count;
	private Button btnRedflag;
	private Button btnAccepted;
	private Button btnRejected;
	private Button btnactivity;

	private String Incident_ID, Affected_Emp_Code, Affected_Emp_Code_Search,
			UserNameType, Incident_Status, Contact_Code;
	private String TELLEVIA_User_Type;
	/**
	 * getView overwrites this for each row it binds, so it holds the rejected count of the last
	 * row drawn.
	 */
	int RejectedCount;
	/**
	 * Read from the ConnectURL preferences in onCreate; both SOAP tasks post to this address.
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION_RES_SUMMARY = "http://tempuri.org/GetResolutionSummary";

	public final String OPERATION_NAME_RES_SUMMARY = "GetResolutionSummary";

	public final String SOAP_ACTION_ACCEPT_REJETC = "http://tempuri.org/GetUpdateResolution";

	public final String OPERATION_NAME_ACCEPT_REJECT = "GetUpdateResolution";

	public final String NAMESPACE = "http://tempuri.org/";

	private ListView listView_ViewResolSummary;

	/**
	 * The fetch task replaces this list with the parser's result; the adapter and the item click
	 * handler index into whatever list the field holds at that moment.
	 */
	private List<IncidentsEmployeeResolutionDetails> incidentEmpResolution = new ArrayList<IncidentsEmployeeResolutionDetails>();

	/**
	 * Replaced only by a successful parse in the update task; onPostExecute reads only its first
	 * element.
	 */
	private List<IncidentsAcceptRejectResolutionDetails> incidentAcceptRejectResolution = new ArrayList<IncidentsAcceptRejectResolutionDetails>();

	ProgressDialog pd_resolution, pd, pd_a, pd_b, pd_status_chng;

	private Dialog dialog_att;

	/**
	 * bool_accept_reject is sent as Sol_accepted_or_rejected, with 1 set on accept and 0 on
	 * reject; each path sets it just before starting the update task.
	 */
	int bool_accept_reject, inte_accept_reject;

	/**
	 * Set only by the rejection dialog and sent as the Solution parameter; the accept path sends
	 * whatever it already holds, which is null until a reason has been entered.
	 */
	String strReasonForRejection;

	String service_req_summary = "", service_req_solution = "";

	EditText edtReason;

	private static Spinner spinner_EmployeeResolution;
	private String strCurrentDate = null;
	private String spinner_text, strUserName;

	String accept = "Accept";

	String reject = "Reject";

	String strRejectMsg = "Resolution Rejected", strAcceptMsg = "Resolution Accepted"; 
	
	/**
	 * strRejectMessage is the text dialogDisplayResolution shows; the update task overwrites it
	 * before each display.
	 */
	String strRejectMessage = "Your resolution has been updated successfully", strSurveyMessage = "Please provide your feedback";

	EditText edt_summary, edt_solution;

	Dialog dialog_resolution;

	SharedPreferences sp_url;

	String strRejectedCount = "0";

	TextView tv1;

	/**
	 * Both tasks assign a new loading dialog to this one field, so it always refers to the most
	 * recently created dialog.
	 */
	Dialog dialog_loading;

	TextView txtCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.incident_resolution_details);

		ActionBar actionb = getActionBar();
		actionb.setCustomView(R.layout.action_bar_queries_details);
		actionb.setDisplayShowTitleEnabled(false);
		actionb.setDisplayShowCustomEnabled(true);

		TextView txt = (TextView) findViewById(R.id.mytext);
		tv1 = (TextView) findViewById(R.id.mytxtSurvey);
		txt.setText("Resolution");
		tv1.setText("Survey");

		btnactivity = (Button) findViewById(R.id.btnPopup);

		tv1.setVisibility(View.GONE);

		txtCount = (TextView) findViewById(R.id.txtCount);

		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Each preference read falls back to "iit" when its key is missing; the address is trimmed
		// before ksoap2 uses it as a URL.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences pref_Mode_Type = getSharedPreferences(
				"TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = pref_Mode_Type.getString("TELLEVIA_USERTYPE_SAVE",
				"iit");

		SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID",
				Context.MODE_PRIVATE);
		Incident_ID = sp_Inc_ID.getString("spf_Inc_ID_Save", "iit");

		// The status is trimmed because the visibility rules below compare it with
		// equalsIgnoreCase, where a trailing space would fail every match.
		Incident_Status = sp_Inc_ID.getString("spf_Inc_Status_Save", "iit")
				.trim();

		SharedPreferences pref_Emp_Code = getSharedPreferences(
				"Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = pref_Emp_Code.getString("Affected_Emp_Code_Save",
				"iit");

		SharedPreferences sp_UserName_Type = getSharedPreferences("USERTYPE",
				Context.MODE_PRIVATE);
		UserNameType = sp_UserName_Type.getString("UserType_Save", "iit");

		SharedPreferences sp_UserName_Type_Search = getSharedPreferences(
				"CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_UserName_Type_Search.getString(
				"spf_CreateUserSearch_Save", "iit");

		SharedPreferences sp_USERNAME = getSharedPreferences("USERNAME",
				Context.MODE_PRIVATE);
		strUserName = sp_USERNAME.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		SharedPreferences sp = getSharedPreferences("Inc_ContactCode",
				Context.MODE_PRIVATE);
		Contact_Code = sp.getString("Incident_ContactCode", "iit");

		Log.i("Contact Code : ", "" + Contact_Code);

		@SuppressLint("SimpleDateFormat")
		DateFormat dtf = new SimpleDateFormat(("MM/dd/yyyy"));
		Calendar c1 = Calendar.getInstance();
		// Adding zero days leaves the current date, which is formatted as MM/dd/yyyy into
		// strCurrentDate.
		c1.add(Calendar.DATE, 0);
		strCurrentDate = dtf.format(c1.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);

		// The add button stays visible only when the status is InProgress or Resolution Rejected
		// and the user type is neither Employee nor EmployeeManager. For example, status
		// "inprogress" with type "Admin" shows it, because the checks ignore case; every other
		// combination hides it.
		if (Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Resolution Rejected")) {
			if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")
					|| TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager")) {
				btnactivity.setVisibility(View.GONE);
			}
			else{
				btnactivity = (Button) findViewById(R.id.btnPopup);
				btnactivity.setBackgroundResource(R.drawable.img_add);
			}

		} else {
			btnactivity.setVisibility(View.GONE);
		}

		// The listener is attached even when the button is hidden, but a GONE view receives no
		// clicks.
		btnactivity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inQueriesDetails = new Intent(getApplicationContext(),
						IncidentOpenResolution.class);
				startActivity(inQueriesDetails);

			}
		});

		listView_ViewResolSummary = (ListView) findViewById(R.id.listViewViewResolSummary);

		// A tapped row's fields are passed as string extras to ResolutionDetailsPage, with
		// ordertype fixed at "1".
		listView_ViewResolSummary
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						IncidentsEmployeeResolutionDetails incidentEmployeeResolutionDetails = incidentEmpResolution
								.get(position);

						String strActSum = incidentEmployeeResolutionDetails
								.getRes_incident_summary().toString();
						String strActSol = incidentEmployeeResolutionDetails
								.getRes_incident_resolution().toString();
						String strActAddedby = incidentEmployeeResolutionDetails
								.getRes_incident_addedby().toString();
						String strActID = incidentEmployeeResolutionDetails
								.getRes_incident_resolution_id().toString();
						String strActCreatedon = incidentEmployeeResolutionDetails
								.getRes_incident_date().toString();
						String strActStatus = incidentEmployeeResolutionDetails
								.getRes_incident_status().toString();
						String strActionReasonRejection = incidentEmployeeResolutionDetails
								.getRes_incident_reason_reject().toString();

						Intent in = new Intent(getApplicationContext(),
								ResolutionDetailsPage.class);

						in.putExtra("ordertype", "1");
						in.putExtra("summary", strActSum);
						in.putExtra("detail", strActSol);
						in.putExtra("added", strActAddedby);
						in.putExtra("act_id", strActID);
						in.putExtra("status", strActStatus);
						in.putExtra("createdon", strActCreatedon);
						in.putExtra("reasonRejection", strActionReasonRejection);
						startActivity(in);

					}
				});
		// The fetch starts last so that the list view exists when onPostExecute sets its adapter.
		new GetIncidentResolutionHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// Closes a loading dialog that is still showing if the activity is destroyed mid-task, so
		// the dialog is not left attached to a finished activity's window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows strRejectMessage in a dialog that cannot be dismissed with Back. OK opens
	 * IncidentDetails with CLEAR_TOP, which brings an existing instance forward and finishes the
	 * activities above it, this one included.
	 */
	private void dialogDisplayResolution() {
		dialog_att = new Dialog(IncidentResolutionDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtIncID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		txtIncID.setText(strRejectMessage);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(getApplicationContext(),
						IncidentDetails.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	/**
	 * Reuses the dialog_att field, so only the most recent dialog built here or in
	 * dialogDisplayResolution is reachable through it.
	 */
	private void dialogDisplayReasonForRejection() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_reason_for_rejection);

		edtReason = (EditText) dialog_att
				.findViewById(R.id.edtIncidentDescription);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnCancel);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any non-empty text is accepted, whitespace included; empty text shows an inline
				// error and leaves the dialog open.
				if (edtReason.length() > 0) {
					strReasonForRejection = edtReason.getText().toString();

					// The fields are set before execute because the update task reads them in the
					// background when it builds its request.
					bool_accept_reject = 0;
					inte_accept_reject = 12;
					dialog_att.dismiss();
					new UpdateResolutionAccept_Reject().execute();

				} else {
					edtReason.setError("Enter Reason");
				}

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	/**
	 * Fetches the resolution summary for Incident_ID and fills incidentEmpResolution; loadFailed,
	 * set in the background, lets onPostExecute tell a failed load from an empty result.
	 */
	private class GetIncidentResolutionHttpTask extends
			AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {

			// The list is cleared before the call. If the call or the parse fails, it stays empty
			// and a load failure is shown rather than stale rows.
			incidentEmpResolution.clear();

			dialog_loading = new Dialog(IncidentResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Back cannot dismiss the loading dialog. Only onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_RES_SUMMARY);

				PropertyInfo pi_TicketNo = new PropertyInfo();
				pi_TicketNo.setName("Ticket_No");
				pi_TicketNo.setValue(Incident_ID);
				// Ticket_No, file_type and order_type are declared as Integer; file_type 2 and
				// order_type 1 are fixed values for every request.
				pi_TicketNo.setType(Integer.class);
				request.addProperty(pi_TicketNo);

				PropertyInfo pi_file_type = new PropertyInfo();
				pi_file_type.setName("file_type");
				pi_file_type.setValue(2);
				pi_file_type.setType(Integer.class);
				request.addProperty(pi_file_type);

				PropertyInfo pi_order_type = new PropertyInfo();
				pi_order_type.setName("order_type");
				pi_order_type.setValue(1);
				pi_order_type.setType(Integer.class);
				request.addProperty(pi_order_type);

				PropertyInfo pi_DbName = new PropertyInfo();
				pi_DbName.setName("DbName");
				pi_DbName.setValue("");
				pi_DbName.setType(String.class);
				request.addProperty(pi_DbName);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// With dotNet set, ksoap2 writes the parameters in the service namespace in the
				// form .NET web services expect.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {

					androidHttpTransport.call(SOAP_ACTION_RES_SUMMARY,
							envelope);

					// The string form of the returned result is taken as XML text and parsed
					// below.
					Object response = envelope.getResponse();

					Log.v("RESPONSE DETAILS EMPLOYEE:", ""
							+ response.toString());

					XMLReader parser = SAXParserFactory.newInstance()
							.newSAXParser().getXMLReader();
					// With external general and parameter entities turned off, the parser does not
					// resolve references to outside resources while reading the response.
					parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

					HanldlerIncident_EmployeeResolution incidentResolutionXMLParser = new HanldlerIncident_EmployeeResolution();

					parser.setContentHandler(incidentResolutionXMLParser);

					ByteArrayInputStream sb = new ByteArrayInputStream(
							response.toString().getBytes());

					parser.parse(new InputSource(sb));

					// The field now points at the handler's list, and the adapter created in
					// onPostExecute reads through this field.
					incidentEmpResolution = incidentResolutionXMLParser
							.getIncidentEmpResolution();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {

					Log.v("Error:", "" + e.toString());
					// The inner catch covers the transport call and the parse, the outer one
					// covers building the request, and both mark the load as failed. For example,
					// an unreachable address sets loadFailed, and the empty list then leads to
					// "Unable to load resolutions".
					loadFailed = true;

				}

			} catch (Exception e) {
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The loading dialog is closed first so it goes away whichever branch follows.
			dialog_loading.cancel();

			try {
				// The adapter is set only when there are rows; otherwise txtCount shows the
				// failure or empty message instead.
				if (incidentEmpResolution.size() > 0) {
					GetResolutionSumm_Solution getActSumSol = new GetResolutionSumm_Solution();
					listView_ViewResolSummary.setAdapter(getActSumSol);
				}

				else {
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
	 * Binds each resolution's summary and solution text, and on row 0 shows the accept, reject or
	 * flag icons according to the user and the incident status.
	 */
	private class GetResolutionSumm_Solution extends BaseAdapter {

		public int getCount() {

			return incidentEmpResolution.size();
		}

		public Object getItem(int position) {

			// getItem returns the position rather than the row object; the click handlers read
			// incidentEmpResolution directly.
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each row is inflated anew on every call; all three icons start hidden, and only the
			// branches below reveal them.
			View vi = inflater.inflate(R.layout.request_resolution_display,
					null);
			
			ImageView imgAccepted = (ImageView) vi.findViewById(R.id.accepted);
			ImageView imgrejected = (ImageView) vi.findViewById(R.id.rejected);

			ImageView imgred_flag = (ImageView) vi.findViewById(R.id.red_flag_);
			
			imgAccepted.setVisibility(View.GONE);
			imgrejected.setVisibility(View.GONE);
			imgred_flag.setVisibility(View.GONE);

			imgAccepted.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Accept starts the update at once with flag 1, without a confirmation step.
					bool_accept_reject = 1;
					inte_accept_reject = 11;
					new UpdateResolutionAccept_Reject().execute();

				}
			});

			// Reject goes through the reason dialog, which starts the update only once text has
			// been entered.
			imgrejected.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogDisplayReasonForRejection();
				}
			});

			// only the latest resolution can be accepted or rejected, by the contact or an admin
			if (position == 0) {
				// The contact test compares the two codes exactly, so case matters; the admin test
				// ignores case.
				if (Affected_Emp_Code.toString().equals(Contact_Code.toString()) || TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN")) {
					if (!Incident_Status.equalsIgnoreCase("Resolution Rejected")){
						TextView txtResSumm = (TextView) vi
								.findViewById(R.id.txtResolutionSummary);

						TextView txtResSol = (TextView) vi
								.findViewById(R.id.txtResolutionSolution);

						final IncidentsEmployeeResolutionDetails res_summ_sol_details = incidentEmpResolution
								.get(position);

						txtResSumm.setText(res_summ_sol_details
								.getRes_incident_summary());

						txtResSol.setText(res_summ_sol_details
								.getRes_incident_resolution());

						strStatus = res_summ_sol_details
								.getRes_incident_status();

						Log.d("Rejected Count", "" + RejectedCount);

						// For example, an Accepted or Closed status shows only the flag icon with
						// the within_sla image, while any other status except Resolution Rejected
						// shows the accept and reject icons.
						if (Incident_Status.equalsIgnoreCase("Resolution Accepted") || Incident_Status.equalsIgnoreCase("Closed")) {

							imgAccepted.setVisibility(View.GONE);
							imgrejected.setVisibility(View.GONE);

							imgred_flag.setVisibility(View.VISIBLE);
							imgred_flag.setBackgroundResource(R.drawable.within_sla);

						}

						else {
							imgAccepted.setVisibility(View.VISIBLE);
							imgrejected.setVisibility(View.VISIBLE);
						}

					}
					else{
						// On a rejected incident, the contact or admin sees only the flag icon
						// with the image from the layout.
						imgAccepted.setVisibility(View.GONE);
						imgrejected.setVisibility(View.GONE);

						imgred_flag.setVisibility(View.VISIBLE);
					}
					
				}else if(Incident_Status.equalsIgnoreCase("Resolution Rejected")){
					// Other users see the flag only on a rejected incident; for any other status,
					// row 0 shows no icon for them.
					imgAccepted.setVisibility(View.GONE);
					imgrejected.setVisibility(View.GONE);

					imgred_flag.setVisibility(View.VISIBLE);  
				}
			} else {

				// Every row after the first shows the flag icon and never the accept or reject
				// icons.
				imgAccepted.setVisibility(View.GONE);
				imgrejected.setVisibility(View.GONE);
				
				imgred_flag.setVisibility(View.VISIBLE);
				
			}

			// The summary and solution text are bound for every row, whichever icon branch ran.
			TextView txtResSumm = (TextView) vi
					.findViewById(R.id.txtResolutionSummary);

			TextView txtResSol = (TextView) vi
					.findViewById(R.id.txtResolutionSolution);

			final IncidentsEmployeeResolutionDetails res_summ_sol_details = incidentEmpResolution
					.get(position);

			txtResSumm
					.setText(res_summ_sol_details.getRes_incident_summary());

			txtResSol.setText(res_summ_sol_details.getRes_incident_resolution());

			strRejectedCount = res_summ_sol_details
					.getRes_incident_rejected_count().toString();

			// parseInt throws NumberFormatException if the count is not plain digits, and that
			// exception comes out of getView.
			RejectedCount = Integer.parseInt(strRejectedCount);

			Log.d("Rejected Count", "" + RejectedCount);

			return vi;
		}
	}

	/**
	 * Sends the accept or reject decision for Incident_ID and turns the first parsed result into
	 * the message shown by dialogDisplayResolution.
	 */
	private class UpdateResolutionAccept_Reject extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(IncidentResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_ACCEPT_REJECT);

				PropertyInfo pi_Inc_ID = new PropertyInfo();
				pi_Inc_ID.setName("Incid_no");
				pi_Inc_ID.setValue(Incident_ID);
				pi_Inc_ID.setType(Integer.class);
				request.addProperty(pi_Inc_ID);

				PropertyInfo pi_acc_rejct = new PropertyInfo();

				pi_acc_rejct.setName("Sol_accepted_or_rejected"); // 1 for accept
																	// and 0 for
																	// reject
				pi_acc_rejct.setValue(bool_accept_reject); 
				pi_acc_rejct.setType(Integer.class);
				request.addProperty(pi_acc_rejct);

				PropertyInfo pi_UserName = new PropertyInfo();
				pi_UserName.setName("create_user");
				// create_user carries the code read from CreateUserSearch, and user_id carries the
				// value read from the USERTYPE preferences.
				pi_UserName.setValue(Affected_Emp_Code_Search);
				pi_UserName.setType(Integer.class);
				request.addProperty(pi_UserName);

				PropertyInfo pi_UserType = new PropertyInfo();
				pi_UserType.setName("user_id");
				pi_UserType.setValue(UserNameType);
				pi_UserType.setType(String.class);
				request.addProperty(pi_UserType);

				PropertyInfo pi_Rejectmsg = new PropertyInfo();
				pi_Rejectmsg.setName("Solution");
				pi_Rejectmsg.setValue(strReasonForRejection);
				pi_Rejectmsg.setType(String.class);
				request.addProperty(pi_Rejectmsg);
				
				
				Log.v("All Soap Values", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {

					androidHttpTransport.call(SOAP_ACTION_ACCEPT_REJETC,
							envelope);

					Object response = envelope.getResponse();

					Log.v("RESPONSE Incident Create:", ""
							+ response.toString());

					XMLReader parser = SAXParserFactory.newInstance()
							.newSAXParser().getXMLReader();
					parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

					Hanldler_Accept_RejectedResolution incidentResolutionXMLParser = new Hanldler_Accept_RejectedResolution();

					parser.setContentHandler(incidentResolutionXMLParser);

					ByteArrayInputStream sb = new ByteArrayInputStream(
							response.toString().getBytes());

					parser.parse(new InputSource(sb));

					// Only a successful parse replaces the list; after a failure, onPostExecute
					// sees the earlier contents, which are empty if no update has succeeded yet.
					incidentAcceptRejectResolution = incidentResolutionXMLParser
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
			// Once the activity is destroyed, no dialog is touched or shown, because a dialog
			// cannot be shown for a destroyed activity.
			if (isDestroyed()) {
				return;
			}

			dialog_loading.cancel();

			// A null or empty result skips the code check and reports that the resolution was not
			// updated.
			if (incidentAcceptRejectResolution == null
					|| incidentAcceptRejectResolution.isEmpty()) {
				strRejectMessage = "Resolution has been not updated";
				dialogDisplayResolution();
				return;
			}

			IncidentsAcceptRejectResolutionDetails incidentAcceptRejectResolutionDetails = incidentAcceptRejectResolution
					.get(0);

			strResponse = incidentAcceptRejectResolutionDetails
					.getRes_incident_true();

			strRejectedCount = incidentAcceptRejectResolutionDetails
					.getRes_incident_rejected_count().toString();

			// The response is matched case-insensitively against two exact marker strings. The
			// first gives "Resolution Rejected", the second gives "Resolution Accepted", and any
			// other value gives the not-updated message.
			if (strResponse.equalsIgnoreCase("$false$0$")) {

				strRejectMessage = strRejectMsg;
				
				dialogDisplayResolution();

			} else if (strResponse.equalsIgnoreCase("$true$1$")) {

				strRejectMessage = strAcceptMsg;
				dialogDisplayResolution();

			} else {
				strRejectMessage = "Resolution has been not updated";

				dialogDisplayResolution();
			}

			Log.v("on post execute", "post execute+++");
		}
	}

}
