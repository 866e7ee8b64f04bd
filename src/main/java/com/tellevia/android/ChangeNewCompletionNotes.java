/*
 * Collects completion notes for a change request and sends them to a SOAP web service. On create,
 * the activity reads the service address, change id, employee codes and user name from several
 * shared-preferences files, then waits for the button press. The click handler copies the three
 * text fields into shared string fields and, when solution and summary are filled in, starts an
 * AsyncTask that builds a CompletionNotes request from those fields on a background thread. The
 * task stores the reply or exception text in a field that onPostExecute reads to show either a
 * confirmation dialog that leads to the change list or a failure toast.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChangeNewCompletionNotes   extends Activity{

	private EditText edt_ResolutionSolution; 

	private Button btn_OpenResolution;
	private EditText edt_ResolutionSummary; 
	private EditText edt_ResolutionComments;
	String TELLEVIA_User_Type;
	SharedPreferences sp_user_type;

	SharedPreferences sp_emp_code;
	String Affected_Emp_Code;

	SharedPreferences sp_emp_name;
	String UserNameType;

	SharedPreferences sp_emp_code2;
	String Affected_Emp_Code_Search;

	SharedPreferences sp_incident_id;
	String Change_ID;
	String ServiceRequest_Status;

	SharedPreferences sp_url;
	public String SOAP_ADDRESS;

	private Dialog dialog_att;
	/**
	 * Shared with the inner task: onPreExecute creates it and onPostExecute cancels it, while
	 * onDestroy dismisses it if the activity goes away while it is still showing.
	 */
	Dialog dialog_loading;

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity that owns it.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * The action and operation name must match the service's CompletionNotes operation; NAMESPACE
	 * qualifies the request object built in doInBackground.
	 */
	public final String SOAP_ACTION_UPDATE_ADMIN = "http://tempuri.org/CompletionNotes";
	public final String OPERATION_NAME_UPDATE_ADMIN = "CompletionNotes";
	public final String NAMESPACE = "http://tempuri.org/";

	private String strCurrentDate = "";

	private String strBackDate = "";

	/**
	 * To Get Username 
	 */
	String strUserName;

	/**
	 * Create Resolution String variables
	 */
	String Create_Solution = "";
	String Create_Summary = "";
	String Create_Comments = "";
	/**
	 * Set only in doInBackground, to the service response or to exception text, and read by
	 * onPostExecute to decide between success and failure.
	 */
	Object response_insert_resolution = null; 


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_new_completion_note);
		
		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		TextView tvtitle = (TextView) findViewById(R.id.mytext);
		tvtitle.setText("Completion Notes");
		
       
		edt_ResolutionSolution = (EditText) findViewById(R.id.edtResolutionSolution);

		edt_ResolutionSummary= (EditText) findViewById(R.id.edtResolutionSummary);

		edt_ResolutionComments = (EditText) findViewById(R.id.edtCompletionNotes);
		btn_OpenResolution=(Button) findViewById(R.id.btnOpenResolution);

		/**
		 * Catch WS URL
		 */
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// When the key is missing the default literal is used, and HttpTransportSE later targets
		// that string as its address.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);


		/**
		 * Catch TELLEVIA USER TYPE
		 */
		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit"); 

		/**
		 * Catch incident_ID NO.
		 */
		sp_incident_id = getSharedPreferences("Req_ID", Context.MODE_PRIVATE);
		Change_ID = sp_incident_id.getString("spf_Req_ID_Save", "iit"); 
		// Only logged; the request sends a fixed status instead.
		ServiceRequest_Status = sp_incident_id.getString("spf_Status_Save", "iit"); 
		/**
		 * Catch Affected EMp ID
		 */
		sp_emp_code = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");  
		
		// sp_emp_name first points at the USERTYPE file and is later reassigned to the USERNAME
		// file, so after onCreate it refers to USERNAME.
		sp_emp_name = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit"); 
		
		sp_emp_code2 = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		// Sent to the service as the createuser parameter.
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit"); 
			
		/**
		 * Get Username  
		 *
		 */
		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit"); 
		Log.i("USERNAME:", strUserName);
		
		
		Log.v("V0", ""+TELLEVIA_User_Type);
		Log.v("V1", ""+Affected_Emp_Code); 
		Log.v("V2", ""+UserNameType);
		Log.v("V3", ""+Affected_Emp_Code_Search);
		Log.v("V4", ""+Change_ID);
		Log.v("V5", ""+ServiceRequest_Status); 
		
		
		/**
		 * Current date plus one day
		 * MM/dd/yyyy
		 */ 
		SimpleDateFormat curDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar cal = Calendar.getInstance();
		// Calendar.add carries over into month and year, so on the last day of a month the result
		// is the first day of the next month.
		cal.add(Calendar.DATE, 1);
		strCurrentDate = curDateFormat.format(cal.getTime());
		Log.i("Current Date : ", ""+strCurrentDate);


		/**
		 * Subtract days from current date
		 */
		Calendar calendar_bk = Calendar.getInstance();
		// Going back 60 days may cross a month or year boundary; Calendar adjusts the larger
		// fields accordingly.
		calendar_bk.add(Calendar.DATE,-60);
		SimpleDateFormat sdf_bk = new SimpleDateFormat("MM/dd/yyyy");
		strBackDate = sdf_bk.format(calendar_bk.getTime());

		Log.i("Subtract 60 days from current date : ", "" + strBackDate);

		btn_OpenResolution.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) { 
				// Values are trimmed, so a field holding only spaces counts as empty in the check
				// below.
				Create_Solution = edt_ResolutionSolution.getText().toString().trim();
				Create_Summary = edt_ResolutionSummary.getText().toString().trim();
				Create_Comments = edt_ResolutionComments.getText().toString().trim();
				
				
				 // Comments are optional and may be sent as an empty string; only solution and
				 // summary must be non-empty.
				 if(Create_Solution.length() > 0 && Create_Summary.length() > 0){ 
					 // A fresh task is created on each click because an AsyncTask instance can be
					 // executed only once.
					 new HttpTaskUpdateCompletionNotes().execute();
				 }else{
					 Toast.makeText(getApplicationContext(), "Enter summary and description.", Toast.LENGTH_SHORT).show();
				 }
				
			}
		});
	}

	/***************************************	
	 * Resolution Dialog
	 ***************************************/
	private void dialogDisplayResolution() {
		
		dialog_att = new Dialog(ChangeNewCompletionNotes.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		// Not cancelable, so the only way out is the OK button, which always navigates away.
		dialog_att.setCancelable(false);

		TextView text = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		text.setText("Completion Notes has been Added successfully");

		Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	 

				Intent intent = new Intent(getApplicationContext(), MyChangeList.class);
				// CLEAR_TOP finishes any activities stacked above an existing MyChangeList
				// instance, so the user does not return to this form with Back.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);  
				dialog_att.cancel(); 
			}
		});

		dialog_att.show();

	}

	public class HttpTaskUpdateCompletionNotes extends AsyncTask<Void, Void, Void> {

		/**
		 * Loading Dialog
		 */

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the loading dialog is visible for
			// the whole network call.
			dialog_loading = new Dialog(ChangeNewCompletionNotes.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show(); 
			// Set after show, which still blocks the Back key from dismissing the dialog during
			// the request.
			dialog_loading.setCancelable(false);
		}

		@Override 
		protected Void doInBackground(Void... params) {
			try{
				// ksoap2 serializes properties in the order they are added, so this sequence is
				// the order the parameters appear in the message.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE_ADMIN);  
				
				/**
				 * PD object for 'change_no'
				 */
				PropertyInfo id_PD = new PropertyInfo();
				id_PD.setName("change_no");
				id_PD.setValue(Change_ID);
				id_PD.setType(Integer.class);
				request.addProperty(id_PD);
 						
				/**
				 * PD object for 'Status'
				 */
				PropertyInfo Status_PD = new PropertyInfo();
				Status_PD.setName("status");
				// The status is always the fixed number 20, independent of the status read from
				// preferences.
				Status_PD.setValue(20);
				Status_PD.setType(Integer.class);
				request.addProperty(Status_PD);  
				 
				/**
				 * PD object for 'Created_by'
				 */
				PropertyInfo Created_by_PD = new PropertyInfo();
				Created_by_PD.setName("createuser"); 
				Created_by_PD.setValue(Affected_Emp_Code_Search);  
				Created_by_PD.setType(String.class);
				request.addProperty(Created_by_PD);  
 
				/**
				 * PD object for 'Summary'
				 */
				PropertyInfo Summary_PD = new PropertyInfo();
				Summary_PD.setName("summary");
				Summary_PD.setValue(Create_Summary);
				Summary_PD.setType(String.class);
				request.addProperty(Summary_PD); 
				
				/**
				 * PD object for 'solution'
				 */
				PropertyInfo solution_PD = new PropertyInfo();
				solution_PD.setName("solution");
				solution_PD.setValue(Create_Solution);
				solution_PD.setType(String.class);
				request.addProperty(solution_PD); 
				
				/**
				 * PD object for 'comments'
				 */
				PropertyInfo comments_PD = new PropertyInfo();
				comments_PD.setName("comments");
				comments_PD.setValue(Create_Comments);
				comments_PD.setType(String.class);
				request.addProperty(comments_PD); 

				/**
				 * PD object for 'EMP_CoDE'
				 */
				PropertyInfo Emp_code_PD = new PropertyInfo();
				Emp_code_PD.setName("emp_code");
				Emp_code_PD.setValue(Affected_Emp_Code);
				Emp_code_PD.setType(Integer.class);
				request.addProperty(Emp_code_PD); 
				 
				// 'comments' is added a second time
				request.addProperty(comments_PD);  

				/**
				 * PD object for 'pic'
				 */
				PropertyInfo pic_PD = new PropertyInfo();
				pic_PD.setName("pic");
				// No attachment is sent: pic is 0 and the file name and data below are empty
				// strings.
				pic_PD.setValue(0);
				pic_PD.setType(Integer.class);
				request.addProperty(pic_PD); 

				/**
				 * PD object for 'file_name'
				 */
				PropertyInfo file_name_PD = new PropertyInfo();
				file_name_PD.setName("file_name");
				file_name_PD.setValue("");
				file_name_PD.setType(String.class);
				request.addProperty(file_name_PD);

				/**
				 * PD object for 'file_data'
				 */
				PropertyInfo file_data_PD = new PropertyInfo();
				file_data_PD.setName("file_data");
				file_data_PD.setValue("");
				file_data_PD.setType(String.class);
				request.addProperty(file_data_PD);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 writes the parameters in the form expected by .NET web
				// services.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

				try{
					// Blocking HTTP call; it runs here because doInBackground is off the UI
					// thread.
					transport.call(SOAP_ACTION_UPDATE_ADMIN, envelope);

					response_insert_resolution = envelope.getResponse();  
					// Calls getResponse a second time only for logging; a null response would
					// throw here and jump to the catch below.
					Log.v("RESPONSE Insert Resolution:", ""+envelope.getResponse().toString().trim());

				}catch(Exception ex){
					// Storing the exception text makes onPostExecute see a value other than "true"
					// and show the failure toast.
					response_insert_resolution = ex.toString();	
					Log.v("Error:", ""+response_insert_resolution);
				}
			}catch(Exception ex){

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The activity may have been destroyed during the call; returning early avoids
			// touching its dialogs afterwards.
			if (isDestroyed()) {
				return;
			}
			// The loading dialog is closed before either outcome is shown.
			dialog_loading.cancel();	

			// The success dialog opens only when the service reply reads "true", ignoring case and
			// surrounding spaces. Any other reply, including stored exception text, shows a
			// failure message and leaves the user on this screen.
			if(response_insert_resolution.toString().trim().equalsIgnoreCase("true")){
				/**
				 * Resolution Added dialog open
				 */ 
				dialogDisplayResolution();  
			} else {
				Toast.makeText(getApplicationContext(), "Completion Notes could not be added", Toast.LENGTH_LONG).show();
			}  
			// Logged on every completed request, whether it succeeded or failed.
			Log.v("on post execute", "post execute+++"); 
		}
	}



}
