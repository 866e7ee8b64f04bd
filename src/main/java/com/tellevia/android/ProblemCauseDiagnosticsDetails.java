/*
 * Shows the cause/diagnostics entries recorded for one problem. onCreate reads the service
 * address, problem number, status and user values from several SharedPreferences files, then
 * starts GetActivityNoteHttpTask. That task sends the problem number in a SOAP request and parses
 * the XML reply into activityGetDetails. On the UI thread it then either attaches
 * ActivityGetAdapter to show the list or shows a message in txtCount. An add button opens
 * ProblemNewCauseDiagnostics unless the problem's stored status is "Closed".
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;
import com.tellevia.advance.problem.XmlHandler.HanldlerCauseDiagnosticsDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ProblemCauseDiagnosticsDetails extends Activity{
	
	/**
	 * Shared by the task and the adapter: onPreExecute clears it, doInBackground replaces it with
	 * the parsed list, and the adapter reads it directly on every getCount and getView call.
	 */
	public List<ActivityGetDetails> activityGetDetails=new ArrayList<ActivityGetDetails>();
	private ListView listView_GetActivityNotes;
	/**
	 * Set in doInBackground when the call or parse throws, and read in onPostExecute to tell a
	 * failed load from an empty result.
	 */
	boolean loadFailed;
	private Button btnactivity;
	public final String SOAP_ACTION = "http://tempuri.org/GetCauseDiagnostics";
	public final String OPERATION_NAME = "GetCauseDiagnostics";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Filled in onCreate from the "ConnectURL" preferences and passed to HttpTransportSE as the
	 * endpoint.
	 */
	public String SOAP_ADDRESS;

	Dialog dialog_loading;
	SharedPreferences sp_url;
	TextView txtCount;
	int count;
	ProgressDialog pd;
	/**
	 * Read from preferences in onCreate; only Problem_ID is sent to the service, and
	 * Incident_Status decides whether the add button shows.
	 */
	String Problem_ID,Affected_Emp_Code,TELLEVIA_User_Type,UserNameType,Incident_Status;
	String Affected_Emp_Code_Search;
	String UserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incident_activity_details);
		
		ActionBar actionbar=getActionBar();
		actionbar.setCustomView(R.layout.action_bar_queries_details);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);

		TextView textTitle=(TextView) findViewById(R.id.mytext);
		textTitle.setText("Cause/Diagnostics");
		listView_GetActivityNotes=(ListView)findViewById(R.id.listViewGetActivity);
		btnactivity=(Button)findViewById(R.id.btnPopup);
		btnactivity.setBackgroundResource(R.drawable.img_add);
		sp_url=getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// If nothing has been saved, the fixed default string becomes the endpoint, and the task's
		// call then fails.
		SOAP_ADDRESS=sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		SharedPreferences sp_ITSM_KB_USERTYPE=getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type=sp_ITSM_KB_USERTYPE.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sp_Inc_ID=getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
		Problem_ID=sp_Inc_ID.getString("spf_Inc_ID_Save", "iit");
		Incident_Status=sp_Inc_ID.getString("spf_Inc_Status_Save", "iit");
		
		SharedPreferences sp_Affected_Emp_Code=getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code=sp_Affected_Emp_Code.getString("Affected_Emp_Code_Save", "iit");
		

		SharedPreferences sp_USERTYPE=getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType=sp_USERTYPE.getString("UserType_Save", "iit");
		
		SharedPreferences sp_Affected_Emp_Code_Search=getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search=sp_Affected_Emp_Code_Search.getString("spf_CreateUserSearch_Save", "iit");
		
		SharedPreferences sp_USER_NAME=getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		UserName=sp_USER_NAME.getString("USERNAME_SAVE", "iit");
		
		txtCount=(TextView)findViewById(R.id.txtCount);
		
		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Problem_ID.toString());
		Log.v("V5", ""+UserName.toString());
		
	
		// The comparison is exact and case-sensitive, so only the value "Closed" hides the add
		// button.
		if(Incident_Status.equals("Closed")){
			btnactivity.setVisibility(View.GONE);
		}
		else{
			btnactivity.setVisibility(View.VISIBLE);
		}

		btnactivity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is fetched only in onCreate, so it is not requeried when the user
				// returns from the new-entry screen.
				Intent 	getActivityNote=new Intent(getApplicationContext(),ProblemNewCauseDiagnostics.class);
				startActivity(getActivityNote);
			}
		});

		// Starts the fetch once the views and preference values it reads are in place.
		new GetActivityNoteHttpTask().execute();

	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so each run starts with an empty list
			// and no failure flag.
			activityGetDetails.clear();
			loadFailed = false;
			dialog_loading = new Dialog(ProblemCauseDiagnosticsDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be dismissed by the user. It closes only in onPostExecute, whether
			// the load succeeded or not, or in onDestroy.
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) {
			try{

				// The request carries a single "ProblemNo" property, declared as an Integer but
				// given the trimmed preference string as its value.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				
				PropertyInfo ProblemID = new PropertyInfo();
				ProblemID.setName("ProblemNo");
				ProblemID.setValue(Problem_ID.trim());
				ProblemID.setType(Integer.class);
				request.addProperty(ProblemID); 

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Sets up ksoap2 to serialise the envelope for a .NET-style web service.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {

					androidHttpTransport.call(SOAP_ACTION, envelope);
					// getResponse returns the result element's content, whose string form is
					// parsed below as a standalone XML document.
					Object response = envelope.getResponse();
					Log.v("RESPONSE:", ""+response.toString());

					XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

					HanldlerCauseDiagnosticsDetails handler = new HanldlerCauseDiagnosticsDetails();
					xr.setContentHandler(handler);                      
					// getBytes uses the platform default charset, so the parser reads the reply in
					// that encoding.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(response.toString().getBytes());   
					xr.parse(new InputSource(inputStream));
					// The handler's list replaces the one cleared in onPreExecute. If the call or
					// the parse throws, this line is skipped, the list stays empty and
					// onPostExecute shows the load failure message.
					activityGetDetails=handler.getCauseDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
					loadFailed = true;
				}
			}
			catch(Exception e){
				loadFailed = true;
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread after doInBackground and closes the loading dialog whatever
			// the outcome.
			dialog_loading.cancel();
			// An empty list after a run is either a failure or no entries; loadFailed chooses
			// which message shows.
			if(activityGetDetails.size()>0){
			listView_GetActivityNotes.setAdapter(new ActivityGetAdapter()); //set adapter from activity details
			}
			
			else{
				txtCount.setText(loadFailed ? "Unable to load cause/diagnostics"
						: "No Cause/Diagnostics Found");
				txtCount.setVisibility(View.VISIBLE);				
			}

			Log.v("on post execute", "post execute+++");

		}
	}
  
	/**
	 * Backed directly by activityGetDetails, which doInBackground has finished assigning before
	 * onPostExecute attaches this adapter.
	 */
	public class ActivityGetAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return activityGetDetails.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position; getView reads the entry from the
			// list itself.
			return position;
		} 

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View child, ViewGroup parent) {
			// A new row is inflated on every call, and the passed-in child view is not reused.
			LayoutInflater inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View v=inflater.inflate(R.layout.activitynotes_display, null);

			TextView txtActivityIncId=(TextView)v.findViewById(R.id.txtActivityIncidentID);

			TextView txtActivityMadeOn=(TextView)v.findViewById(R.id.txtActivityIncidentDate);
			
			TextView txtActivitySummary=(TextView)v.findViewById(R.id.txtActivitySummary);

			TextView txtActivitySolution=(TextView)v.findViewById(R.id.txtActivitySolution);

			// pos runs from 0 to getCount() - 1, so the index is within the list.
			ActivityGetDetails result=activityGetDetails.get(pos);

			txtActivityIncId.setText(result.getActivity_ic_id());
			// Summary and solution are trimmed, and the id and added-by values are shown as
			// stored; a null summary or solution would throw here.
			txtActivitySummary.setText((result.getActivity_summary()).trim());
			txtActivityMadeOn.setText(result.getActivity_addedby());
			txtActivitySolution.setText((result.getActivity_solution()).trim());

			return v;
		}

	}
}
