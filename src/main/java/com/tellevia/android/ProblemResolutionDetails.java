/*
 * Shows the resolutions recorded for one problem ticket and lets the ticket's contact, or an
 * admin, accept or reject the newest one through SOAP calls. onCreate reads the service URL,
 * ticket id, status and user codes from several SharedPreferences files, sets up the add button
 * and the list click, then starts GetIncidentResolutionHttpTask. That task calls
 * GetResolutionSummary, parses the XML reply into incidentEmpResolution and binds
 * GetResolutionSumm_Solution to the list. The first row's accept icon, or the reject icon followed
 * by the reason dialog, starts UpdateResolutionAccept_Reject, which sends the shared fields
 * bool_accept_reject and strReasonForRejection. Its reply picks the text that
 * dialogDisplayResolution shows, and that dialog's OK button returns to ProblemDetails.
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
 * Fields here are the shared state between onCreate, the two AsyncTasks, the adapter and the
 * dialogs. Each background task writes its result into a field that its onPostExecute later reads
 * on the UI thread.
 */
public class ProblemResolutionDetails extends Activity{

	SharedPreferences sp_url;
	/**
	 * Endpoint read in onCreate from the "ConnectURL" preferences. Both tasks build their
	 * HttpTransportSE from it, so it must be set before either task starts.
	 */
	public String SOAP_ADDRESS;

	/**
	 * The SOAP action is the namespace followed by the operation name, and it must match what the
	 * server expects for that operation.
	 */
	public final String SOAP_ACTION_RES_SUMMARY = "http://tempuri.org/GetResolutionSummary";
	public final String OPERATION_NAME_RES_SUMMARY = "GetResolutionSummary";

	public final String SOAP_ACTION_ACCEPT_REJETC = "http://tempuri.org/UpdateProblemAcceptRejectResolution";
	public final String OPERATION_NAME_ACCEPT_REJECT = "UpdateProblemAcceptRejectResolution";

	public final String NAMESPACE = "http://tempuri.org/";

	private ListView listView_ViewResolSummary;
	/**
	 * Filled by GetIncidentResolutionHttpTask, whose success path replaces the whole list with the
	 * handler's list. The adapter and the item click both index into it by list position.
	 */
	private List<IncidentsEmployeeResolutionDetails> incidentEmpResolution = new ArrayList<IncidentsEmployeeResolutionDetails>();

	/**
	 * Holds the parsed reply of the accept/reject call. onPostExecute reads only element 0, and an
	 * empty list is treated as no usable reply.
	 */
	private List<IncidentsAcceptRejectResolutionDetails> incidentAcceptRejectResolution = new ArrayList<IncidentsAcceptRejectResolutionDetails>();
	
	private Dialog dialog_att;

	private static Spinner spinner_EmployeeResolution;
	private String spinner_text;

	private String Problem_ID,Contact_Code,TELLEVIA_User_Type;
	private String Incident_Status,Affected_Emp_Code;
	private String UserNameType;
	private String Affected_Emp_Code_Search;

	private Button btnAccepted,btnRejected,btnRedflag;
	
	String service_req_summary="",service_req_solution="";
	
	EditText edt_summary,edt_solution;
	
	private Button btnactivity;

	private String strCurrentDate = null;
	
	String accept = "Accept";
	String reject = "Reject";
	String strRejectMsg = "Resolution Rejected";
	String strAcceptMsg = "Resolution Accepted";

	String strRejectMessage = "Your resolution has been updated successfully";
	String strSurveyMessage = "Please provide your feedback";

	int inte_accept_reject;
	/**
	 * Sent as Sol_accepted_or_rejected. The accept icon sets it to 1 and the rejection dialog sets
	 * it to 0, both just before the update task starts.
	 */
	int bool_accept_reject;
	
	ProgressDialog pd,pd_resolution,pd_status_chng,pd_a,pd_b;

	TextView tv1;

	EditText edtReason;

	/**
	 * Sent as the Solution parameter. Only the rejection dialog assigns it, so an accept sends
	 * whatever it already holds, which is null if no reason was ever entered.
	 */
	String strReasonForRejection;

	/**
	 * Shared by both tasks. Each onPreExecute replaces it with a new dialog, and onDestroy
	 * dismisses whichever one is current.
	 */
	Dialog dialog_loading;

	int count;
	
	Dialog dialog_resolution;
	
	TextView txtCount;
	/**
	 * Set by the load task on any exception and read in its onPostExecute to choose the text shown
	 * for an empty list.
	 */
	boolean loadFailed;
	
	/**
	 * Parsed from each row's rejected count in getView, so after the list is drawn it holds the
	 * value of the last row that was bound.
	 */
	int RejectedCount;
	
	String strRejectedCount = "0";

	private String strUserName; String strResponse;
	
	String  strStatus;

	@SuppressWarnings("static-access")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incident_resolution_details);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_queries_details);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView tv = (TextView) findViewById(R.id.mytext);
		tv1 = (TextView) findViewById(R.id.mytxtSurvey);
		tv.setText("Resolution");
		tv1.setText("Survey");
		
		
		btnactivity = (Button) findViewById(R.id.btnPopup);

		
		// The Survey label starts hidden and nothing in this class shows it again.
		tv1.setVisibility(tv1.GONE);
		
		txtCount = (TextView) findViewById(R.id.txtCount);

		sp_url = this.getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Every preference read here falls back to the literal "iit" when the key is absent, so
		// later comparisons never see null, only that placeholder text.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();

		Log.v("URL", ""+SOAP_ADDRESS);

		SharedPreferences sp_userType = this.getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_userType.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences spincreq_id = this.getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
		Problem_ID = spincreq_id.getString("spf_Inc_ID_Save", "iit");

		// Reads the same "Inc_ID" file as the ticket id, using a different key.
		SharedPreferences sp_inc_status = this.getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
		// Trimmed because the status is compared with equalsIgnoreCase against exact labels here
		// and in getView, and stray spaces would fail those matches.
		Incident_Status = sp_inc_status.getString("spf_Inc_Status_Save", "iit").trim();

		SharedPreferences sp_user = this.getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_user.getString("Affected_Emp_Code_Save", "iit");

		SharedPreferences spf_username = this.getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = spf_username.getString("UserType_Save", "iit");

		SharedPreferences spf = this.getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = spf.getString("spf_CreateUserSearch_Save", "iit");

		SharedPreferences spf_user = this.getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = spf_user.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:",strUserName);

		//Get Contact Code for particular in order to compare with another Login User Code

		SharedPreferences spf_Contact_Code = this.getSharedPreferences("Inc_ContactCode",Context.MODE_PRIVATE);
		// Compared in getView with Affected_Emp_Code to decide whether the first row offers accept
		// and reject.
		Contact_Code = spf_Contact_Code.getString("Incident_ContactCode", "iit");

		Log.i("Contact Code : ",""+Contact_Code);

		//Current Date

		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		// Adding zero days leaves today's date. The MM/dd/yyyy text is only logged in this class.
		c.add(Calendar.DATE, 0);
		strCurrentDate = dateFormat.format(c.getTime());

		Log.i("Current Date : ",""+strCurrentDate);


		// The add button stays visible only for non-Employee users while the status is InProgress
		// or Resolution Rejected. For example, a status of "Closed" hides it for every user type.
		if(Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Resolution Rejected"))
		{
			if(TELLEVIA_User_Type.equalsIgnoreCase("Employee"))
			{
				btnactivity.setVisibility(btnactivity.GONE);
			}
			else
			{
				btnactivity = (Button) findViewById(R.id.btnPopup);

				btnactivity.setBackgroundResource(R.drawable.img_add);

			}
		}
		else
		{
			btnactivity.setVisibility(btnactivity.GONE);
		}

		// The listener is attached even when the button is hidden; a GONE view receives no clicks.
		btnactivity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent my_activity  = new Intent(getApplicationContext(),ProblemOpenResolution.class);
				startActivity(my_activity);
				
			}
		});

		listView_ViewResolSummary = (ListView) findViewById(R.id.listViewViewResolSummary);
		listView_ViewResolSummary.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View view,int position, long id) 
			{
				// The position maps straight into incidentEmpResolution because the adapter shows
				// that list in order, with no headers.
				IncidentsEmployeeResolutionDetails emplr1 = incidentEmpResolution.get(position);

				String extract_summary = emplr1.getRes_incident_summary().toString();
				String extract_details = emplr1.getRes_incident_resolution().toString();
				String extract_addedby = emplr1.getRes_incident_addedby().toString();
				String extract_act_id = emplr1.getRes_incident_resolution_id().toString();
				String extract_createdon = emplr1.getRes_incident_date().toString();
				String extract_status = emplr1.getRes_incident_status().toString();
				String extract_reason_rejection = emplr1.getRes_incident_reason_reject().toString();

				// ResolutionDetailsPage reads these extras by their key names, so renaming a key
				// here breaks that screen. "ordertype" is always sent as "2".
				Intent in = new Intent(getApplicationContext(),ResolutionDetailsPage.class);
				in.putExtra("ordertype", "2");
				in.putExtra("summary", extract_summary);
				in.putExtra("detail", extract_details);
				in.putExtra("added", extract_addedby);
				in.putExtra("act_id", extract_act_id);
				in.putExtra("status", extract_status);
				in.putExtra("createdon", extract_createdon);
				in.putExtra("reasonRejection", extract_reason_rejection);
				
				startActivity(in);

			}
		});
		
		// The load runs on every onCreate, so a recreated activity fetches the list from the
		// server again.
		new GetIncidentResolutionHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog from outliving its window when the activity is destroyed
		// while a task is still running.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows strRejectMessage in a dialog that cannot be cancelled, so the OK button is the only
	 * way out. OK opens ProblemDetails with CLEAR_TOP, removing activities above an existing
	 * ProblemDetails in the task, and then closes the dialog.
	 */
	private void dialogDisplayResolution()
	{
		dialog_att = new Dialog(ProblemResolutionDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtAlertdialog = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtAlertdialog.setText(strRejectMessage);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnOk.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent my_activity  = new Intent(getApplicationContext(),ProblemDetails.class);
				my_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				my_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				startActivity(my_activity);
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
	/**
	 * Asks for a rejection reason. OK with empty text sets an error and keeps the dialog open.
	 * Non-empty text stores the reason, sets the flag to 0 and starts the update; Cancel only
	 * closes the dialog.
	 */
	private void dialogDisplayReasonForRejection()
	{
		dialog_att = new Dialog(ProblemResolutionDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_reason_for_rejection);

		edtReason = (EditText) dialog_att.findViewById(R.id.edtIncidentDescription);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnCancel);

		btnOk.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Any text counts as entered, including text made only of spaces.
				if(edtReason.length() > 0)
				{
					strReasonForRejection = edtReason.getText().toString();

					bool_accept_reject = 0;

					inte_accept_reject =12;

					// The reason dialog is dismissed before the task starts, so the task's loading
					// dialog is the only one left showing.
					dialog_att.dismiss();
					new UpdateResolutionAccept_Reject().execute();
				}
				else
				{
					edtReason.setError("Enter Reason");
				}
				
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	/**
	 * This is the AsyncTask is used for getting Incident Resolution from server
	 *  
	 */
	private class GetIncidentResolutionHttpTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			// Clearing first means a failed reload shows a failure text instead of the
			// previous rows.
			incidentEmpResolution.clear();
			loadFailed = false;
			
			dialog_loading = new Dialog(ProblemResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable while the request runs; onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				// Parameters are serialized in the order they are added. Problem_ID is passed as
				// the string read from preferences, though it is typed as Integer.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_RES_SUMMARY);

				PropertyInfo Problem_No = new PropertyInfo();
				Problem_No.setName("Ticket_No");
				Problem_No.setValue(Problem_ID);
				Problem_No.setType(Integer.class);
				request.addProperty(Problem_No);

				PropertyInfo file_type = new PropertyInfo();
				file_type.setName("file_type");
				file_type.setValue(2);
				file_type.setType(Integer.class);
				request.addProperty(file_type);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(2);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				PropertyInfo dbname = new PropertyInfo();
				dbname.setName("DbName");
				dbname.setValue("");
				dbname.setType(String.class);
				request.addProperty(dbname);

				// SOAP 1.1 envelope; dotNet makes ksoap2 encode the parameters in the form that
				// .NET web services expect.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);


				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					// This is a blocking HTTP call, which is why it runs in doInBackground. The
					// body result's string form is the XML parsed below.
					androidHttpTransport.call(SOAP_ACTION_RES_SUMMARY, envelope);
					envelope.getResponse();

					Log.v("RESPONSE DETAILS EMPLOYEE:", ""+envelope.getResponse().toString());


					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxParser = saxPF.newSAXParser();
					XMLReader xmlReader = saxParser.getXMLReader();
					// Do not resolve external entities from the server response
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

					HanldlerIncident_EmployeeResolution incidentEmpResolutionHandler = new HanldlerIncident_EmployeeResolution();

					xmlReader.setContentHandler(incidentEmpResolutionHandler);

					ByteArrayInputStream stream = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					// The handler collects the rows while parsing; the list field is replaced
					// afterwards. AsyncTask makes this background write visible to onPostExecute.
					xmlReader.parse(new InputSource(stream));

					//Get the details from the Handler class object
					incidentEmpResolution = incidentEmpResolutionHandler.getIncidentEmpResolution();


					Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
				} 
				catch (Exception e) 
				{
					Log.v("Error:", ""+e.toString());
					// After any transport or parse failure the list stays empty, because
					// onPreExecute cleared it, and the flag selects the failure text.
					loadFailed = true;
				}
			}
			catch (Exception e) {
				// Catches failures while building the request, before the inner try is reached.
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// The dialog is closed first, so it goes away even if binding the list throws below.
			dialog_loading.cancel();

			try
			{
				// An empty list shows the count message, or a failure text after a failed call,
				// instead of setting an adapter.
				if(incidentEmpResolution.size()>0)
				{
					listView_ViewResolSummary.setAdapter(new GetResolutionSumm_Solution());
				}
				else
				{
					// Example: a failed call shows "Unable to load resolutions"; a successful call
					// that returned zero rows shows "No Resolution Found".
					txtCount.setText(loadFailed ? "Unable to load resolutions"
							: "No Resolution Found");
					txtCount.setVisibility(txtCount.VISIBLE);
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			Log.v("on post execute", "post execute+++");

		}
	}

	/**
	 * This is the Adapter for displaying Incident Resolutions retrieved by the AsyncTask
	 *  
	 */
	private class GetResolutionSumm_Solution extends BaseAdapter{

		@Override
		public int getCount() {
			return incidentEmpResolution.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the resolution object, so callers must index
			// incidentEmpResolution themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int pos, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and the recycled view is ignored, so each call
			// must set every icon's visibility and every text itself.
			View vi = inflater.inflate(R.layout.request_resolution_display, null);


			final ImageView imgaccepted = (ImageView) vi.findViewById(R.id.accepted);
			final ImageView imgrejected = (ImageView) vi.findViewById(R.id.rejected);
			final ImageView imgRedflag = (ImageView) vi.findViewById(R.id.red_flag_);

			// All three icons start hidden, and the branches below reveal only the ones that
			// apply.
			imgaccepted.setVisibility(imgaccepted.GONE);
			imgrejected.setVisibility(imgrejected.GONE);
			imgRedflag.setVisibility(imgRedflag.GONE);


			// Accept has no confirmation step: it sets the flag to 1 and starts the update at
			// once.
			imgaccepted.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View v) {
					bool_accept_reject = 1;
					inte_accept_reject =11;
					
					new UpdateResolutionAccept_Reject().execute();

				}
			});

			imgrejected.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogDisplayReasonForRejection();
				}
			});

			// Only the first row can offer actions; every later row shows only the red flag icon.
			if(pos == 0)
			{
				// The actions need either a match between the affected employee code and the
				// contact code, or the ADMIN user type, and the status must not be Resolution
				// Rejected. Example: codes "105" and "105" with status InProgress show accept and
				// reject. A different user on InProgress matches neither branch, so all icons stay
				// hidden.
				if((Affected_Emp_Code.toString().equals(Contact_Code.toString()) || TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN"))
						&& !Incident_Status.equalsIgnoreCase("Resolution Rejected"))
				{
					TextView txtResolutionSummary =(TextView) vi.findViewById(R.id.txtResolutionSummary);

					TextView txtResolutionSolution = (TextView) vi.findViewById(R.id.txtResolutionSolution);

					IncidentsEmployeeResolutionDetails prq1 = incidentEmpResolution.get(pos);

					txtResolutionSummary.setText(prq1.getRes_incident_summary());
					txtResolutionSolution.setText(prq1.getRes_incident_resolution());
					strStatus= prq1.getRes_incident_status();
					
					Log.d("Rejected Count",""+RejectedCount);

					// Once the resolution is accepted or closed, the buttons are replaced by the
					// flag icon with the within_sla drawable.
					if(Incident_Status.equalsIgnoreCase("Resolution Accepted") || Incident_Status.equalsIgnoreCase("Closed"))
					{
						imgaccepted.setVisibility(imgaccepted.GONE);
						imgrejected.setVisibility(imgrejected.GONE);
						imgRedflag.setVisibility(imgRedflag.VISIBLE);
						imgRedflag.setBackgroundResource(R.drawable.within_sla);
					}
					else
					{
						imgaccepted.setVisibility(imgaccepted.VISIBLE);
						imgrejected.setVisibility(imgrejected.VISIBLE);
					}
				}
				else if(Incident_Status.equalsIgnoreCase("Resolution Rejected"))
				{
					imgaccepted.setVisibility(imgaccepted.GONE);
					imgrejected.setVisibility(imgrejected.GONE);
					imgRedflag.setVisibility(imgRedflag.VISIBLE);
				}
			}
			else
			{
				imgaccepted.setVisibility(imgaccepted.GONE);
				imgrejected.setVisibility(imgrejected.GONE);
				imgRedflag.setVisibility(imgRedflag.VISIBLE);
			}

			// Texts are set for every row, whatever branch ran above.
			TextView txtResolutionSummary =(TextView) vi.findViewById(R.id.txtResolutionSummary);
			TextView txtResolutionSolution = (TextView) vi.findViewById(R.id.txtResolutionSolution);

			IncidentsEmployeeResolutionDetails prq1 = incidentEmpResolution.get(pos);

			txtResolutionSummary.setText(prq1.getRes_incident_summary());
			txtResolutionSolution.setText(prq1.getRes_incident_resolution());
			strRejectedCount = prq1.getRes_incident_rejected_count().toString();
			// A rejected count that is not a plain integer makes parseInt throw from getView.
			RejectedCount=Integer.parseInt(strRejectedCount);
			Log.d("Rejected Count",""+RejectedCount);
			
			
			
			return vi;

		}

	}
	
	
	/**
	 * This is the AsyncTask is used for Accept or Reject Resoluation values
	 *  
	 */
	private class UpdateResolutionAccept_Reject extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			// Uses the same non-cancelable loading dialog as the load task, stored in the shared
			// field.
			dialog_loading = new Dialog(ProblemResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);


		}
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ACCEPT_REJECT);

				PropertyInfo Problem_no = new PropertyInfo();
				Problem_no.setName("Problem_no");
				Problem_no.setValue(Problem_ID);
				Problem_no.setType(Integer.class);
				request.addProperty(Problem_no);

				PropertyInfo Sol_accepted_or_rejected = new PropertyInfo();
				Sol_accepted_or_rejected.setName("Sol_accepted_or_rejected");
				// The value is 1 from the accept icon or 0 from the rejection dialog.
				Sol_accepted_or_rejected.setValue(bool_accept_reject);
				Sol_accepted_or_rejected.setType(Integer.class);
				request.addProperty(Sol_accepted_or_rejected);

				PropertyInfo create_user = new PropertyInfo();
				create_user.setName("create_user");
				// Sends the search user code from preferences, typed as Integer, and the user type
				// from preferences as user_id.
				create_user.setValue(Affected_Emp_Code_Search);
				create_user.setType(Integer.class);
				request.addProperty(create_user);

				PropertyInfo user_id = new PropertyInfo();
				user_id.setName("user_id");
				user_id.setValue(UserNameType);
				user_id.setType(String.class);
				request.addProperty(user_id);

				PropertyInfo Solution = new PropertyInfo();
				Solution.setName("Solution");
				// Carries the rejection reason typed in the dialog.
				Solution.setValue(strReasonForRejection);
				Solution.setType(String.class);
				request.addProperty(Solution);

				Log.v("All Soap Values", ""+request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);


				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					androidHttpTransport.call(SOAP_ACTION_ACCEPT_REJETC, envelope);
					envelope.getResponse();

					Log.v("RESPONSE Incident Create:", ""+envelope.getResponse().toString());


					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxParser = saxPF.newSAXParser();
					XMLReader xmlReader = saxParser.getXMLReader();
					// Do not resolve external entities from the server response
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

					Hanldler_Accept_RejectedResolution 	incidentAcceptRejectResolutionHandler = new Hanldler_Accept_RejectedResolution();

					xmlReader.setContentHandler(incidentAcceptRejectResolutionHandler);

					ByteArrayInputStream stream = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xmlReader.parse(new InputSource(stream));

					//Get the details from the Handler class object
					incidentAcceptRejectResolution = incidentAcceptRejectResolutionHandler.getIncidentAccetpRejectResolution();


					Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
				} 
				catch (Exception e) 
				{
					// A failed call is only logged; onPostExecute then decides from whatever
					// incidentAcceptRejectResolution holds.
					Log.v("Error:", ""+e.toString());
				}
			}
			catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Skips touching dialogs once the activity is gone; isDestroyed needs API 17, hence
			// the NewApi suppression.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();

			// No result received from the server
			if(incidentAcceptRejectResolution.isEmpty())
			{
				strRejectMessage = "Resolution has been not updated";
				dialogDisplayResolution();
				return;
			}

			IncidentsAcceptRejectResolutionDetails 	iarrd = incidentAcceptRejectResolution.get(0);

			strResponse = iarrd.getRes_incident_true();
			// The rejected count from the reply is stored in the shared field.
			strRejectedCount = iarrd.getRes_incident_rejected_count().toString();


			// The reply text is matched exactly, ignoring case. "$false$0$" shows Resolution
			// Rejected, "$true$1$" shows Resolution Accepted, and any other text shows the
			// not-updated message. Every branch opens the same dialog, whose OK leads to
			// ProblemDetails.
			if(strResponse.equalsIgnoreCase("$false$0$"))
			{
				strRejectMessage = "Resolution Rejected";
				dialogDisplayResolution();
			}
			else if (strResponse.equalsIgnoreCase("$true$1$"))
			{
				strRejectMessage = "Resolution Accepted";
				dialogDisplayResolution();
			}
			else {
				strRejectMessage = "Resolution has been not updated";
				dialogDisplayResolution();
			}

			Log.v("on post execute", "post execute+++");
		}
	}
	

}
