/*
 * Collects a summary and a description for the current incident and posts them as a new activity
 * through the InsertActivityNodes SOAP operation. onCreate loads the endpoint, the incident id and
 * the user values from private preferences and shows the id. The submit button is handled in
 * onClick, which checks both inputs, copies them into fields, starts CreateActTask and clears the
 * form. The task builds the request off the main thread from those copied fields and keeps the
 * reply text in strResponse. onPostExecute then either shows a confirmation dialog that leads to
 * ReleaseDetails or restores the inputs with a message.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ReleaseActivityNotesCreate extends Activity implements View.OnClickListener {

	/**
	 * The button and text fields are assigned in onCreate and point at this form's views.
	 */
	private	Button	btn_ActivitySubmit;
	private	static	TextView	txt_ActivityNotesDisply;
	private	EditText	edt_ActivitySummary;
	private	EditText edt_ActivitySolution;
	private	Dialog	dialog_att;

	private static ListView	listView_GetActivityNotes;

			TextView txtIncidentRequestId;
			String strActSummary;
			String strActSolution;
			SharedPreferences	sp_url;
			public	String	SOAP_ADDRESS;
			String	TELLEVIA_User_Type;
			String	UserName;		String	UserNameType;
			String	Incident_ID;	String	Incident_Status;
			String	Affected_Emp_Code;			String	Affected_Emp_Code_Search;
			
		
			Dialog dialog_loading;
			ProgressDialog pd;
			/**
			 * Trimmed reply text from the last insert, or null when the call failed; it is the
			 * only channel from doInBackground to onPostExecute.
			 */
			String strResponse;

			/**
			 * Action header and operation name for the insert call; NAMESPACE qualifies the
			 * request element.
			 */
			public	final	String	SOAP_ACTION_INS			=	 "http://tempuri.org/InsertActivityNodes"; 
			public	final	String	OPERATION_NAME_INS		=	 "InsertActivityNodes"; 
			public	final	String	NAMESPACE				=	 "http://tempuri.org/"; 

			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activitynotes);
				ActionBar actionBar = getActionBar();
				actionBar.setCustomView(R.layout. action_bar_text);
				actionBar.setDisplayShowTitleEnabled( false);
				actionBar.setDisplayShowCustomEnabled( true);
				((TextView) findViewById(R.id.mytext)).setText("New Activity");
				
				btn_ActivitySubmit	=	(Button)	findViewById(R.id.btnActivitySubmit);
				edt_ActivitySummary	= (EditText)	findViewById(R.id.edtActivitySummary);
				edt_ActivitySolution	= (EditText)	findViewById(R.id.edtActivitySolution);
				txtIncidentRequestId	= (TextView)	findViewById(R.id.txtIncidentRequestId);
				
				
				// The activity itself handles clicks and tells them apart by view id in onClick.
				btn_ActivitySubmit.setOnClickListener(this);
				
					sp_url		=	getSharedPreferences( "ConnectURL",	MODE_PRIVATE);
					// The endpoint is read trimmed; like every value below, a missing key yields
					// the same default string instead of null.
					SOAP_ADDRESS	=	sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
					Log.v("URL", "" + SOAP_ADDRESS);

					TELLEVIA_User_Type	=	getSharedPreferences( "TELLEVIA_USERTYPE",	MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");
					
					SharedPreferences	sp_incident		=	getSharedPreferences( "Inc_ID",	MODE_PRIVATE);
					Incident_ID	=	sp_incident.getString("spf_Inc_ID_Save", "iit");
					Incident_Status	=	sp_incident.getString("spf_Inc_Status_Save", "iit");
					
					Affected_Emp_Code	=	getSharedPreferences( "Affected_Emp_Code",	MODE_PRIVATE).getString("Affected_Emp_Code_Save", "iit");
					UserNameType	=	getSharedPreferences( "USERTYPE",	MODE_PRIVATE).getString("UserType_Save", "iit");
					
					Affected_Emp_Code_Search	=	getSharedPreferences( "CreateUserSearch",	MODE_PRIVATE).getString("spf_CreateUserSearch_Save", "iit");
					UserName	=	getSharedPreferences( "USERNAME",	MODE_PRIVATE).getString("USERNAME_SAVE", "iit");

						Log.v("V0", "" + TELLEVIA_User_Type.toString());
						Log.v("V1", "" + Affected_Emp_Code.toString());
						Log.v("V2", "" + UserNameType.toString());
						
						Log.v("V3", "" + Affected_Emp_Code_Search.toString());

						Log.v("V4", "" + Incident_ID.toString());

						Log.v("V5", "" + UserName.toString());
						// Shows the incident this activity will be attached to, as the stored
						// text.
						txtIncidentRequestId.setText(Incident_ID);
						

				
				
			}

			@Override
			protected void onDestroy() {
				if (dialog_loading != null && dialog_loading.isShowing()) {
					dialog_loading.dismiss();
				}
				super.onDestroy();
			}
		
			/*** Confirmation dialog shown once the activity has been added ***/
			private	void	dialogDisplayResolution()
			{
				// A new dialog is made on each success, and dialog_att keeps the latest so the OK
				// handler can cancel it.
				dialog_att =	new	Dialog(ReleaseActivityNotesCreate.this);
				dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
				// Back and outside touches cannot dismiss it, so OK is the only way out.
				dialog_att.setCancelable(false);
			 
				((TextView)dialog_att.findViewById(R.id.txtDialogIncidentId)).setText("Activity has been Added successfully");				// Button Ok
				Button	cancel_button	=	(Button)	dialog_att.findViewById(R.id.btnDialogOk);
				cancel_button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public	void	onClick(View	arg0)
					{
				
												
			    // When a ReleaseDetails instance is already in the task, CLEAR_TOP finishes the
			    // screens above it, this one included; NEW_TASK lets the start come from the
			    // application context rather than from this activity.
			    Intent	goNext	=	new	Intent(getApplicationContext(),  ReleaseDetails.class);
				goNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				goNext.addFlags(goNext.FLAG_ACTIVITY_NEW_TASK);

				startActivity(goNext);
				dialog_att.cancel();

					}
				});
				dialog_att.show();
			}

			/**
			 * Copies of the two inputs taken on submit; doInBackground reads these, not the
			 * EditTexts, so clearing the form cannot change what is sent.
			 */
			private String activitySummary = "";
			private String activityDetails = "";
			
			@Override
			public void onClick(View v) {
				// Only the submit button is registered with this listener, and the id check keeps
				// any other view out.
				if(v.getId()==R.id.btnActivitySubmit)
				{
					activitySummary = edt_ActivitySummary.getText().toString().trim();
					activityDetails = edt_ActivitySolution.getText().toString().trim();
					// Both inputs must be non-empty after trimming: a summary of spaces with a
					// description of x is refused with a toast, while a and b start the task.
					if(activitySummary.length()>0 && activityDetails.length()>0){
						new CreateActTask().execute();
						// The inputs are cleared right after the task starts; a failed request
						// restores them.
						edt_ActivitySolution.setText("");
						edt_ActivitySummary.setText("");
					}else
						Toast.makeText(getApplicationContext(), "Enter summary and description", Toast.LENGTH_SHORT).show();;
				}
			}

			
			/**
			 * Runs one insert: a blocking dialog, the SOAP call on a worker thread, then the
			 * outcome shown on the main thread.
			 */
			public class CreateActTask extends AsyncTask<Void, Void, Void>
			{

				@Override
				protected void onPreExecute()
				{
					// Cleared first, so a reply left from an earlier run cannot count as success
					// for this one.
					strResponse = null;
					dialog_loading	=	new Dialog(ReleaseActivityNotesCreate.this);
					dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog_loading.setContentView(R.layout.processing_alert_box);
					dialog_loading.show();
					// The dialog cannot be cancelled, so it stays up until onPostExecute or
					// onDestroy closes it.
					dialog_loading.setCancelable(false);
					
				}
		
				@Override
				protected Void doInBackground(Void... arg0)
				{
					
					// The outer try covers building the request and transport, and the inner one
					// covers the call; both swallow their exceptions, so onPostExecute decides
					// from strResponse alone.
					try
					{
							final	SoapObject request	=	new	SoapObject(NAMESPACE, OPERATION_NAME_INS);
				
				PropertyInfo		TicketNo	=	new	PropertyInfo();
				TicketNo.setName("Ticket_No");
				TicketNo.setValue(Incident_ID);
				TicketNo.setType(Integer.class);
				
				
				PropertyInfo		OrderType	=	new	PropertyInfo();
				OrderType.setName("order_types");
				// order_types is always 4 here, the same value the list screen sends as
				// Order_Types.
				OrderType.setValue(4);
				OrderType.setType(Integer.class);
				request.addProperty(OrderType);
				
				// TicketNo is built first but added after OrderType, and ksoap2 writes properties
				// in addProperty order, so order_types comes before Ticket_No in the request.
				request.addProperty(TicketNo);
				
				PropertyInfo		Summary	=	new	PropertyInfo();
				Summary.setName("summary");
				Summary.setValue(activitySummary);
				Summary.setType(String.class);
				request.addProperty(Summary);
				
				PropertyInfo		ActivityDetails	=	new	PropertyInfo();
				ActivityDetails.setName("activity_details");
				ActivityDetails.setValue(activityDetails);
				ActivityDetails.setType(String.class);
				request.addProperty(ActivityDetails);
				
				PropertyInfo		LoginID_CreatedBy	=	new	PropertyInfo();
				LoginID_CreatedBy.setName("login_created");
				// login_created and node_attached_by_userid both carry UserNameType, while
				// activity_added carries UserName.
				LoginID_CreatedBy.setValue(UserNameType);
				LoginID_CreatedBy.setType(String.class);
				request.addProperty(LoginID_CreatedBy);
				
				PropertyInfo		UserId_Added	=	new	PropertyInfo();
				UserId_Added.setName("node_attached_by_userid");
				UserId_Added.setValue(UserNameType);
				UserId_Added.setType(String.class);
				request.addProperty(UserId_Added);				

				PropertyInfo		Attached	=	new	PropertyInfo();
				Attached.setName("activity_added");
				Attached.setValue(UserName);
				Attached.setType(String.class);
				request.addProperty(Attached);				
				
				PropertyInfo		Company	=	new	PropertyInfo();
				Company.setName("company");
				Company.setValue(100);
				Company.setType(Integer.class);
				request.addProperty(Company);
				
				final	SoapSerializationEnvelope soapenvelope	=	new	SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 writes the parameters in the form that .NET services
				// read.
				soapenvelope.dotNet	=	true;
				soapenvelope.setOutputSoapObject(request);
				 
				final	HttpTransportSE	androidHttpTransport	=	new	HttpTransportSE(SOAP_ADDRESS);
				try
				{
				// Blocks this worker thread until the reply arrives or an exception jumps to the
				// inner catch.
				androidHttpTransport.call( SOAP_ACTION_INS, soapenvelope);
				soapenvelope.getResponse();		
				Log.v("RESPONSE  Resolution created:", ""+	soapenvelope.getResponse().toString());
				// Only the trimmed string form of the reply is kept. If the call throws,
				// strResponse stays null, as onPreExecute cleared it.
				strResponse = soapenvelope.getResponse().toString().trim();
				}
				catch(Exception exception)
				{
				Log.v("Error:", ""+	exception.toString());
				 
				}
				}catch(Exception ex){			
				
				}
					return null;
				}
		
		@Override
		protected	final	void	onPostExecute(final	Void demo_info)
		{
		// If the activity was destroyed while the call ran, nothing is updated: onDestroy has
		// already dismissed the dialog and the views are gone.
		if (isDestroyed()) {
			return;
		}
		// Closed before either outcome, so the confirmation or toast is not hidden behind it.
		dialog_loading.cancel();
	        // The confirmation appears only when the reply is exactly "true". Any other reply, or
	        // a failure, restores the entered text and shows a message.
	        if("true".equals(strResponse))
	           dialogDisplayResolution();
	        else {
	           // Example: a reply of " true " is trimmed in doInBackground and counts as success,
	           // while "TRUE" fails the case-sensitive check and the typed text comes back.
	           edt_ActivitySummary.setText(activitySummary);
	           edt_ActivitySolution.setText(activityDetails);
	           Toast.makeText(getApplicationContext(), "Activity could not be added", Toast.LENGTH_LONG).show();
	        }

			Log.v("on post execute", "post execute+++");
		}
		}


	
}
