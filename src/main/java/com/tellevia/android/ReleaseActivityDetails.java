/*
 * Shows the activity rows recorded against one incident by asking a SOAP endpoint for them and
 * listing the reply. onCreate reads the endpoint address and the incident id from private
 * preference files, wires an add button that opens ReleaseActivityNotesCreate, and starts
 * GetActivityNoteHttpTask. That task clears the shared activityGetDetails list and shows a
 * blocking dialog on the main thread, then calls GetActivityDetails and parses the reply text with
 * a SAX handler in the background. Back on the main thread it either binds ActivityGetAdapter to
 * the list view or shows a text in txtCount.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerActivityGetDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ReleaseActivityDetails extends Activity {

	/**
	 * Shared by the task and the adapter: onPreExecute empties it, doInBackground replaces it with
	 * the handler's list, and ActivityGetAdapter reads its size and rows.
	 */
	public List<ActivityGetDetails>	
	activityGetDetails	=	new	ArrayList<ActivityGetDetails>();
	
		/**
		 * Each onCreate points this field at the current layout's list view.
		 */
		private	ListView	listView_GetActivityNotes;
		/**
		 * onPreExecute sets this to false and any exception in doInBackground sets it to true;
		 * onPostExecute reads it only when the list is empty, to choose between the failure text
		 * and the prompt.
		 */
		boolean loadFailed;


		private	Button	btnactivity;
		int count;


		/**
		 * Holds the prompt or the failure text, and is made visible only when a load yields no
		 * rows.
		 */
		TextView txtCount;
		
		SharedPreferences	sp_url;
			/**
			 * Endpoint URL passed to HttpTransportSE, read and trimmed from the ConnectURL
			 * preferences in onCreate.
			 */
			public	String	SOAP_ADDRESS;
			String	TELLEVIA_User_Type;
			String	UserName;		String	UserNameType;
			/**
			 * Of the values loaded in onCreate, only Incident_ID goes into the request; the others
			 * are only logged.
			 */
			String	Incident_ID;	String	Incident_Status;
			String	Affected_Emp_Code;			String	Affected_Emp_Code_Search;
			
		
			/**
			 * Each task run creates this in onPreExecute; onDestroy dismisses it if it is still
			 * showing, so the window does not outlive the activity.
			 */
			Dialog dialog_loading;
			ProgressDialog pd;

			/**
			 * SOAP_ACTION is sent as the action header, and OPERATION_NAME with NAMESPACE names
			 * the request element; all three must match the service.
			 */
			public	final	String	SOAP_ACTION		=	 "http://tempuri.org/GetActivityDetails"; 
			public	final	String	OPERATION_NAME	=	 "GetActivityDetails"; 
			public	final	String	NAMESPACE		=	 "http://tempuri.org/"; 

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
					setContentView(R.layout.incident_activity_details);
					ActionBar actionBar = getActionBar();
					// The custom bar layout supplies the mytext view that is set next, so
					// setCustomView must come before that lookup.
					actionBar.setCustomView(R.layout. action_bar_queries_details);
					actionBar.setDisplayShowTitleEnabled( false);
					actionBar.setDisplayShowCustomEnabled( true);
					((TextView) findViewById(R.id.mytext)).setText("Activity Details");
					listView_GetActivityNotes = (ListView) findViewById(R.id.listViewGetActivity );
					
					btnactivity= (Button) findViewById(R.id.btnPopup);

					btnactivity.setBackgroundResource(R.drawable.img_add);

					sp_url		=	getSharedPreferences( "ConnectURL",	MODE_PRIVATE);
					// Each getString here and below falls back to the same default string when the
					// key was never saved, so a missing value reaches the request or log as that
					// text rather than null.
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

					txtCount	= (TextView) findViewById(R.id.txtCount);

						Log.v("V0", "" + TELLEVIA_User_Type.toString());
						Log.v("V1", "" + Affected_Emp_Code.toString());
						Log.v("V2", "" + UserNameType.toString());
						
						Log.v("V3", "" + Affected_Emp_Code_Search.toString());

						Log.v("V4", "" + Incident_ID.toString());

						Log.v("V5", "" + UserName.toString());

					// Opens the create screen without waiting for a result; this list reloads only
					// when onCreate runs again.
					btnactivity.setOnClickListener(new View.OnClickListener() {
		            	  @Override
		            	  public void onClick(View view) {
		            		Intent	intent	=	new	Intent(getApplicationContext(),	 ReleaseActivityNotesCreate.class);
		            		startActivity(intent);
		            	  }
		            	});

					// Started last, so every field the task reads, including Incident_ID,
					// SOAP_ADDRESS and the views used in onPostExecute, is already set.
					new GetActivityNoteHttpTask().execute();

					
				
			}

			@Override
			protected void onDestroy() {
				if (dialog_loading != null && dialog_loading.isShowing()) {
					dialog_loading.dismiss();
				}
				super.onDestroy();
			}
			
			/**
			 * Runs one load: onPreExecute and onPostExecute on the main thread, around
			 * doInBackground on a worker thread.
			 */
			public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void>
			{
		
				@Override
				protected void onPreExecute()
				{
					// If the request or parse fails, the list stays empty after this clear.
					// onPostExecute then shows a load failure text instead of earlier rows.
					activityGetDetails.clear();
					loadFailed = false;
					// A new dialog is made on each run and replaces any earlier reference held in
					// dialog_loading.
					dialog_loading	=	new Dialog(ReleaseActivityDetails.this);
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
					// covers the call and the parse; both set loadFailed, so no exception reaches
					// onPostExecute.
					try
					{
						
						final	SoapObject Request		=	new	SoapObject(NAMESPACE, OPERATION_NAME);

						PropertyInfo		TicketNo_Search		=	new	PropertyInfo();
						TicketNo_Search.setName("Ticket_No");
						// Incident_ID is trimmed of surrounding spaces before it is sent as
						// Ticket_No.
						TicketNo_Search.setValue(Incident_ID.trim());
						TicketNo_Search.setType(Integer.class);
						Request.addProperty(TicketNo_Search);

						PropertyInfo		OrderTypes_Search		=	new	PropertyInfo();
						OrderTypes_Search.setName("Order_Types");
						// Order_Types is always sent as 4 by this screen.
						OrderTypes_Search.setValue(4);
						OrderTypes_Search.setType(Integer.class);
						Request.addProperty(OrderTypes_Search);
							
						final	SoapSerializationEnvelope	soapenvelope	=	new	SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
						// With dotNet set, ksoap2 writes the parameters in the form that .NET
						// services read.
						soapenvelope.dotNet	=	true;
						soapenvelope.setOutputSoapObject(Request);
						 
						final	HttpTransportSE	androidHttpTransport	=	new	HttpTransportSE(SOAP_ADDRESS);
						try
						{
						// call blocks this worker thread until the reply arrives or an exception
						// jumps to the inner catch.
						androidHttpTransport.call( SOAP_ACTION, soapenvelope);
						soapenvelope.getResponse();		
						Log.v("RESPONSE:", ""+	soapenvelope.getResponse().toString());

					
						
						 SAXParserFactory	spf;
						 SAXParser	sp;
						 XMLReader	xr;
						 
						 spf	=	SAXParserFactory.newInstance();
						 sp	=	spf.newSAXParser();
						 xr	=	sp.getXMLReader();
						 // the response comes from the server, so external entities are not resolved
						 xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						 xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						 HanldlerActivityGetDetails	handler	=	new	HanldlerActivityGetDetails();
						 xr.setContentHandler(handler);
						 // The reply's string form is turned back into bytes and fed to the SAX
						 // reader, so the handler parses the text the server returned inside the
						 // SOAP result.
						 ByteArrayInputStream	input	=	new	ByteArrayInputStream(soapenvelope.getResponse().toString().getBytes());
						 xr.parse(new	InputSource(input));
						 
						 // Replaces the list cleared in onPreExecute rather than adding to it; if
						 // parsing throws first, the cleared list stays.
						 activityGetDetails	=	handler.getActivityGetDetails();
						 Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
								
						}
						catch(Exception exception)
						{
						// Failures are logged and flagged, and the task returns normally.
						// onPostExecute still runs with whatever list is present at that point.
						Log.v("Error:", ""+	exception.toString());
						loadFailed = true;
						 
						}
					}catch(Exception execp){ loadFailed = true; }
					return null;
					
					
				}
		
		@Override
		protected	final	void	onPostExecute(final	Void	unused)
		{
		// Closed before the list is touched, so the dialog is gone whichever branch follows.
		dialog_loading.cancel();
			// On an empty list no adapter is set, and the prompt text, or the failure text after a
			// failed load, is shown instead.
			if(activityGetDetails.size()	>	0)
			 {
				listView_GetActivityNotes.setAdapter(new	ActivityGetAdapter());	
			} 
		
			else
		{
				// Example: a reply with no rows and no exception leaves loadFailed false, so the
				// prompt shows; a timeout leaves it true, so the failure text shows.
				txtCount.setText(loadFailed ? "Unable to load activities" : "Add New Activity");
				txtCount.setVisibility(View.VISIBLE);
		
		}
		Log.v("on post execute", "post execute+++");
		}
		}
	
			/**
			 * Binds each entry of activityGetDetails to one inflated row layout.
			 */
			public	class	ActivityGetAdapter	extends BaseAdapter
			{
		
				public	long	getItemId(int	position) {	return	position;	}
				/**
				 * Returns the position boxed, not the row object; getView fetches row data from
				 * the list itself.
				 */
				public	Object	getItem(int	i) {	return	i;	}
				/**
				 * Read live from the shared list, so the count follows whatever list
				 * doInBackground stored.
				 */
				public	int	getCount() {	return activityGetDetails.size();}
				public	View	getView(int	position, View	convertView, ViewGroup	vg)
					{
					LayoutInflater	mInflater	=	(LayoutInflater)	getSystemService(LAYOUT_INFLATER_SERVICE);
					// Each call inflates a new row view with no parent attached.
					View	v	=	mInflater.inflate(R.layout.activitynotes_display, null);
		
		TextView	Activity_Incudent_ID	=	(TextView)	v.findViewById(R.id.txtActivityIncidentID	);
		TextView	Activity_AddedDate	=	(TextView)	v.findViewById(R.id.txtActivityIncidentDate	);
		TextView Activity_Summary	=	(TextView)	v.findViewById(R.id.txtActivitySummary	);
		TextView Activity_Solution	=	(TextView)	v.findViewById(R.id.txtActivitySolution	);
		
		
		// position stays within 0 to size minus 1, because getCount reports the size of the same
		// list.
		ActivityGetDetails objActivity	=	activityGetDetails.get(position);
		Activity_Incudent_ID.setText(objActivity.getActivity_ic_id());
		// Summary and solution are trimmed before display; the id and added-by values are shown as
		// stored, and the date view gets the added-by value.
		Activity_Summary.setText(objActivity.getActivity_summary().trim());
		Activity_AddedDate.setText(objActivity.getActivity_addedby());
		Activity_Solution.setText(objActivity.getActivity_solution().trim());
		
		return v;	}
		
				}
			


}
