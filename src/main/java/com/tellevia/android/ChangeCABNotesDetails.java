/*
 * Shows the CAB notes of the currently selected change request as a list. onCreate reads the
 * server endpoint, the request id and status, and user fields from shared preferences, hides the
 * add button for finished requests, and starts GetActivityNoteHttpTask. That task sends a SOAP
 * GetActivityDetails call, parses the XML reply into activityGetDetails, and then either binds
 * ActivityGetAdapter or puts a message in txtCount. Tapping a row opens
 * IncidentActivityDetailsPage with that note's fields, and the add button opens
 * ChangeCABNotesCreate. onDestroy cancels the task and closes the loading dialog so neither
 * outlives the screen.
 */
package com.tellevia.android;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerActivityGetDetails;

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

public class ChangeCABNotesDetails extends Activity
{
	private ListView  listView_GetActivityNotes;
	int count;
	/**
	 * Set when the call or the parse throws and reset in onPreExecute. onPostExecute reads it only
	 * when the list is empty, to tell a failed load apart from a request with no notes.
	 */
	boolean loadFailed;
	GetActivityNoteHttpTask task_notes;
	public final String SOAP_ACTION = "http://tempuri.org/GetActivityDetails";
	public final String OPERATION_NAME = "GetActivityDetails";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Read in onCreate from the "ConnectURL" preferences before the task starts, because
	 * doInBackground builds its transport from this value.
	 */
	public String SOAP_ADDRESS;
	TextView txt_ServiceRequestId, txtCount;
	Dialog dialog_loading;
	String Change_ID="";

	SharedPreferences sp_url;
	String TELLEVIA_User_Type, Affected_Emp_Code, Affected_Emp_Code_Search, UserNameType, strResponse;
	String ServiceRequest_Status, UserName;

	Button  btn_CreateActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_activity_details);

		getActionBar().setCustomView(R.layout.action_bar_queries_details);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);

		TextView text = (TextView)findViewById(R.id.mytext);
		text.setText("CAB Notes");

		listView_GetActivityNotes = (ListView) findViewById(R.id.listViewGetActivity);
		btn_CreateActivity = (Button) findViewById(R.id.btnPopup);
		btn_CreateActivity.setBackgroundResource(R.drawable.img_add);
		txtCount = (TextView) findViewById(R.id.txtCount);

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// When the key is absent, getString returns the literal default "iit", so this and the
		// other preference fields are never null and the toString calls in the log lines below do
		// not fail.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);

		//user type
		SharedPreferences sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		//incident id
		SharedPreferences sp_incident_id = getSharedPreferences("Req_ID", MODE_PRIVATE);
		// The id and the status both come from the "Req_ID" preferences file. The status decides
		// below whether new notes can be added.
		Change_ID = sp_incident_id.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = sp_incident_id.getString("spf_Status_Save", "iit");

		SharedPreferences sp_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		SharedPreferences sp_emp_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");

		SharedPreferences sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");

		sp_emp_code = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = sp_emp_code.getString("USERNAME_SAVE", "iit");

		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Change_ID.toString());
		Log.v("V5", ""+UserName.toString());
		
		// The comparison ignores case, so "closed" or "CHANGE PERFORMED" also hide the button. Any
		// other status, including the "iit" default, leaves it visible.
		if (ServiceRequest_Status.equalsIgnoreCase("Closed") ||
				ServiceRequest_Status.equalsIgnoreCase("Change Performed")) {
			btn_CreateActivity.setVisibility(View.GONE);
		} else {
			btn_CreateActivity.setVisibility(View.VISIBLE);
		}

		// The task is kept in a field so onDestroy can cancel it. An AsyncTask instance runs only
		// once, so a reload would need a new instance.
		task_notes = new GetActivityNoteHttpTask();
		task_notes.execute();

		btn_CreateActivity.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent_createActivity = new Intent(ChangeCABNotesDetails.this.getApplicationContext(),  ChangeCABNotesCreate.class);
				startActivity(intent_createActivity);
			}});

		listView_GetActivityNotes.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// The position is a direct index into activityGetDetails because the adapter's
				// getCount and getView read the same list. Rows exist only after onPostExecute
				// sets the adapter, so a click finds an element.
				ActivityGetDetails aggd = activityGetDetails.get(position);
				String summary =aggd.getActivity_summary().toString();
				String detail = aggd.getActivity_solution().toString();
				String added = aggd.getActivity_addedby().toString();
				String act_id = aggd.getActivity_id().toString();
				String createdon = aggd.getActivity_createdon().toString();

				Intent i = new Intent(ChangeCABNotesDetails.this.getApplicationContext(),IncidentActivityDetailsPage.class);
				// "ordertype" is the same 3 that doInBackground sends as Order_Types. "completion"
				// is "CabNote" here, where the completion-note screen passes "Completion".
				i.putExtra("ordertype", "3");
				i.putExtra("summary", summary);
				i.putExtra("detail", detail);
				i.putExtra("added", added);
				i.putExtra("act_id", act_id);
				i.putExtra("createdon", createdon);
				i.putExtra("completion", "CabNote");
				startActivity(i);
			}});





	}

	@Override
	protected void onDestroy() {
		// cancel(true) interrupts the background thread, and AsyncTask then calls onCancelled
		// instead of onPostExecute, so nothing is bound to a destroyed activity.
		if (task_notes != null) {
			task_notes.cancel(true);
		}
		// The dialog has to be dismissed here because a cancelled task skips onPostExecute, which
		// otherwise closes it. A dialog still showing when the activity ends leaks its window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Loads the notes off the UI thread. A non-cancelable loading dialog stays up until
	 * onPostExecute, which either binds the list or shows the empty or failure message, or until
	 * the screen is destroyed.
	 */
	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void>
	{
		protected void onPreExecute() 
		{
			// Clearing first means onPostExecute sees an empty list unless this run's parse
			// succeeds, whatever an earlier run left behind.
			activityGetDetails.clear();
			loadFailed = false;
			dialog_loading = new Dialog(ChangeCABNotesDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be dismissed by the user. It closes only in onPostExecute, which
			// runs on every path because doInBackground swallows its exceptions, or in onDestroy.
			dialog_loading.setCancelable(false);
		}

		protected Void doInBackground(Void... params) 
		{
			try 
			{
				// The request carries two properties typed as Integer: the stored request id as
				// Ticket_No and the fixed value 3 as Order_Types.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				PropertyInfo propInfo = new PropertyInfo();
				propInfo.setName("Ticket_No");
				propInfo.setValue(Change_ID);
				propInfo.setType(Integer.class);
				request.addProperty(propInfo);

				//order_type
				PropertyInfo propInfo_order_type = new PropertyInfo();
				propInfo_order_type.setName("Order_Types");
				propInfo_order_type.setValue(3);
				propInfo_order_type.setType(Integer.class);
				request.addProperty(propInfo_order_type);

				SoapSerializationEnvelope enve = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 serializes the parameters in the namespace-qualified
				// form that .NET web services expect.
				enve.dotNet = true;
				enve.setOutputSoapObject(request);
				HttpTransportSE client = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					// call blocks this background thread until the reply arrives or the transport
					// throws. A throw lands in the catch below, which sets loadFailed.
					client.call(SOAP_ACTION, enve);
					enve.getResponse();
					Log.v("RESPONSE:", "" +enve.getResponse().toString());

					// And create an XML reader
					XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
					// And tell it who it should send it's events to
					HanldlerActivityGetDetails gethanldlerActivityDetails = new HanldlerActivityGetDetails();
					xr.setContentHandler(gethanldlerActivityDetails);
					// The reply's string form is parsed as an XML document, so the service must
					// return the note rows as XML text. getBytes uses the platform default
					// charset, which is UTF-8 on Android.
					ByteArrayInputStream bais = new ByteArrayInputStream(enve.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// The list is replaced, not appended to. If the call or the parse fails, it
					// stays empty from onPreExecute and the failure message is shown.
					activityGetDetails = gethanldlerActivityDetails.getActivityGetDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
					loadFailed = true;
				} 
			} catch (Exception ex) {
				// This outer catch covers failures while the request or the transport is being
				// built, before any network call.
				loadFailed = true;
			}
			return null;
		}

		protected void onPostExecute(Void result) 
		{

			// onPostExecute runs on the UI thread, so it can touch views. cancel also dismisses
			// the dialog.
			dialog_loading.cancel();
			// Worked cases: a reply with 4 rows binds an adapter showing 4 items. Zero rows with
			// no exception show "No CAB Notes Found". A timeout shows "Unable to load CAB Notes".
			if(activityGetDetails.size()>0)
				listView_GetActivityNotes.setAdapter(new ActivityGetAdapter());
			else 
				{
				txtCount.setText(loadFailed ? "Unable to load CAB Notes"
						: "No CAB Notes Found"); 
				txtCount.setVisibility(View.VISIBLE);
				}
			Log.v("on post execute", "post execute+++");
		}
	}


	/**
	 * Initialized when the activity object is constructed, before onCreate, so onPreExecute can
	 * clear it. The task replaces the reference after parsing, and the adapter and the click
	 * listener read the field on each call, so they see the new list.
	 */
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();

	/**
	 * getItem and getItemId both return the position itself, not the note, so callers look the
	 * note up in activityGetDetails by index, as the click listener does.
	 */
	public class ActivityGetAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return activityGetDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each view
			// shows only the note at this position.
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi =inflator.inflate(R.layout.activitynotes_display, null);

			TextView txt_ActID =  (TextView)vi.findViewById(R.id.txtActivityIncidentID);
			TextView txt_ActDate =  (TextView)vi.findViewById(R.id.txtActivityIncidentDate);
			TextView txt_ActSummary =  (TextView)vi.findViewById(R.id.txtActivitySummary);
			TextView txt_ActSolution =  (TextView)vi.findViewById(R.id.txtActivitySolution);


			ActivityGetDetails ncGet = activityGetDetails.get(position);
			// The summary and solution are trimmed. The id and the added-by value are shown as
			// received.
			txt_ActID.setText(ncGet.getActivity_id());
			txt_ActSummary.setText(ncGet.getActivity_summary().trim());
			txt_ActDate.setText(ncGet.getActivity_addedby());
			txt_ActSolution.setText(ncGet.getActivity_solution().trim());

			return vi;
		}

	}


}
